package com.lansaro.app.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a ViewModel from a lambda, so screens can hand their repositories in. */
class ViewModelFactory(private val creator: () -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}

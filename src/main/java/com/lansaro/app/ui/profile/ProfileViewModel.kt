/*
 * Loads play statistics for a chosen period from the game repository and exposes them as LiveData,
 * along with loading and error state. Each load cancels the one before it and takes a new
 * generation number, so a cancelled load cannot clear the newer load's loading flag.
 */
package com.lansaro.app.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lansaro.app.data.model.PlayStats
import com.lansaro.app.data.repository.GameRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ProfileViewModel(
    private val gameRepository: GameRepository
) : ViewModel() {

    private val _stats = MutableLiveData<PlayStats>()
    val stats: LiveData<PlayStats> = _stats

    private val _selectedPeriod = MutableLiveData(PERIOD_7D)
    val selectedPeriod: LiveData<String> = _selectedPeriod

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private var loadJob: Job? = null
    /** Lets only the latest load clear [_isLoading] when overlapping loads race. */
    private var loadGeneration = 0

    /**
     * Choosing the period that is already selected still reloads, so it works as a refresh. Only a
     * different period is written to selectedPeriod.
     */
    fun selectPeriod(period: String) {
        if (_selectedPeriod.value == period) {
            loadStats(period)
            return
        }
        _selectedPeriod.value = period
        loadStats(period)
    }

    fun loadStats() {
        loadStats(_selectedPeriod.value ?: PERIOD_7D)
    }

    private fun loadStats(period: String) {
        loadJob?.cancel()
        val myGeneration = ++loadGeneration
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                // If 20 seconds pass, the block is abandoned and returns null. Nothing is posted,
                // and only the finally step runs.
                withTimeoutOrNull(20_000L) {
                    val result = gameRepository.getPlayStats(period)
                    if (result.isSuccess) {
                        _stats.value = result.getOrNull()
                    }
                    // A failed result leaves stats at their last value and posts only the
                    // exception's message, which may be null.
                    result.exceptionOrNull()?.let {
                        _errorMessage.value = it.message
                    }
                    result
                }
            } finally {
                if (myGeneration == loadGeneration) {
                    _isLoading.value = false
                }
            }
        }
    }

    companion object {
        const val PERIOD_TODAY = "today"
        const val PERIOD_7D = "7d"
        const val PERIOD_30D = "30d"
    }
}

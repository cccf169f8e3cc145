/*
 * Pairs a category's name with its slug; neither may be null.
 */
package com.lansaro.app.data.model

data class Category(
    val name: String,
    val slug: String,
)

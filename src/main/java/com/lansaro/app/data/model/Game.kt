/*
 * One game as the API lists it; category and thumbnail may be null.
 */
package com.lansaro.app.data.model

data class Game(
    val id: Int,
    val slug: String,
    val title: String,
    val category: String?,
    val thumbnailUrl: String?,
    val gameUrl: String,
    val playCount: Int,
)

/*
 * Wraps the game API in suspend functions that turn each response into a Kotlin Result for
 * callers. Each method makes one API call. A response whose isSuccess flag is false becomes a
 * failure carrying the server message or a fixed fallback text, and null list data on success
 * becomes an empty list. The repository holds no state of its own, so favorite toggling depends on
 * the caller passing the game's current favorite state.
 */
package com.lansaro.app.data.repository

import com.lansaro.app.data.model.Category
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.model.PlayStats
import com.lansaro.app.data.remote.ApiService
import com.lansaro.app.data.remote.FavoriteRequest
import com.lansaro.app.data.remote.IncrementPlayRequest
import java.util.concurrent.CancellationException

// Every call wraps failures in a Result, but coroutine cancellation is rethrown.
class GameRepository(
    private val api: ApiService
) {

    /**
     * Null arguments are forwarded unchanged to the API call, so any defaulting or paging rules
     * are left to ApiService.
     */
    suspend fun getGames(
        categorySlug: String? = null,
        limit: Int? = null,
        offset: Int? = null
    ): Result<List<Game>> = runCatching {
        val response = api.getGames(
            category = categorySlug,
            limit = limit,
            offset = offset
        )
        // error throws IllegalStateException inside runCatching, so a rejected response becomes
        // Result.failure rather than escaping the function.
        if (!response.isSuccess) {
            error(response.message ?: "Gagal memuat daftar game.")
        }
        // A successful response with null data yields an empty list, so callers cannot tell "no
        // games" from "no data field".
        response.data.orEmpty()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Reuses the same endpoint as getGames but sets only search and limit, returning at most 8
     * entries unless the caller asks otherwise.
     */
    suspend fun searchGames(query: String, limit: Int = 8): Result<List<Game>> = runCatching {
        val response = api.getGames(
            search = query,
            limit = limit
        )
        if (!response.isSuccess) {
            error(response.message ?: "Gagal mencari game.")
        }
        response.data.orEmpty()
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getFeatured(): Result<List<Game>> = runCatching {
        val response = api.getFeatured()
        if (!response.isSuccess) {
            error(response.message ?: "Gagal memuat game unggulan.")
        }
        response.data.orEmpty()
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getMostPlayed(period: String): Result<List<Game>> = runCatching {
        val response = api.getMostPlayed(period = period)
        if (!response.isSuccess) {
            error(response.message ?: "Gagal memuat game terpopuler.")
        }
        response.data.orEmpty()
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getSuggestions(): Result<List<Game>> = runCatching {
        val response = api.getSuggestions()
        if (!response.isSuccess) {
            error(response.message ?: "Gagal memuat saran game.")
        }
        response.data.orEmpty()
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getRecentlyPlayed(): Result<List<Game>> = runCatching {
        val response = api.getRecentlyPlayed()
        if (!response.isSuccess) {
            error(response.message ?: "Gagal memuat game terakhir dimainkan.")
        }
        response.data.orEmpty()
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getPlayStats(period: String): Result<PlayStats> = runCatching {
        val response = api.getPlayStats(period = period)
        // Unlike the list methods, there is no empty default for PlayStats, so a successful
        // response without data is also treated as a failure.
        if (!response.isSuccess || response.data == null) {
            error(response.message ?: "Gagal memuat statistik.")
        }
        // The null check above is what allows data to be returned as a non-null PlayStats.
        response.data
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getLatestGames(): Result<List<Game>> = runCatching {
        val response = api.getLatestGames()
        if (!response.isSuccess) {
            error(response.message ?: "Gagal memuat game terbaru.")
        }
        response.data.orEmpty()
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getCategories(): Result<List<Category>> = runCatching {
        val response = api.getCategories()
        if (!response.isSuccess) {
            error(response.message ?: "Gagal memuat kategori.")
        }
        response.data.orEmpty()
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getFavorites(
        search: String? = null,
        limit: Int? = null,
        offset: Int? = null
    ): Result<List<Game>> = runCatching {
        val response = api.getFavorites(search, limit, offset)
        if (!response.isSuccess) {
            error(response.message ?: "Gagal memuat favorit.")
        }
        response.data.orEmpty()
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun toggleFavorite(gameId: Int, isCurrentlyFavorited: Boolean): Result<Boolean> = runCatching {
        // The action is derived from the state the caller reports, for example true sends
        // "remove".
        val action = if (isCurrentlyFavorited) "remove" else "add"
        val response = api.toggleFavorite(FavoriteRequest(gameId = gameId, action = action))
        if (!response.isSuccess) {
            error(response.message ?: "Gagal mengubah favorit.")
        }
        // Returns the flipped input as the new state (true becomes false) without reading the
        // server's reply, so the caller's value must be current.
        !isCurrentlyFavorited
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun incrementPlay(slug: String): Result<Unit> = runCatching {
        // The response's isSuccess is not inspected here, so only an exception thrown by the call
        // itself produces a failure.
        api.incrementPlay(IncrementPlayRequest(gameSlug = slug))
    }.onFailure { if (it is CancellationException) throw it }
}

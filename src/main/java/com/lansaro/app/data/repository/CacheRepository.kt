/*
 * Pulls and pushes key-value cache entries through ApiService, turning an unsuccessful response or
 * thrown error into Result.failure while rethrowing coroutine cancellation.
 */
package com.lansaro.app.data.repository

import com.lansaro.app.data.remote.ApiService
import com.lansaro.app.data.remote.CacheSetRequest
import java.util.concurrent.CancellationException

class CacheRepository(private val api: ApiService) {

    suspend fun syncFromServer(): Result<Map<String, Any?>> = try {
        val response = api.syncCache()
        if (!response.isSuccess) throw IllegalStateException(response.message ?: "Gagal sinkron data.")
        // Unlike the auth calls, a successful response with null data is not an error: it yields
        // an empty map.
        Result.success(response.data ?: emptyMap())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun setCache(key: String, value: Any?): Result<Unit> = try {
        val response = api.setCache(CacheSetRequest(key, value))
        if (!response.isSuccess) throw IllegalStateException(response.message ?: "Gagal menyimpan data.")
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

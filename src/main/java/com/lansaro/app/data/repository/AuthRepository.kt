/*
 * Wraps the remote auth endpoints so callers get a Result instead of exceptions. Guest login,
 * registration and login each send one request and treat the response as failed unless isSuccess
 * is true and data is non-null. On success they hand data to sessionManager.saveSession. Logout
 * calls the API best-effort and then clears the session. Coroutine cancellation is rethrown; every
 * other throwable becomes Result.failure.
 */
package com.lansaro.app.data.repository

import com.lansaro.app.auth.SessionManager
import com.lansaro.app.data.remote.ApiService
import com.lansaro.app.data.remote.GuestLoginRequest
import com.lansaro.app.data.remote.LoginRequest
import com.lansaro.app.data.remote.RegisterRequest
import java.util.concurrent.CancellationException

class AuthRepository(
    private val api: ApiService,
    private val sessionManager: SessionManager,
) {
    suspend fun guestLogin(deviceUuid: String): Result<Unit> = try {
        val response = api.guestLogin(GuestLoginRequest(deviceUuid))
        val data = response.data
        // A success flag with null data still counts as a failure, so saveSession never receives
        // null; the server message is used when present, else the local fallback text.
        if (!response.isSuccess || data == null) {
            throw IllegalStateException(response.message ?: "Gagal login sebagai guest.")
        }
        sessionManager.saveSession(data)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun register(
        email: String,
        password: String,
        username: String,
        deviceUuid: String,
    ): Result<Unit> = try {
        val response = api.register(
            RegisterRequest(
                email,
                password,
                username,
                deviceUuid,
            )
        )
        val data = response.data
        if (!response.isSuccess || data == null) {
            throw IllegalStateException(response.message ?: "Gagal mendaftar akun.")
        }
        sessionManager.saveSession(data)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun login(email: String, password: String): Result<Unit> = try {
        val response = api.login(LoginRequest(email = email, password = password))
        val data = response.data
        if (!response.isSuccess || data == null) {
            throw IllegalStateException(response.message ?: "Email atau password salah.")
        }
        sessionManager.saveSession(data)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun logout(): Result<Unit> = try {
        // The inner try keeps an API error from skipping the local clear below, while still
        // letting cancellation escape.
        try {
            api.logout()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // best-effort; still clear local even if API fails
        }
        // Runs even when the logout request failed, so the local session ends regardless of server
        // state; only an error from clear itself yields a failure.
        sessionManager.clear()
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

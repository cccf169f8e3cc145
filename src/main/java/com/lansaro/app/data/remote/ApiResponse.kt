package com.lansaro.app.data.remote

import com.google.gson.annotations.SerializedName

/** Every server answer: a failure has isSuccess false and the server's message. */
data class ApiResponse<T>(
    @SerializedName("success") val isSuccess: Boolean,
    val message: String?,
    val data: T?,
)

/** The session that a login returns and SessionManager keeps. */
data class AuthData(
    val token: String,
    val userId: Int,
    val username: String,
)

data class GuestLoginRequest(val deviceUuid: String)

data class LoginRequest(val email: String, val password: String)

data class RegisterRequest(
    val email: String,
    val password: String,
    val username: String,
    val deviceUuid: String,
)

data class CacheSetRequest(val key: String, val value: Any?)

data class FavoriteRequest(val gameId: Int, val action: String)

data class IncrementPlayRequest(val gameSlug: String)

/*
 * Declares the server's endpoints for Retrofit: sign-in, the per-user cache, game lists,
 * categories, stats, favourites and play counts. Every call is a suspend function, and all but
 * incrementPlay return an ApiResponse whose data holds the typed payload. RetrofitClient builds
 * the implementation and attaches the session token, so no method here takes a token.
 */
package com.lansaro.app.data.remote

import com.lansaro.app.data.model.Category
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.model.PlayStats
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Keeps generic types such as Map<String, Any?> free of wildcards in the Java signatures that
 * Retrofit reflects on.
 */
@JvmSuppressWildcards
interface ApiService {

    @POST("auth/guest")
    suspend fun guestLogin(@Body request: GuestLoginRequest): ApiResponse<AuthData>

    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): ApiResponse<AuthData>

    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): ApiResponse<AuthData>

    @POST("auth/logout")
    suspend fun logout(): ApiResponse<Any>

    @GET("cache")
    suspend fun syncCache(): ApiResponse<Map<String, Any?>>

    @POST("cache")
    suspend fun setCache(@Body request: CacheSetRequest): ApiResponse<Any>

    /**
     * Retrofit leaves null query parameters out, so getGames() with no arguments sends a bare
     * games request.
     */
    @GET("games")
    suspend fun getGames(
        @Query("category") category: String? = null,
        @Query("search") search: String? = null,
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null,
    ): ApiResponse<List<Game>>

    @GET("games/featured")
    suspend fun getFeatured(): ApiResponse<List<Game>>

    @GET("games/most-played")
    suspend fun getMostPlayed(@Query("period") period: String): ApiResponse<List<Game>>

    @GET("games/suggestions")
    suspend fun getSuggestions(): ApiResponse<List<Game>>

    @GET("games/recently-played")
    suspend fun getRecentlyPlayed(): ApiResponse<List<Game>>

    @GET("games/latest")
    suspend fun getLatestGames(): ApiResponse<List<Game>>

    @GET("categories")
    suspend fun getCategories(): ApiResponse<List<Category>>

    @GET("stats")
    suspend fun getPlayStats(@Query("period") period: String): ApiResponse<PlayStats>

    /**
     * Unlike getGames these have no defaults, so callers pass null to omit a filter, as
     * getFavorites(null, null, null) does.
     */
    @GET("favorites")
    suspend fun getFavorites(
        @Query("search") search: String?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
    ): ApiResponse<List<Game>>

    @POST("favorites")
    suspend fun toggleFavorite(@Body request: FavoriteRequest): ApiResponse<Any>

    /**
     * Returns Unit, so the response body is not read into an ApiResponse.
     */
    @POST("plays")
    suspend fun incrementPlay(@Body request: IncrementPlayRequest)
}

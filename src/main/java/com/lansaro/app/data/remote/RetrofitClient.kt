/*
 * Builds and caches one ApiService for one SessionManager. getInstance returns the cached service
 * while the very same SessionManager object is passed; any other one rebuilds the client and reads
 * the base URL property again at that moment. The interceptor reads the token on each request, so
 * a login or logout takes effect without a rebuild.
 */
package com.lansaro.app.data.remote

import com.lansaro.app.auth.SessionManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService. The server's address is the one setting [BASE_URL_PROPERTY]; every call
 * carries the session token as a Bearer header.
 */
object RetrofitClient {

    const val BASE_URL_PROPERTY = "lansaro.api.url"
    private const val DEFAULT_BASE_URL = "http://localhost:8080/api/"

    private var instance: ApiService? = null
    private var instanceSession: SessionManager? = null

    @Synchronized
    fun getInstance(sessionManager: SessionManager): ApiService {
        // Identity, not equality, decides reuse, which lets tests aim a fresh SessionManager at
        // another port.
        instance?.let { if (instanceSession === sessionManager) return it }
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = sessionManager.token
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
            .also {
                instance = it
                instanceSession = sessionManager
            }
    }
}

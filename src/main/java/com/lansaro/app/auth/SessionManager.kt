package com.lansaro.app.auth

import android.content.Context
import android.content.SharedPreferences
import com.lansaro.app.data.remote.AuthData

/**
 * Holds the signed-in user's session (guest or account). RetrofitClient sends [token] with every
 * call.
 */
class SessionManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val token: String?
        get() = prefs.getString(KEY_TOKEN, null)

    /** Reading once loads the preferences file, so later reads on the main thread don't wait. */
    fun warmUp() {
        prefs.contains(KEY_TOKEN)
    }

    fun hasSession(): Boolean = !token.isNullOrEmpty()

    fun saveSession(data: AuthData) {
        prefs.edit()
            .putString(KEY_TOKEN, data.token)
            .putInt(KEY_USER_ID, data.userId)
            .putString(KEY_USERNAME, data.username)
            .apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "ka_games_session"
        private const val KEY_TOKEN = "token"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USERNAME = "username"
    }
}

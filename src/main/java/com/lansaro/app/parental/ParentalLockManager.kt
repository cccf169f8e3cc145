/*
 * Keeps one on/off flag in a private SharedPreferences file, read as false until setEnabled stores
 * a value.
 */
package com.lansaro.app.parental

import android.content.Context
import android.content.SharedPreferences

/**
 * Persists the parental lock toggle.
 */
class ParentalLockManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    fun setEnabled(enabled: Boolean) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    companion object {
        private const val PREFS_NAME = "ka_games_parental_lock"
        private const val KEY_ENABLED = "enabled"
    }
}

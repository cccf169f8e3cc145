package com.lansaro.app.auth

import android.content.Context
import java.util.UUID

/** A random id made on first use and kept, so the same device gets the same guest back. */
class DeviceIdProvider(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Synchronized
    fun getDeviceId(): String {
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        return id
    }

    companion object {
        private const val PREFS_NAME = "ka_games_device"
        private const val KEY_DEVICE_ID = "device_id"
    }
}

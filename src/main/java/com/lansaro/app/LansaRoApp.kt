/*
 * Builds the app-wide services once in onCreate and exposes them as properties that only this
 * class can set, so screens reach them by casting application. The ad manager starts loading an
 * interstitial right away, while session warm-up and the device ID lookup run on a plain
 * background thread.
 */
package com.lansaro.app

import android.app.Application

import com.lansaro.app.ads.AdManager
import com.lansaro.app.auth.DeviceIdProvider
import com.lansaro.app.auth.SessionManager
import com.lansaro.app.data.remote.ApiService
import com.lansaro.app.data.remote.RetrofitClient
import com.lansaro.app.parental.ParentalLockManager

class LansaRoApp : Application() {

    lateinit var sessionManager: SessionManager
        private set

    lateinit var deviceIdProvider: DeviceIdProvider
        private set

    lateinit var apiService: ApiService
        private set

    lateinit var adManager: AdManager
        private set

    lateinit var parentalLockManager: ParentalLockManager
        private set

    override fun onCreate() {
        super.onCreate()
        sessionManager = SessionManager(this)
        deviceIdProvider = DeviceIdProvider(this)
        // The API client takes the session manager, so the session manager must be created before
        // this line.
        apiService = RetrofitClient.getInstance(sessionManager)
        parentalLockManager = ParentalLockManager(this)
        adManager = AdManager(this)
        adManager.initialize()

        // Warm up the session and device ID in the background
        Thread {
            sessionManager.warmUp()
            deviceIdProvider.getDeviceId()
        }.start()
    }
}

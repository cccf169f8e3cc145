/*
 * Shows a splash screen, then moves to the main screen. With a stored session it goes straight on;
 * without one, it first does a guest login with the device ID. A warning view shows connectivity
 * as checked once at creation.
 */
package com.lansaro.app.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.lansaro.app.LansaRoApp
import com.lansaro.app.MainActivity
import com.lansaro.app.R
import com.lansaro.app.data.repository.AuthRepository
import com.lansaro.app.utils.NetworkMonitor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val networkWarning = findViewById<View>(R.id.text_network_warning)
        networkWarning.visibility = if (NetworkMonitor.isConnected(this)) View.GONE else View.VISIBLE
        // This value is read once, so each insets dispatch adds the bar height to the layout's
        // padding rather than stacking onto padding set earlier.
        val basePaddingBottom = networkWarning.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(networkWarning) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePaddingBottom + bars.bottom)
            insets
        }

        val app = application as LansaRoApp
        lifecycleScope.launch {
            // The session lookup and the device ID read run on the IO dispatcher. The coroutine
            // then resumes on the main thread to start the next activity.
            val hasSession = withContext(Dispatchers.IO) { app.sessionManager.hasSession() }
            if (hasSession) {
                goToMain()
                return@launch
            }
            val authRepo = AuthRepository(app.apiService, app.sessionManager)
            val deviceId = withContext(Dispatchers.IO) { app.deviceIdProvider.getDeviceId() }
            authRepo.guestLogin(deviceId)
            goToMain()
        }
    }

    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }
}

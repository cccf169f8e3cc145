/*
 * Starts the app from its launcher entry, through SplashActivity. A first start must log in as a
 * guest and hand over to MainActivity with Home resumed. A second start must keep the same session
 * token and device id, read back from storage by new instances as a new process would. Going
 * offline before launch must make the splash show its warning. `nextActivity` waits for the splash
 * to start something and keeps that intent in `started`.
 */
package com.lansaro.app

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.lansaro.app.auth.DeviceIdProvider
import com.lansaro.app.auth.SessionManager
import com.lansaro.app.ui.home.HomeFragment
import com.lansaro.app.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    private fun launch(): SplashActivity {
        val context = RuntimeEnvironment.getApplication()
        // The launcher intent comes from the manifest, so the launcher entry itself is under test.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun nextActivity(splash: SplashActivity): Intent {
        // nextStartedActivity takes the intent off the queue, so it is stored in `started` during
        // the wait.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /**
     * Holds the intent caught by the last nextActivity call.
     */
    private var started: Intent? = null

    @Test
    fun firstStartLogsInAsGuestAndOpensHome() {
        val splash = launch()
        assertEquals(View.GONE, splash.findViewById<View>(R.id.text_network_warning).visibility)
        val next = nextActivity(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(app.sessionManager.hasSession())
        // The splash finishes itself once it has started the next screen.
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(home is HomeFragment)
        assertTrue(home!!.isResumed)
    }

    @Test
    fun secondStartKeepsTheSessionAndTheDeviceId() {
        nextActivity(launch())
        val token = app.sessionManager.token
        val deviceId = app.deviceIdProvider.getDeviceId()

        // What a new process reads back from the stored files.
        assertEquals(deviceId, DeviceIdProvider(app).getDeviceId())
        // A new SessionManager finds the stored session.
        assertTrue(SessionManager(app).hasSession())

        // Launching again still goes straight to Home, with the token unchanged.
        val next = nextActivity(launch())
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(token, app.sessionManager.token)
    }

    @Test
    fun splashWarnsWhileOffline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The network is removed before the splash is built, so the warning shows from creation.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = launch()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.text_network_warning).visibility)
    }
}

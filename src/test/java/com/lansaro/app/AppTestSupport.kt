package com.lansaro.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lansaro.app.data.model.Game
import com.lansaro.app.auth.SessionManager
import com.lansaro.app.data.remote.ApiService
import com.lansaro.app.data.remote.RetrofitClient
import com.lansaro.app.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.lansaro.stub.StubApiServer
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/**
 * Runs the app under Robolectric against one stub API server on loopback, started before the
 * first application is created. Each test gets a fresh app, so a fresh guest.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: LansaRoApp get() = RuntimeEnvironment.getApplication() as LansaRoApp
    val api get() = app.apiService

    /** Signs in as a guest, as the splash does on a first start. */
    fun signIn() = runBlocking {
        AuthRepository(app.apiService, app.sessionManager).guestLogin(app.deviceIdProvider.getDeviceId()).getOrThrow()
    }

    /** An ApiService for another server on this machine, at [port]. */
    fun apiAt(port: Int): ApiService {
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://localhost:$port/api/")
        try {
            return RetrofitClient.getInstance(SessionManager(app))
        } finally {
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.apiUrl)
        }
    }

    /** Held for the whole test, so that no collector closes them. */
    private val silentSockets = ArrayList<ServerSocket>()

    /** An ApiService whose server takes the connection and never answers. */
    fun silentApi(): ApiService =
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { silentSockets += it }.let { apiAt(it.localPort) }

    /** A signed-in start of MainActivity, with Home loaded. */
    fun startMain(): MainActivity {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { (main.findViewById<RecyclerView>(R.id.recycler_home)?.adapter?.itemCount ?: 0) > 1 }
        return main
    }

    companion object {
        lateinit var server: StubApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) {
                server = StubApiServer().start()
                System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.apiUrl)
            }
        }
    }
}

/** Lets the main looper and the network threads run until [condition] holds. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.nanoTime() + timeoutMs * 1_000_000
    while (!condition()) {
        check(System.nanoTime() < end) { "Condition not met in ${timeoutMs}ms" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}

/** Runs what is due on the main looper now. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The texts shown by the visible TextViews under [view], in layout order. */
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The titles of the games that a list section holds. */
fun RecyclerView.titles(): List<String> =
    (adapter as ListAdapter<*, *>).currentList.map { (it as Game).title }

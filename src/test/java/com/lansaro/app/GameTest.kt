/*
 * Drives opening a game from start to finish under Robolectric. Taps on home cards, banners,
 * suggestions and search results must each start GamePlayerActivity. Building that activity from
 * the captured intent must load the game's play URL and record exactly one play on the server. The
 * `game` helper looks a game up through the API search, with the slug's hyphens turned into
 * spaces. Other tests switch on the parental lock before GameLauncher runs, or call the player
 * WebView's client callbacks directly. Each of these checks which of the progress, error, warning
 * and fullscreen views is shown.
 */
package com.lansaro.app

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lansaro.app.data.model.Game
import com.lansaro.app.ui.player.GameLauncher
import com.lansaro.app.ui.player.GamePlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

class GameTest : AppTest() {

    private lateinit var main: MainActivity
    /**
     * A getter, so each read looks the list up in whatever activity `main` holds at that moment;
     * it must not be read before `main` is assigned.
     */
    private val home get() = main.findViewById<RecyclerView>(R.id.recycler_home)

    /**
     * Robolectric's shadow keeps a queue of activities started from `main`, and
     * nextStartedActivity takes the oldest off it, so successive calls return successive intents
     * and then null.
     */
    private fun started(): Intent? = shadowOf(main).nextStartedActivity

    private fun firstCard(list: RecyclerView): View {
        // The holder for position 0 exists only once the adapter has data and the list has laid it
        // out, so the test waits before the non-null assertion below.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun game(slug: String): Game =
        runBlocking { api.getGames(search = slug.replace('-', ' ')).data!!.single() }

    @Test
    fun openingAGameStartsThePlayerAndCountsThePlay() {
        main = startMain()
        // The latest row sits inside the home list, so it can be missing or empty until Home has
        // loaded; the elvis makes a missing row count as zero items.
        waitUntil { home.findViewById<RecyclerView>(R.id.recycler_latest)?.adapter?.itemCount ?: 0 > 0 }
        firstCard(home.findViewById(R.id.recycler_latest)).performClick()
        val intent = started()!!
        assertEquals(GamePlayerActivity::class.java.name, intent.component!!.className)

        // Read before the player is built, because building it is what reports the play.
        val before = game("peta-nusantara").playCount
        val player = Robolectric.buildActivity(GamePlayerActivity::class.java, intent).setup().get()
        val webView = player.findViewById<WebView>(R.id.web_view)
        // The WebView gets the server's play path for the slug, ending in a slash.
        assertEquals("${server.baseUrl}play/peta-nusantara/", shadowOf(webView).lastLoadedUrl)

        // The recently-played list shows only this slug once the player's play report has reached
        // the server, so the count comparison after it is not racing that report.
        waitUntil { runBlocking { api.getRecentlyPlayed().data!!.map { it.slug } } == listOf("peta-nusantara") }
        assertEquals(before + 1, game("peta-nusantara").playCount)
        // The one play made above is the only play counted for today.
        assertEquals(1, runBlocking { api.getPlayStats("today").data!!.total })
    }

    @Test
    fun bannersSuggestionsAndSearchResultsOpenGamesToo() {
        main = startMain()
        for (section in listOf(R.id.recycler_featured, R.id.recycler_suggestions)) {
            firstCard(home.findViewById(section)).performClick()
            assertEquals(GamePlayerActivity::class.java.name, started()!!.component!!.className)
        }
        main.findViewById<EditText>(R.id.input_search).setText("ninja")
        val results = main.findViewById<RecyclerView>(R.id.recycler_search_suggestions)
        waitUntil { results.visibility == View.VISIBLE }
        firstCard(results).performClick()
        assertEquals(GamePlayerActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun theLockPutsTheGateBeforeTheGame() {
        main = startMain()
        app.parentalLockManager.setEnabled(true)
        // With the lock on, opening a game shows the gate dialog first and starts nothing yet.
        GameLauncher.open(main, main.supportFragmentManager, game("hitung-buah"))
        idle()
        assertNull(started())
        val gate = ShadowDialog.getLatestDialog() as AlertDialog
        // A wrong answer keeps blocking the launch; the same dialog is answered again below, which
        // works because a miss leaves it open.
        answer(gate, right = false)
        assertNull(started())

        answer(gate, right = true)
        // Only after the right answer does the player start, with the slug in the "game_slug"
        // extra.
        assertEquals("hitung-buah", started()!!.getStringExtra("game_slug"))
    }

    @Test
    fun playerShowsProgressErrorRetryWarningAndFullscreen() {
        main = startMain()
        val intent = GamePlayerActivity.newIntent(main, game("kenal-hewan"))
        val player = Robolectric.buildActivity(GamePlayerActivity::class.java, intent).setup().get()
        val webView = player.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(webView).webViewClient
        val progress = player.findViewById<View>(R.id.progress_bar)
        val error = player.findViewById<View>(R.id.layout_error)
        // The progress bar is shown from creation until the client reports the page finished.
        assertEquals(View.VISIBLE, progress.visibility)
        client.onPageFinished(webView, webView.url)
        assertEquals(View.GONE, progress.visibility)

        // A minimal request for the page itself (main frame) at the current URL, enough for
        // onReceivedError.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(webView.url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val failure = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        }
        client.onReceivedError(webView, request, failure)
        assertEquals(View.VISIBLE, error.visibility)
        // The message shown is the app's own load-error string, not the WebView's error
        // description.
        assertEquals(player.getString(R.string.game_load_error),
            player.findViewById<android.widget.TextView>(R.id.text_error_message).text)

        // Loading a different URL first makes the retry visible: afterwards lastLoadedUrl must be
        // the game's play URL again.
        webView.loadUrl("about:blank")
        player.findViewById<View>(R.id.button_retry).performClick()
        assertEquals(View.GONE, error.visibility)
        assertEquals("${server.baseUrl}play/kenal-hewan/", shadowOf(webView).lastLoadedUrl)

        val cm = shadowOf(player.getSystemService(ConnectivityManager::class.java))
        // The test clears the active network and also calls onLost on each registered callback
        // itself, so the warning appears whichever of the two the player reacts to.
        cm.setActiveNetworkInfo(null)
        cm.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        idle()
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.text_network_warning).visibility)

        val fullscreen = player.findViewById<android.widget.FrameLayout>(R.id.fullscreen_container)
        val gameView = View(player)
        var hidden = false
        // Showing a custom view must place it inside the fullscreen container; the callback sets
        // `hidden` so the test can tell that hiding the view calls it back.
        shadowOf(webView).webChromeClient.onShowCustomView(gameView, WebChromeClient.CustomViewCallback { hidden = true })
        assertEquals(View.VISIBLE, fullscreen.visibility)
        assertTrue(gameView.parent === fullscreen)
        shadowOf(webView).webChromeClient.onHideCustomView()
        assertEquals(View.GONE, fullscreen.visibility)
        assertTrue(hidden)
    }
}

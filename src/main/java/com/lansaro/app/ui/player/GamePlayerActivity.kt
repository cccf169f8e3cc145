/*
 * Shows one game's web page in a WebView, opened with the url and slug that newIntent packs. The
 * WebViewClient drives the progress bar and swaps to the error layout when the page itself fails,
 * and Retry reloads the same url. The WebChromeClient moves the page's fullscreen views into a
 * separate container. A play is counted once per launch, and a network callback held between
 * onStart and onStop shows or hides an offline warning.
 */
package com.lansaro.app.ui.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lansaro.app.LansaRoApp
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.databinding.ActivityGamePlayerBinding
import com.lansaro.app.utils.NetworkMonitor
import kotlinx.coroutines.launch

/** Plays one game's page in a WebView; opening it counts a play for the signed-in user. */
class GamePlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGamePlayerBinding
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGamePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // JavaScript and DOM storage are turned on so the page's scripts and its local storage
        // work.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressBar.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failure of the main page shows the error layout; a failing image or
                // script inside it is ignored.
                if (request.isForMainFrame) showError()
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                // The callback is kept so onHideCustomView can tell the WebView its fullscreen
                // view has been removed.
                customViewCallback = callback
                binding.fullscreenContainer.addView(view)
                binding.fullscreenContainer.visibility = View.VISIBLE
            }

            override fun onHideCustomView() {
                binding.fullscreenContainer.removeAllViews()
                binding.fullscreenContainer.visibility = View.GONE
                // Reported after the view is removed, then dropped so it is not reported twice.
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
        }
        // Retry undoes showError's state and reloads the url read when the activity was created.
        binding.buttonRetry.setOnClickListener {
            binding.layoutError.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.webView.loadUrl(url)
        }
        binding.webView.loadUrl(url)

        // Skipped when the activity is recreated from saved state, such as after rotation, so one
        // launch counts one play.
        if (savedInstanceState == null) {
            val app = application as LansaRoApp
            val slug = intent.getStringExtra(EXTRA_SLUG).orEmpty()
            // Runs in lifecycleScope, so a request still pending when the activity is destroyed is
            // cancelled.
            lifecycleScope.launch { GameRepository(app.apiService).incrementPlay(slug) }
        }
    }

    private fun showError() {
        binding.progressBar.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the WebView in the layout while the error layout shows.
        binding.webView.visibility = View.INVISIBLE
        binding.layoutError.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // startObserving reports the current state at once and may call back off the main thread,
        // hence runOnUiThread.
        networkCallback = NetworkMonitor.startObserving(this) { connected ->
            runOnUiThread {
                binding.textNetworkWarning.visibility = if (connected) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here pairs with onStart, so a stopped screen gets no callbacks and a
        // restart registers afresh.
        networkCallback?.let { NetworkMonitor.stopObserving(this, it) }
        networkCallback = null
    }

    override fun onDestroy() {
        // Destroying the WebView frees its page and scripts when the activity goes away.
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "game_url"
        private const val EXTRA_SLUG = "game_slug"

        /**
         * Packs the two extras that onCreate reads: the page to load and the slug whose play is
         * counted.
         */
        fun newIntent(context: Context, game: Game): Intent =
            Intent(context, GamePlayerActivity::class.java)
                .putExtra(EXTRA_URL, game.gameUrl)
                .putExtra(EXTRA_SLUG, game.slug)
    }
}

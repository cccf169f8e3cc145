/*
 * Runs the app the way a launcher tap would. The launcher intent builds SplashActivity, and the
 * intent the splash starts is captured and used to build MainActivity. The run then waits for the
 * featured row, most played and at least one grid card before it reads the window. The window is
 * printed, drawn into a PNG, scrolled one screen down and printed again.
 */
package com.lansaro.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lansaro.app.ui.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): the stub server, then the app from its launcher activity until Home has
 * loaded; prints what the screen shows and saves target/start-screenshot.png. Not a test: the
 * default test run leaves it out by its name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LaunchApp : AppTest() {

    @Test
    fun start() {
        println("Stub API server: ${server.apiUrl}")
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var next: android.content.Intent? = null
        // The splash's next intent is kept inside the wait, because reading nextStartedActivity
        // takes it off the queue.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val home = main.findViewById<RecyclerView>(R.id.recycler_home)
        // Up to 20 seconds for the featured row, at least one game after the header, and most
        // played to have items.
        waitUntil(20_000) {
            val header = home.findViewById<RecyclerView>(R.id.recycler_featured)
            header != null && (header.adapter?.itemCount ?: 0) > 0 && (home.adapter?.itemCount ?: 0) > 1 &&
                home.findViewById<RecyclerView>(R.id.recycler_most_played).adapter!!.itemCount > 0
        }
        // Let Glide put the thumbnails in.
        runCatching {
            // Wrapped in runCatching, so a banner still without an image after 5 seconds leaves
            // the screenshot without it instead of failing the run.
            waitUntil(5_000) { home.findViewById<ImageView>(R.id.image_banner)?.drawable != null }
        }

        val root = main.window.decorView
        println("Screen (${root.width}x${root.height}):")
        shownTexts(root).forEach { println("  $it") }

        // The bitmap takes the decor view's size, which follows the screen set in @Config.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")

        // Scrolls by one screen height to bring the games grid into view.
        home.scrollBy(0, root.height)
        idle()
        println("Scrolled down to the games grid:")
        shownTexts(home).forEach { println("  $it") }
    }
}

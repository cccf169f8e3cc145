/*
 * Drives the Home tab of MainActivity against the server's fixed games. It covers the section rows
 * in the home list's header, the paged games grid, the period chips of most played, recently
 * played, the search dropdown and the favourite hearts. `open` starts the activity and waits until
 * the latest row has titles, so each test begins with Home loaded. Position 0 of recycler_home is
 * the header holding the nested rows, and game cards start at position 1. That is why heart()
 * scrolls there and why item counts read as 1 plus the number of games.
 */
package com.lansaro.app

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.ui.home.HomeAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    private lateinit var main: MainActivity
    private val home get() = main.findViewById<RecyclerView>(R.id.recycler_home)
    /**
     * Finds a row among the home list's laid-out children, so it is null until the header is
     * bound; hence the safe calls.
     */
    private fun section(id: Int) = home?.findViewById<RecyclerView>(id)

    /** The first game card's heart, scrolled into view. */
    private fun heart(): ImageButton {
        // The holder for position 1 exists only after layout, so the scroll comes first and the
        // wait follows.
        home.scrollToPosition(1)
        waitUntil { home.findViewHolderForAdapterPosition(1) != null }
        // Looked up fresh on each call, so a card rebound after a favourite change gives its
        // current heart.
        return home.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.button_favorite)
    }

    private fun open(): MainActivity = startMain().also {
        main = it
        waitUntil { section(R.id.recycler_latest)?.titles()?.isNotEmpty() == true }
    }

    @Test
    fun homeShowsTheServersSectionsAndPagesTheGrid() {
        open()
        // Featured shows exactly these three games, in this order.
        assertEquals(listOf("Ninja Lompat", "Kapal Angkasa", "Balap Karung"), section(R.id.recycler_featured)!!.titles())
        assertEquals("Susun Balok", section(R.id.recycler_most_played)!!.titles().first())
        assertTrue(section(R.id.recycler_suggestions)!!.titles().isNotEmpty())
        assertEquals("Peta Nusantara", section(R.id.recycler_latest)!!.titles().first())
        assertEquals(View.GONE, home.findViewById<View>(R.id.text_recently_played_label).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.progress_initial).visibility)
        // The header plus a first page of 12 games.
        assertEquals(1 + 12, home.adapter!!.itemCount)

        // Scrolling near the end asks for the next page, with the loading footer meanwhile (on
        // loopback the page may come back before the scroll call returns).
        val adapter = home.adapter!!
        var footerShown = false
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Once any full data change has ended with the loading footer as the last row, the
                // flag stays true, even if the footer is gone again when the wait ends.
                footerShown = footerShown || adapter.getItemViewType(adapter.itemCount - 1) == HomeAdapter.TYPE_LOADING
            }
        })
        home.scrollBy(0, 10_000)
        // 12 games plus a second page of 4 makes 16, behind the header.
        waitUntil { adapter.itemCount == 1 + 16 }
        assertTrue(footerShown)

        // 4 < 12: the server has no more, so no further page and no footer.
        home.scrollBy(0, 10_000)
        idle()
        assertEquals(1 + 16, home.adapter!!.itemCount)
        // The last position holds a game, so no loading footer was left at the end.
        assertEquals(HomeAdapter.TYPE_GAME, home.adapter!!.getItemViewType(16))
    }

    @Test
    fun periodChipsReloadMostPlayedAndMoveTheHighlight() {
        open()
        val chip7 = home.findViewById<TextView>(R.id.chip_period_7d)
        val chip30 = home.findViewById<TextView>(R.id.chip_period_30d)
        val white = main.getColor(R.color.ka_white)
        // The selected chip's text is white; 7 days is selected at start.
        assertEquals(white, chip7.currentTextColor)

        chip30.performClick()
        // In the 30-day period Kapal Angkasa moves to the top of most played.
        waitUntil { section(R.id.recycler_most_played)!!.titles().firstOrNull() == "Kapal Angkasa" }
        // Kapal Angkasa goes in above games whose counts are the same in both periods; those
        // shifted cards show their new rank too.
        val mostPlayed = section(R.id.recycler_most_played)!!
        // Each card's rank text must equal its adapter position plus one; the wait allows the
        // shifted cards to be rebound.
        waitUntil { mostPlayed.childCount > 1 && mostPlayed.children.all {
            it.findViewById<TextView>(R.id.text_rank).text == "${mostPlayed.getChildAdapterPosition(it) + 1}" } }
        assertEquals(white, chip30.currentTextColor)
        // The chip no longer selected goes back to the secondary text colour.
        assertEquals(main.getColor(R.color.ka_text_secondary), chip7.currentTextColor)

        home.findViewById<TextView>(R.id.chip_period_all).performClick()
        waitUntil { section(R.id.recycler_most_played)!!.titles().firstOrNull() == "Ninja Lompat" }
    }

    @Test
    fun recentlyPlayedShowsOnceAGameWasPlayed() {
        open()
        // The play is recorded directly through the repository, not through the player.
        runBlocking { GameRepository(api).incrementPlay("labirin-kucing").getOrThrow() }

        // Coming back to Home loads it again.
        main.navigateToTab(R.id.nav_category)
        idle()
        main.navigateToTab(R.id.nav_home)
        // Waits for the reload to show exactly this one game in recently played.
        waitUntil { section(R.id.recycler_recently_played)?.titles() == listOf("Labirin Kucing") }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.text_recently_played_label).visibility)
    }

    @Test
    fun searchFillsTheDropdownAndClears() {
        open()
        val input = main.findViewById<EditText>(R.id.input_search)
        val results = main.findViewById<RecyclerView>(R.id.recycler_search_suggestions)
        val empty = main.findViewById<View>(R.id.text_search_empty)
        val scrim = main.findViewById<View>(R.id.search_scrim)

        // Setting the text alone starts the search; nothing is submitted.
        input.setText("balok")
        waitUntil { results.titles() == listOf("Susun Balok") }
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(View.VISIBLE, scrim.visibility)

        input.setText("tidak ada")
        // A query with no match shows the empty text and hides the results list.
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, results.visibility)

        // The clear button empties the field and hides both the empty text and the scrim.
        main.findViewById<ImageButton>(R.id.button_clear_search).performClick()
        assertEquals("", input.text.toString())
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.GONE, scrim.visibility)

        input.setText("ninja")
        waitUntil { results.visibility == View.VISIBLE }
        // Tapping the scrim also clears the field and closes the dropdown.
        scrim.performClick()
        assertEquals("", input.text.toString())
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun heartAddsAndRemovesAFavourite() {
        open()
        heart().performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Ditambahkan ke favorit" }
        // The first card is the game with id 1, now the only favourite on the server.
        assertEquals(listOf(1), runBlocking { api.getFavorites(null, null, null).data!!.map { it.id } })
        // The heart shows favourite state through alpha: 1.0 when marked, 0.85 when not.
        waitUntil { heart().alpha == 1.0f }

        heart().performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Dihapus dari favorit" }
        assertEquals(emptyList<Int>(), runBlocking { api.getFavorites(null, null, null).data!!.map { it.id } })
        waitUntil { heart().alpha == 0.85f }
    }

    @Test
    fun aServerErrorShowsItsMessage() {
        open()
        // Logging out on the server ends the session the app still holds, so the next favourite
        // call fails with the server's session message, which the toast shows as it is.
        runBlocking { api.logout() }
        heart().performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Sesi tidak valid, silakan login ulang." }
        // A failed action does not bring back the initial progress view.
        assertEquals(View.GONE, main.findViewById<View>(R.id.progress_initial).visibility)
    }
}

/*
 * Drives the Category and Favourite tabs of MainActivity against the stub server. The tests check
 * chip filtering and paging of the game grid, search hiding the category content, heart buttons
 * adding and removing favourites with toasts, and the favourites list paging, searching, removing
 * and reloading on return. openTab starts MainActivity once per test and waits for the list;
 * holder scrolls a row into view before returning it.
 */
package com.lansaro.app

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansaro.app.data.remote.FavoriteRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CategoryFavoriteTest : AppTest() {

    private lateinit var main: MainActivity

    /**
     * rows false lets a list with no items count as loaded, for the empty favourites case.
     */
    private fun openTab(tab: Int, list: Int, rows: Boolean = true): RecyclerView {
        if (!::main.isInitialized) main = startMain()
        main.navigateToTab(tab)
        // The let yields true as soon as the adapter exists when rows is false, and otherwise only
        // once it has items.
        waitUntil { main.findViewById<RecyclerView>(list)?.adapter?.itemCount?.let { it > 0 || !rows } == true }
        return main.findViewById(list)
    }

    private fun RecyclerView.holder(position: Int): View {
        // Scrolling first makes the RecyclerView lay out the row, which
        // findViewHolderForAdapterPosition needs before it returns a holder.
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun favouriteIds() = runBlocking { api.getFavorites(null, null, null).data!!.map { it.id } }

    @Test
    fun categoryChipsFilterTheGridThatPagesBy15() {
        val grid = openTab(R.id.nav_category, R.id.recycler_games)
        val chips = main.findViewById<RecyclerView>(R.id.recycler_chips)
        // One chip for all games plus one per category the stub serves.
        assertEquals(1 + 4, chips.adapter!!.itemCount)
        assertEquals(listOf("Semua", "Aksi"), (0..1).map { (chips.holder(it) as TextView).text.toString() })
        // The first page holds 15 games; scrolling to the end loads the next page, 16 in all here.
        assertEquals(15, grid.titles().size)

        grid.scrollBy(0, 10_000)
        waitUntil { grid.titles().size == 16 }

        // A category starts paging over: only its games, highlighted chip.
        chips.holder(2).performClick()
        // Chip 2's category has four games, fewer than a page, so a later scroll adds nothing.
        waitUntil { grid.titles() == listOf("Susun Balok", "Cocok Warna", "Labirin Kucing", "Teka-teki Angka") }
        // The selected chip's text turns white while the others use the secondary colour.
        assertEquals(main.getColor(R.color.ka_white), (chips.holder(2) as TextView).currentTextColor)
        assertEquals(main.getColor(R.color.ka_text_secondary), (chips.holder(0) as TextView).currentTextColor)
        grid.scrollBy(0, 10_000)
        idle()
        // Still four after scrolling: a short last page triggers no further load.
        assertEquals(4, grid.titles().size)

        chips.holder(0).performClick()
        // Back on all games, paging starts again from a full first page.
        waitUntil { grid.titles().size >= 15 }
    }

    @Test
    fun categorySearchHidesChipsAndGridWhileATermIsPresent() {
        openTab(R.id.nav_category, R.id.recycler_games)
        val input = main.findViewById<EditText>(R.id.input_search)
        val content = main.findViewById<View>(R.id.layout_category_content)
        val results = main.findViewById<RecyclerView>(R.id.recycler_search_suggestions)

        input.setText("kucing")
        waitUntil { results.titles() == listOf("Labirin Kucing") }
        // While the term is set, results replace the chips and grid.
        assertEquals(View.GONE, content.visibility)

        // Clearing restores the content and hides the results without any wait.
        main.findViewById<ImageButton>(R.id.button_clear_search).performClick()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun categoryHeartTogglesAFavourite() {
        main = startMain()
        // Favourite 1 is added through the API before the tab opens, so the grid must pick it up
        // on its own load.
        runBlocking { api.toggleFavorite(FavoriteRequest(1, "add")) }
        val grid = openTab(R.id.nav_category, R.id.recycler_games)
        // The tab's own favourites load has marked the first card.
        waitUntil { grid.holder(0).findViewById<ImageButton>(R.id.button_favorite).alpha == 1.0f }

        grid.holder(1).findViewById<ImageButton>(R.id.button_favorite).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Ditambahkan ke favorit" }
        // The newest favourite comes first: 2, then 1.
        assertEquals(listOf(2, 1), favouriteIds())

        grid.holder(1).findViewById<ImageButton>(R.id.button_favorite).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Dihapus dari favorit" }
        // A second click removes 2, leaving only 1.
        assertEquals(listOf(1), favouriteIds())
    }

    @Test
    fun favoritesPageBy15SearchAndRemove() {
        main = startMain()
        // Sixteen favourites, one more than a page.
        runBlocking { (1..16).forEach { api.toggleFavorite(FavoriteRequest(it, "add")) } }
        val grid = openTab(R.id.nav_favorite, R.id.recycler_favorites)
        assertEquals(15, grid.titles().size)
        // The most recently added favourite, id 16, leads the list.
        assertEquals("Peta Nusantara", grid.titles().first())
        grid.scrollBy(0, 10_000)
        waitUntil { grid.titles().size == 16 }

        val input = main.findViewById<EditText>(R.id.input_search)
        input.setText("balap")
        waitUntil { grid.titles() == listOf("Balap Karung") }
        main.findViewById<ImageButton>(R.id.button_clear_search).performClick()
        waitUntil { grid.titles().size >= 15 }

        grid.holder(0).findViewById<ImageButton>(R.id.button_favorite).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Dihapus dari favorit" }
        // Removing the first card drops it from the list, so the next one leads.
        waitUntil { grid.titles().first() == "Kenal Hewan" }
        assertTrue(16 !in favouriteIds())
    }

    @Test
    fun favoritesShowEmptyTextAndReloadWhenComingBack() {
        val grid = openTab(R.id.nav_favorite, R.id.recycler_favorites, rows = false)
        // A fresh guest has no favourites, so the empty text shows.
        waitUntil { main.findViewById<View>(R.id.text_empty).visibility == View.VISIBLE }

        main.navigateToTab(R.id.nav_home)
        idle()
        // Added while another tab is shown, so only a reload on return can show it.
        runBlocking { api.toggleFavorite(FavoriteRequest(5, "add")) }
        main.navigateToTab(R.id.nav_favorite)
        waitUntil { main.findViewById<RecyclerView>(R.id.recycler_favorites)?.titles() == listOf("Susun Balok") }
        assertEquals(View.GONE, main.findViewById<View>(R.id.text_empty).visibility)
        // A different list view proves that returning rebuilt the tab.
        assertTrue(grid !== main.findViewById(R.id.recycler_favorites))
    }
}

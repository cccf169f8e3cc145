/*
 * Checks HomeViewModel and HomeAdapter rules without any activity. The view models run on
 * repositories built over `api`, over silentApi(), or over a wrapper whose getGames fails on
 * demand. They cover loads that overlap or time out, a refresh that fails and must leave paging
 * alone, and a search that is cleared before it finishes. The adapter test checks the row types
 * and grid spans around the header, the empty state and the loading footer.
 */
package com.lansaro.app

import android.os.Looper
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.remote.ApiService
import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.ui.home.HomeAdapter
import com.lansaro.app.ui.home.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.time.Duration

class HomeRulesTest : AppTest() {

    @Test
    fun onlyTheLatestLoadClearsTheSpinnerAndATimeoutStopsIt() {
        val vm = HomeViewModel(GameRepository(silentApi()))
        // The second loadHome starts before the first has finished, so the first is cancelled.
        vm.loadHome()
        vm.loadHome()
        idle()
        // The first load was cancelled; its cleanup must leave the second one's spinner on.
        assertTrue(vm.isLoading.value!!)

        // Moves the main looper's clock 21 seconds ahead, far enough for the load's time limit to
        // run out; the spinner then stops and the timeout message is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertFalse(vm.isLoading.value!!)
        assertEquals("Waktu muat data habis. Cek koneksi internet lalu coba refresh lagi.", vm.errorMessage.value)
    }

    @Test
    fun aFailedRefreshDoesNotPageTheKeptListFromTheStart() {
        var down = false
        // Kotlin delegation: every ApiService call goes to `api` except getGames, which throws
        // IOException while `down` is true.
        val vm = HomeViewModel(GameRepository(object : ApiService by api {
            override suspend fun getGames(category: String?, search: String?, limit: Int?, offset: Int?) =
                if (down) throw IOException("Server tidak terjangkau") else api.getGames(category, search, limit, offset)
        }))
        vm.loadHome()
        waitUntil { !vm.isLoading.value!! }
        vm.loadMoreGames()
        waitUntil { !vm.isLoadingMoreGames.value!! }
        val all = vm.games.value!!.map { it.id }
        // Home plus one extra page hold 16 different games.
        assertEquals(16, all.distinct().size)

        down = true
        // This refresh fails, so the list loaded before is kept, and the next page must follow on
        // from that list; paging from the start would append the first games again and change the
        // id list asserted below.
        vm.loadHome()
        waitUntil { !vm.isLoading.value!! }
        down = false
        vm.loadMoreGames()
        waitUntil { !vm.isLoadingMoreGames.value!! }
        assertEquals(all, vm.games.value!!.map { it.id })
    }

    @Test
    fun clearingDropsAPendingSearch() {
        signIn()
        val vm = HomeViewModel(GameRepository(api))
        vm.search("ninja")
        vm.clearSearch()
        // Fifty rounds of idling, a short real sleep and 20 ms of looper time give any delayed or
        // background search every chance to finish and overwrite the cleared state.
        repeat(50) { idle(); Thread.sleep(5); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertEquals(emptyList<Game>(), vm.searchResults.value)
        assertFalse(vm.isSearching.value!!)
    }

    @Test
    fun gridRowsEmptyStateAndFooter() {
        val adapter = HomeAdapter({}, {}, {})
        // Position 0 is always the header, so an adapter with no games still has one item.
        assertEquals(1, adapter.itemCount)
        adapter.setShowEmptyState(true)
        // Only the row type at position 1 is checked here, not the item count.
        assertEquals(HomeAdapter.TYPE_EMPTY, adapter.getItemViewType(1))

        adapter.submitGames(listOf(Game(1, "a", "A", null, null, "u", 0), Game(2, "b", "B", null, null, "u", 0)))
        adapter.setLoadingMore(true)
        assertEquals(1 + 2 + 1, adapter.itemCount)
        assertEquals(listOf(HomeAdapter.TYPE_HEADER, HomeAdapter.TYPE_GAME, HomeAdapter.TYPE_GAME, HomeAdapter.TYPE_LOADING),
            (0 until 4).map { adapter.getItemViewType(it) })
        // With 3 columns the header and the loading footer take all 3, and each game card takes 1.
        assertEquals(listOf(3, 1, 1, 3), (0 until 4).map { adapter.spanSizeForPosition(it, 3) })
    }
}

/*
 * Checks two loading rules on the Category, Favorite and Home view models, each over its own
 * silentApi() repository. A newer load that cancels an older one keeps its spinner on. A request
 * for more while the first load is still running is ignored, so no load-more flag turns on.
 */
package com.lansaro.app

import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.ui.category.CategoryViewModel
import com.lansaro.app.ui.favorite.FavoriteViewModel
import com.lansaro.app.ui.home.HomeViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ListRulesTest : AppTest() {

    @Test
    fun aCancelledLoadLeavesTheNewerSpinnerOn() {
        val category = CategoryViewModel(GameRepository(silentApi()))
        category.loadGames("aksi")
        category.loadGames("puzzle")
        val favorite = FavoriteViewModel(GameRepository(silentApi()))
        favorite.loadFavorites()
        // search("") counts as a new load and replaces the loadFavorites call above.
        favorite.search("")
        idle()
        assertTrue(category.isLoading.value!!)
        assertTrue(favorite.isLoading.value!!)
    }

    @Test
    fun noPageIsAskedWhileTheFirstIsStillLoading() {
        val category = CategoryViewModel(GameRepository(silentApi()))
        category.loadGames("aksi")
        category.loadMoreGames()
        val favorite = FavoriteViewModel(GameRepository(silentApi()))
        favorite.loadFavorites()
        favorite.loadMoreFavorites()
        val home = HomeViewModel(GameRepository(silentApi()))
        home.loadHome()
        home.loadMoreGames()
        // The cancelled and refused calls get a chance to run their cleanup before the flags are
        // read.
        idle()
        assertFalse(category.isLoadingMore.value!!)
        assertFalse(favorite.isLoadingMore.value!!)
        assertFalse(home.isLoadingMoreGames.value!!)
    }
}

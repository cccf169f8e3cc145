package com.lansaro.app

import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.ui.category.CategoryViewModel
import com.lansaro.app.ui.favorite.FavoriteViewModel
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
        favorite.search("")
        idle()
        assertTrue(category.isLoading.value!!)
        assertTrue(favorite.isLoading.value!!)
    }
}

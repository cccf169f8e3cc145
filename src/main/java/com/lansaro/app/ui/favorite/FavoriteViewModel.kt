/*
 * Holds a paged, searchable list of favorite games for a screen, fetched from the repository in
 * pages of 15. Each new load or search resets the paging state, cancels any running fetches and
 * loads the first page. Later pages are appended from favoritesOffset. A generation counter lets
 * only the newest load clear the loading flag. Removal calls the repository and reports success
 * through a callback.
 */
package com.lansaro.app.ui.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.repository.GameRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class FavoriteViewModel(private val gameRepository: GameRepository) : ViewModel() {

    private val _favorites = MutableLiveData<List<Game>>(emptyList())
    val favorites: LiveData<List<Game>> = _favorites

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isLoadingMore = MutableLiveData(false)
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    private var favoritesOffset = 0
    private var hasMoreFavorites = true
    private var currentSearch: String? = null
    private var isFetchingMore = false

    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null
    private var searchDebounceJob: Job? = null
    /**
     * Incremented by each loadInternal call and captured by its job, so an older job ending late
     * cannot clear isLoading while a newer load is still running.
     */
    private var loadGeneration = 0

    companion object {
        const val PAGE_SIZE = 15
    }

    fun loadFavorites() {
        loadInternal(currentSearch)
    }

    fun search(query: String) {
        searchDebounceJob?.cancel()
        // A blank or whitespace-only query becomes null, which is handled the same as clearing the
        // search.
        val trimmed = query.trim().ifEmpty { null }
        searchDebounceJob = viewModelScope.launch {
            // Only non-empty queries are debounced; clearing the search reloads at once
            if (trimmed != null) delay(300)
            loadInternal(trimmed)
        }
    }

    private fun loadInternal(search: String?) {
        loadJob?.cancel()
        loadMoreJob?.cancel()
        val myGeneration = ++loadGeneration
        currentSearch = search
        favoritesOffset = 0
        hasMoreFavorites = true
        // The cancelled page fetch may not have reached its finally yet, so the flag is cleared
        // here to let paging resume once the new first page is in.
        isFetchingMore = false
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                // After 20 seconds the fetch is cancelled and the block yields null; on a timeout
                // or failure the old list stays but the offset stays 0, which blocks paging.
                withTimeoutOrNull(20_000) {
                    gameRepository.getFavorites(search = search, limit = PAGE_SIZE, offset = 0).onSuccess { games ->
                        _favorites.value = games
                        favoritesOffset = games.size
                        // A full page suggests more may follow: 15 results sets this to true, 9
                        // sets it to false.
                        hasMoreFavorites = games.size >= PAGE_SIZE
                    }
                }
            } finally {
                // Only the most recent load may clear the loading flag
                if (myGeneration == loadGeneration) _isLoading.value = false
            }
        }
    }

    fun loadMoreFavorites() {
        // Offset 0 means no first page has landed (still loading, or failed with the old list
        // kept), so a page from there would repeat it.
        if (!hasMoreFavorites || isFetchingMore || favoritesOffset == 0) return
        isFetchingMore = true
        loadMoreJob = viewModelScope.launch {
            _isLoadingMore.value = true
            try {
                withTimeoutOrNull(20_000) {
                    gameRepository.getFavorites(search = currentSearch, limit = PAGE_SIZE, offset = favoritesOffset).onSuccess { games ->
                        if (games.isEmpty()) {
                            hasMoreFavorites = false
                        } else {
                            _favorites.value = (_favorites.value ?: emptyList()) + games
                            favoritesOffset += games.size
                            hasMoreFavorites = games.size >= PAGE_SIZE
                        }
                    }
                }
            } finally {
                // This runs even when the job is cancelled.
                isFetchingMore = false
                _isLoadingMore.value = false
            }
        }
    }

    /**
     * The favorites list is not edited here; onDone runs only when the repository call succeeds.
     */
    fun removeFavorite(game: Game, onDone: () -> Unit) {
        viewModelScope.launch {
            gameRepository.toggleFavorite(game.id, isCurrentlyFavorited = true).onSuccess {
                onDone()
            }
        }
    }
}

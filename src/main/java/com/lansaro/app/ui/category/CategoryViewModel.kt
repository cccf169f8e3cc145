package com.lansaro.app.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansaro.app.data.model.Category
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.repository.GameRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds category listing with offset paging, debounced search and favorite IDs. State fields are
 * read and written only on the main thread, in viewModelScope.
 */
class CategoryViewModel(
    private val gameRepository: GameRepository
) : ViewModel() {

    private val _categories = MutableLiveData<List<Category>>()
    val categories: LiveData<List<Category>> = _categories

    private val _games = MutableLiveData<List<Game>>(emptyList())
    val games: LiveData<List<Game>> = _games

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isLoadingMore = MutableLiveData(false)
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    // IDs de jogos favoritados.
    private val _favoritedIds = MutableLiveData<Set<Int>>(emptySet())
    val favoritedIds: LiveData<Set<Int>> = _favoritedIds

    private val _searchResults = MutableLiveData<List<Game>>(emptyList())
    val searchResults: LiveData<List<Game>> = _searchResults

    private val _isSearching = MutableLiveData(false)
    val isSearching: LiveData<Boolean> = _isSearching

    private var currentCategorySlug: String? = null
    private var gamesOffset = 0
    private var hasMoreGames = true
    private var isFetchingMore = false   // guard sincrono contra chamadas duplicadas
    private var searchJob: Job? = null

    // Jobs de carregamento canceláveis.
    private var loadGamesJob: Job? = null
    private var loadMoreJob: Job? = null

    /** Contador de geracoes para proteger o finally contra cancelamentos cruzados.
     *  Incrementado a cada novo loadGames(). O finally so reseta isLoading se
     *  esta for a geracao atual — evita que uma coroutine cancelada reset o spinner
     *  de uma requisicao que ja comecou (ordem de dispatch nao e garantida). */
    private var loadGamesGeneration: Int = 0

    companion object {
        const val PAGE_SIZE = 15
    }

    fun loadCategories() {
        viewModelScope.launch {
            // A failed categories result is ignored, and the favorites request still runs
            // afterwards.
            gameRepository.getCategories()
                .onSuccess { _categories.value = it }
            // Carrega lista de favoritos
            gameRepository.getFavorites()
                .onSuccess { favGames -> _favoritedIds.value = favGames.map { it.id }.toSet() }
        }
    }

    fun loadGames(categorySlug: String? = null) {
        // Cancela qualquer carregamento anterior antes de iniciar o novo
        loadGamesJob?.cancel()
        // Cancelling the paging job stops a page of the previous category from being appended to
        // the new list.
        loadMoreJob?.cancel()

        val myGeneration = ++loadGamesGeneration  // registra a geracao desta requisicao

        currentCategorySlug = categorySlug
        // Paging state is reset synchronously, before the launch, so the next loadMoreGames sees
        // the new category's state.
        gamesOffset = 0
        hasMoreGames = true
        isFetchingMore = false

        loadGamesJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                // Timeout (ms) da operacao de rede
                withTimeoutOrNull(20_000L) {
                    gameRepository.getGames(categorySlug = categorySlug, limit = PAGE_SIZE, offset = 0)
                        .onSuccess { list ->
                            _games.value = list
                            gamesOffset = list.size
                            // A short first page (for example 9 of 15) means the end was reached,
                            // so paging stops.
                            hasMoreGames = list.size >= PAGE_SIZE
                        }
                }
                // se timeout: _games permanece com valor anterior (nao limpa)
            } finally {
                // So reseta o spinner se esta ainda for a geracao ativa.
                // Se uma coroutine posterior ja comecou (mudou de aba depressa),
                // ela ja aplicou _isLoading = true e nao queremos apaga-lo
                // quando esta coroutine antiga terminar (ela foi cancelada).
                if (myGeneration == loadGamesGeneration) {
                    _isLoading.value = false
                }
            }
        }
    }

    fun loadMoreGames() {
        // The flag is set before launching, so repeated scroll callbacks return here until the
        // finally clears it. Offset 0 means no first page has landed (it is still loading, or it
        // failed and the old list stays), so a page from there would repeat it.
        if (!hasMoreGames || isFetchingMore || gamesOffset == 0) return
        isFetchingMore = true

        loadMoreJob = viewModelScope.launch {
            _isLoadingMore.value = true
            try {
                // Timeout (ms) da operacao de rede
                withTimeoutOrNull(20_000L) {
                    gameRepository.getGames(
                        categorySlug = currentCategorySlug,
                        limit = PAGE_SIZE,
                        offset = gamesOffset
                    ).onSuccess { list ->
                        if (list.isEmpty()) {
                            // An empty page ends paging and leaves the offset unchanged.
                            hasMoreGames = false
                        } else {
                            _games.value = _games.value.orEmpty() + list
                            // The offset advances by the number of items received. For example, 15
                            // + 15 = 30 is the next request's offset.
                            gamesOffset += list.size
                            hasMoreGames = list.size >= PAGE_SIZE
                        }
                    }
                }
            } finally {
                // This also runs on cancel or timeout, so the guard is always released.
                isFetchingMore = false
                _isLoadingMore.value = false
            }
        }
    }

    fun search(query: String) {
        searchJob?.cancel()
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            _searchResults.value = emptyList()
            _isSearching.value = false
            return
        }
        searchJob = viewModelScope.launch {
            // Each call cancels the previous job during this delay, so only a query left unchanged
            // for 300 ms reaches the repository.
            delay(300)
            _isSearching.value = true
            try {
                gameRepository.searchGames(trimmed)
                    .onSuccess { _searchResults.value = it }
            } finally {
                _isSearching.value = false
            }
        }
    }

    fun clearSearch() {
        searchJob?.cancel()
        _searchResults.value = emptyList()
        _isSearching.value = false
    }

    fun toggleFavorite(game: Game, onResult: (isFavorited: Boolean) -> Unit) {
        viewModelScope.launch {
            // The current state is sent to the repository, and the returned value decides the new
            // state.
            val alreadyFav = _favoritedIds.value?.contains(game.id) == true
            gameRepository.toggleFavorite(game.id, alreadyFav).onSuccess { nowFav ->
                val updated = _favoritedIds.value.orEmpty().toMutableSet()
                if (nowFav) updated.add(game.id) else updated.remove(game.id)
                _favoritedIds.value = updated
                // This is invoked only on success, never on failure.
                onResult(nowFav)
            }
        }
    }
}

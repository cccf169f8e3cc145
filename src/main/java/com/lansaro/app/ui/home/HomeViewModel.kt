package com.lansaro.app.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.repository.GameRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * ViewModel untuk layar Home: memuat game unggulan, daftar game (bertahap
 * per halaman), favorit, rekomendasi, game yang terakhir dimainkan, game
 * terbaru dan game terlaris per periode, serta pencarian game.
 */
class HomeViewModel(private val gameRepository: GameRepository) : ViewModel()
{

    /** daftar game, dimuat per halaman */
    private val _games = MutableLiveData<List<Game>>(emptyList())
    val games: LiveData<List<Game>> = _games

    /** game unggulan */
    private val _featured = MutableLiveData<List<Game>>()
    val featured: LiveData<List<Game>> = _featured

    /** game paling banyak dimainkan untuk periode yang dipilih */
    private val _mostPlayed = MutableLiveData<List<Game>>()
    val mostPlayed: LiveData<List<Game>> = _mostPlayed

    /** rekomendasi game */
    private val _suggestions = MutableLiveData<List<Game>>()
    val suggestions: LiveData<List<Game>> = _suggestions

    /** game yang terakhir dimainkan */
    private val _recentlyPlayed = MutableLiveData<List<Game>>()
    val recentlyPlayed: LiveData<List<Game>> = _recentlyPlayed

    /** game terbaru */
    private val _latestGames = MutableLiveData<List<Game>>()
    val latestGames: LiveData<List<Game>> = _latestGames

    /** periode ranking yang dipilih: "7d", "30d", "all" */
    private val _selectedPeriod = MutableLiveData(PERIOD_7D)
    val selectedPeriod: LiveData<String> = _selectedPeriod

    /** true selama data Home dimuat */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /** true selama halaman game berikutnya dimuat */
    private val _isLoadingMoreGames = MutableLiveData(false)
    val isLoadingMoreGames: LiveData<Boolean> = _isLoadingMoreGames

    /** true selama game terlaris dimuat */
    private val _isMostPlayedLoading = MutableLiveData(false)
    val isMostPlayedLoading: LiveData<Boolean> = _isMostPlayedLoading

    /** pesan error terakhir */
    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    /** id game yang difavoritkan user, dipakai saat toggle favorit */
    private val _favoritedIds = MutableLiveData<Set<Int>>(emptySet())
    val favoritedIds: LiveData<Set<Int>> = _favoritedIds

    /** hasil pencarian game dari server; kosong kalau keyword kosong */
    private val _searchResults = MutableLiveData<List<Game>>(emptyList())
    val searchResults: LiveData<List<Game>> = _searchResults

    /** true selama pencarian berjalan */
    private val _isSearching = MutableLiveData(false)
    val isSearching: LiveData<Boolean> = _isSearching

    /**
     * Cari game lewat server dengan debounce 300ms.
     *
     * @param query keyword yang diketik user (di-trim dulu). Kosong = hasil dikosongkan
     */
    fun search(query: String)
    {
        // The previous search is cancelled before the empty check, so a pending search cannot
        // write results after they were cleared.
        searchJob?.cancel()
        val keyword = query.trim()
        if(keyword.isEmpty())
        {
            // keyword kosong: kosongkan hasil pencarian
            _searchResults.value = emptyList()
            _isSearching.value = false
            return
        }
        // Typing again within 300ms cancels this job during the delay, so only the last keyword
        // reaches the server.
        searchJob = viewModelScope.launch {
            // debounce: search baru jalan kalau user berhenti ngetik selama 300ms
            delay(300)

            // The flag is set only after the debounce, so a cancelled keystroke never shows the
            // searching state.
            _isSearching.value = true
            try{
                val result = gameRepository.searchGames(keyword)
                result.onSuccess{ _searchResults.value = it }
                result.exceptionOrNull()?.let{ _errorMessage.value = it.message }
            }
            finally
            {
                _isSearching.value = false
            }
        }
    }

    private var searchJob: Job? = null

    /** Batalkan pencarian yang berjalan dan kosongkan hasilnya. */
    fun clearSearch()
    {
        searchJob?.cancel()
        _searchResults.value = emptyList()
        _isSearching.value = false
    }
    /** true kalau load tambahan masih mungkin (halaman terakhir belum tercapai) */
    private var hasMoreGames = true

    /**
     * This is the number of games already in the list, and the next page starts here.
     */
    private var gamesOffset = 0

    /** true selama [loadMoreGames] berjalan, supaya tidak ada request ganda */
    private var isFetchingMoreGames = false

    /** batas waktu setiap pemuatan data; lewat dari ini loading dihentikan supaya spinner tidak menggantung */
    private val REQUEST_TIMEOUT_MS = 20_000L

    /**
     * [homeLoadGeneration] naik setiap kali loadHome dipanggil; hanya
     * generasi terbaru yang boleh mematikan [isLoading], supaya request lama
     * tidak mematikan spinner milik request baru.
     */
    private var loadHomeJob: Job? = null
    private var homeLoadGeneration = 0

    /**
     * Muat semua data Home secara paralel, dibatasi [REQUEST_TIMEOUT_MS].
     * Request sebelumnya (kalau masih berjalan) dibatalkan.
     */
    fun loadHome()
    {
        // batalkan request lama (kalau masih berjalan) supaya tidak tumpang tindih
        loadHomeJob?.cancel()
        loadMoreGamesJob?.cancel()

        // The generation is bumped before the new job starts, so when the cancelled job's finally
        // block runs later it sees a stale number and leaves the new spinner on.
        val myGeneration  = ++homeLoadGeneration
        android.util.Log.d(TAG, "loadHome() dipanggil, generasi=$myGeneration")

        // Paging restarts from the fresh first page. The old loadMoreGames job was cancelled
        // above, so the fetching flag is cleared here too.
        gamesOffset = 0
        hasMoreGames = true
        isFetchingMoreGames = false

        loadHomeJob = viewModelScope.launch {
            _isLoading.value = true
            try
            {
                // withTimeoutOrNull mengembalikan null (bukan exception) kalau waktu habis
                val completed = withTimeoutOrNull(REQUEST_TIMEOUT_MS) {
                    val featuredDeferred       = async { gameRepository.getFeatured() }
                    val gamesDeferred          = async { gameRepository.getGames(limit = PAGE_SIZE, offset = 0) }
                    val favoritesDeferred      = async { gameRepository.getFavorites() }
                    val suggestionsDeferred   = async { gameRepository.getSuggestions() }
                    val latestDeferred        = async { gameRepository.getLatestGames() }
                    val recentlyPlayedDeferred= async { gameRepository.getRecentlyPlayed() }

                    // Results are awaited in this order, so a slow featured request holds back
                    // publishing the others even if they already finished.
                    featuredDeferred.await().onSuccess { _featured.value = it }
                        .onFailure { _errorMessage.value = it.message }

                    gamesDeferred.await().also { result ->
                        result.onSuccess { firstPage ->
                            _games.value = firstPage
                            gamesOffset = firstPage.size
                            // A full first page means there may be more. For example, 12 games
                            // gives offset 12 and more to load, while 7 games gives offset 7 and
                            // no more.
                            hasMoreGames = firstPage.size >= PAGE_SIZE
                        }
                        result.onFailure { _errorMessage.value = it.message }
                        android.util.Log.d(TAG, "[gen=$myGeneration] games halaman pertama selesai, hasMore=$hasMoreGames")
                    }
                    // kalau gagal (misal belum login), diabaikan tanpa pesan error
                    favoritesDeferred.await().onSuccess{ favoriteGames -> _favoritedIds.value = favoriteGames.map{ it.id }.toSet() }
                    suggestionsDeferred.await().onSuccess { _suggestions.value = it }
                        .onFailure { _errorMessage.value = it.message }
                    // A failure here is ignored with no error message, the same as favorites.
                    recentlyPlayedDeferred.await().onSuccess { _recentlyPlayed.value = it }
                    latestDeferred.await().onSuccess { _latestGames.value = it }
                        .onFailure { _errorMessage.value = it.message }
                }
                // The block always ends with a non-null Result, so null means the timeout
                // cancelled it and every async child with it.
                if(completed==null){
                    // salah satu request tidak selesai dalam batas waktu: beri tahu user
                    android.util.Log.w(TAG, "[gen=$myGeneration] TIMEOUT ${REQUEST_TIMEOUT_MS / 1000} detik tercapai - loading dipaksa berhenti")
                    _errorMessage.value="Waktu muat data habis. Cek koneksi internet lalu coba refresh lagi."
                }

            } finally {
                // hanya generasi terbaru yang boleh mematikan spinner
                if (myGeneration == homeLoadGeneration) {_isLoading.value = false}
            }
        }
        // "Game Terlaris" ikut di-load berdasarkan periode yang terakhir dipilih.
        loadMostPlayed(_selectedPeriod.value ?: PERIOD_7D)
        }
    companion object {
        private const val TAG = "HomeViewModel"

        /** ukuran halaman daftar game */
        const val PAGE_SIZE = 12

        const val PERIOD_7D = "7d"
        const val PERIOD_30D = "30d"
        const val PERIOD_ALL = "all"
    }

    /** Muat halaman game berikutnya. */
    private var loadMoreGamesJob: Job? = null

    fun loadMoreGames()
    {
        if (!hasMoreGames){
            android.util.Log.d(TAG, "loadMoreGames() dilewati: hasMoreGames=false (sudah di ujung data)")
            return //udah di ujung data
        }

        // Offset 0 means loadHome's first page has not landed (still loading, or it failed and
        // the old list stays), so a page from there would repeat it.
        if (isFetchingMoreGames || gamesOffset == 0)
        {
            android.util.Log.d(TAG, "loadMoreGames() dilewati: masih ada request lain yang berjalan")
            return
        }
        isFetchingMoreGames = true

        android.util.Log.d(TAG, "loadMoreGames() mulai, offset=$gamesOffset")
        loadMoreGamesJob=viewModelScope.launch {
            _isLoadingMoreGames.value = true
            try
            {
                // sama seperti loadHome: dibatasi waktu supaya loading tidak menggantung
                val pageResult = withTimeoutOrNull(REQUEST_TIMEOUT_MS) {
                    // The offset is read when the request runs. Failure and timeout leave it and
                    // hasMoreGames unchanged, so a later call retries the same page.
                    val result = gameRepository.getGames(limit = PAGE_SIZE, offset = gamesOffset)
                    result.onSuccess { fetchedGames ->
                        if (fetchedGames.isEmpty()){
                            // An empty page stops paging without touching the list.
                            hasMoreGames = false // respon kosong: tidak ada data lagi
                        } else {
                            // With 12 games shown and 12 fetched, the list grows to 24 and the
                            // offset becomes 24.
                            _games.value = (_games.value ?: emptyList()) + fetchedGames
                            gamesOffset += fetchedGames.size
                            // halaman penuh berarti mungkin masih ada halaman berikutnya
                            hasMoreGames = fetchedGames.size >= PAGE_SIZE
                        }
                        android.util.Log.d(TAG, "loadMoreGames() dapat ${fetchedGames.size} game baru, total offset=$gamesOffset, hasMore=$hasMoreGames")
                    }
                    result.onFailure { error ->
                        // gagal memuat halaman berikutnya tidak fatal: cukup laporkan pesan error
                        _errorMessage.value = error.message
                        android.util.Log.w(TAG, "loadMoreGames() gagal: ${error.message}")
                    }
                    // Returning the Result keeps the block non-null, so a null here can only mean
                    // the timeout was hit.
                    result
                }
                if (pageResult == null)
                {
                    android.util.Log.w(TAG, "loadMoreGames() TIMEOUT ${REQUEST_TIMEOUT_MS / 1000} detik - dipaksa berhenti supaya tidak nyangkut selamanya")
                }
            }
            finally
            {
                // This runs on success, failure, timeout and cancellation, so later calls are
                // never blocked by a stuck flag.
                isFetchingMoreGames = false
                _isLoadingMoreGames.value = false
            }
        }
    }

    /**
     * Ganti periode ranking "Game Terlaris". Tidak memuat ulang kalau
     * periodenya sama dengan yang sedang dipilih.
     */
    fun selectPeriod(period: String)
    {
        // The period is not checked against the PERIOD constants, so any string is passed to the
        // repository.
        if (_selectedPeriod.value == period) return

        _selectedPeriod.value = period
        loadMostPlayed(period)
    }

    private var loadMostPlayedJob: Job? = null
    private var mostPlayedLoadGeneration = 0
    // generasi dipakai supaya hanya request terbaru yang mematikan spinner
    private fun loadMostPlayed(period: String)
    {
        loadMostPlayedJob?.cancel()
        val generation = ++mostPlayedLoadGeneration
        loadMostPlayedJob = viewModelScope.launch {
            _isMostPlayedLoading.value = true
            try
            {
                // On timeout no error message is set, and the previous list stays.
                withTimeoutOrNull(REQUEST_TIMEOUT_MS) {
                    gameRepository.getMostPlayed(period)
                        .onSuccess { _mostPlayed.value = it }
                        .onFailure { _errorMessage.value = it.message }
                }
            }
            finally
            {
                // A cancelled older job can reach this finally after the newer job has set the
                // flag to true, so only the latest generation may clear it.
                if (generation == mostPlayedLoadGeneration) {_isMostPlayedLoading.value = false}
            }
        }
    }

    /**
     * Toggle favorit sebuah game. Setelah berhasil, [_favoritedIds] ikut
     * diperbarui tanpa memuat ulang seluruh list.
     *
     * @param onResult dipanggil dengan status favorit yang baru
     */
    fun toggleFavorite(game: Game, onResult: (isFavorite: Boolean) -> Unit)
    {
        viewModelScope.launch {
            // The current state is read when the coroutine runs. It tells the repository which way
            // to toggle.
            val currentlyFavorite = _favoritedIds.value?.contains(game.id) == true
            gameRepository.toggleFavorite(game.id, currentlyFavorite)
                .onSuccess {
                    val updated = (_favoritedIds.value ?: emptySet()).toMutableSet()
                    if(it){
                        updated.add(game.id)
                    }else{
                        updated.remove(game.id)
                    }
                    _favoritedIds.value = updated
                    // onResult is called only on success. On failure only the error message is
                    // set.
                    onResult(it)
                }
                .onFailure { _errorMessage.value = it.message }
        }
    }
}

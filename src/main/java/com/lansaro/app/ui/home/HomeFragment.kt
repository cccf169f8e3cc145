/*
 * Builds the home screen as a single three-column grid that loads further pages as the user
 * scrolls. The grid's adapter supplies the header, game cells and loading and empty states.
 * onViewCreated wires the grid, the scroll listener, search and the LiveData observers, then calls
 * loadHome. The header's carousels, period chips and their observers are set up only when the
 * adapter reports through onHeaderCreated that the header was built. Game taps from every list go
 * through openGame, and favorite taps go through toggleFavorite. View state exists only between
 * onCreateView and onDestroyView, which is why maybeLoadMore checks _binding before doing
 * anything.
 */
package com.lansaro.app.ui.home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansaro.app.LansaRoApp
import com.lansaro.app.R
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.databinding.FragmentHomeBinding
import com.lansaro.app.databinding.ItemHomeHeaderBinding
import com.lansaro.app.ui.player.GameLauncher
import com.lansaro.app.utils.ViewModelFactory

class HomeFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the fragment instance can outlive its
     * view.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws NullPointerException if read outside the view lifecycle, so late callbacks must check
     * _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var homeAdapter: HomeAdapter
    /**
     * Kept as a field so maybeLoadMore can ask it for the last visible position.
     */
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Assigned from the onHeaderCreated callback, so it stays null until the adapter builds the
     * header row.
     */
    private var headerBinding: ItemHomeHeaderBinding? = null

    /**
     * These are assigned only in setupHeader, so reading them before the header exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var featuredAdapter: FeaturedAdapter
    private lateinit var suggestionAdapter: SuggestionAdapter
    /**
     * recentlyPlayedAdapter and latestAdapter are separate instances of SuggestionAdapter, each
     * feeding its own carousel.
     */
    private lateinit var recentlyPlayedAdapter: SuggestionAdapter
    private lateinit var latestAdapter: SuggestionAdapter
    private lateinit var mostPlayedAdapter: MostPlayedAdapter
    private lateinit var searchAdapter: SearchSuggestionAdapter

    /**
     * The factory runs lazily on first access, here the first observe call; the cast throws
     * ClassCastException if the application is not LansaRoApp.
     */
    private val viewModel: HomeViewModel by viewModels {
        val app = requireActivity().application as LansaRoApp
        ViewModelFactory { HomeViewModel(GameRepository(app.apiService)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lebar span tiap posisi di grid ditentukan oleh adapter.
        homeAdapter = HomeAdapter(
            onHeaderCreated = { header ->
                headerBinding = header
                setupHeader(header)
            },
            onGameClick = { game -> openGame(game) },
            onFavoriteClick = { game -> toggleFavorite(game) }
        )

        // The span count 3 is also passed to spanSizeForPosition, so both must change together or
        // row widths will not fit the grid.
        gridLayoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    homeAdapter.spanSizeForPosition(position, 3)
            }
        }
        binding.recyclerHome.layoutManager = gridLayoutManager
        binding.recyclerHome.adapter = homeAdapter

        // Suporte paging: deteksi scroll mendekati bawah, panggil loadMoreGames.
        //
        // Pakai DY (delta scroll) sebagai triger utama + scroll idle sebagai backup.
        binding.recyclerHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Upward or zero scroll is ignored, which also skips the zero-delta onScrolled
                // calls RecyclerView makes after a layout.
                if (dy <= 0) return
                maybeLoadMore()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A fling that comes to rest near the bottom gets one more check here, even if the
                // last frames had no useful dy.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d(TAG_FRAGMENT, "scroll IDLE, cek maybeLoadMore sekali lagi")
                    maybeLoadMore()
                }
            }
        })

        setupSearch()

        // Posting the check runs it after the new items are laid out, so a first page too short to
        // fill the screen still asks for the next page without any scroll.
        viewModel.games.observe(viewLifecycleOwner) { games ->
            homeAdapter.submitGames(games)
            // Lazy measure setelah konten di-render supaya loadMoreGames bisa trigger
            // walau scroll belum sampai axis bottom
            binding.recyclerHome.post { maybeLoadMore() }
        }
        viewModel.favoritedIds.observe(viewLifecycleOwner) { ids ->
            homeAdapter.updateFavoritedIds(ids)
        }
        viewModel.isLoadingMoreGames.observe(viewLifecycleOwner) { isLoadingMore ->
            homeAdapter.setLoadingMore(isLoadingMore)
        }
        // Both flags use the games value current at this moment, so a games update alone does not
        // recompute them; for example, isLoading false with no games shows the empty state and
        // hides the progress bar.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            homeAdapter.setShowEmptyState(!isLoading && (viewModel.games.value?.isEmpty() ?: true))
            // Progress loading awal hanya tampil kalau belum ada game sama sekali.
            binding.progressInitial.visibility =
                if (isLoading && (viewModel.games.value?.isEmpty() ?: true)) View.VISIBLE else View.GONE
        }
        // Null messages are skipped.
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        }

        // This runs on every onViewCreated, including when the view is recreated while the
        // fragment stays on the back stack.
        viewModel.loadHome()
    }

    /**
     * The header observers are bound to viewLifecycleOwner, so they are dropped when the view is
     * destroyed.
     */
    private fun setupHeader(h: ItemHomeHeaderBinding) {
        featuredAdapter = FeaturedAdapter { game -> openGame(game) }
        h.recyclerFeatured.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        h.recyclerFeatured.adapter = featuredAdapter

        mostPlayedAdapter = MostPlayedAdapter { game -> openGame(game) }
        h.recyclerMostPlayed.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        h.recyclerMostPlayed.adapter = mostPlayedAdapter

        suggestionAdapter = SuggestionAdapter { game -> openGame(game) }
        h.recyclerSuggestions.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        h.recyclerSuggestions.adapter = suggestionAdapter

        recentlyPlayedAdapter = SuggestionAdapter { game -> openGame(game) }
        h.recyclerRecentlyPlayed.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        h.recyclerRecentlyPlayed.adapter = recentlyPlayedAdapter

        latestAdapter = SuggestionAdapter { game -> openGame(game) }
        h.recyclerLatest.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        h.recyclerLatest.adapter = latestAdapter

        setupPeriodChips(h)

        // Observe data sections
        viewModel.featured.observe(viewLifecycleOwner) { list ->
            featuredAdapter.submitList(list)
            // Sembunyikan carousel featured kalau belum ada konten
            h.recyclerFeatured.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
        // Unlike featured and recently played, this carousel is not hidden when its list is empty.
        viewModel.mostPlayed.observe(viewLifecycleOwner) { list ->
            mostPlayedAdapter.submitList(list)
        }
        viewModel.recentlyPlayed.observe(viewLifecycleOwner) { list ->
            recentlyPlayedAdapter.submitList(list)
            // Sembunyiin label DAN list kalau belum ada riwayat main.
            val vis = if (list.isEmpty()) View.GONE else View.VISIBLE
            h.textRecentlyPlayedLabel.visibility = vis
            h.recyclerRecentlyPlayed.visibility = vis
        }
        viewModel.suggestions.observe(viewLifecycleOwner) { list ->
            suggestionAdapter.submitList(list)
        }
        viewModel.latestGames.observe(viewLifecycleOwner) { list ->
            latestAdapter.submitList(list)
        }
    }

    private fun setupSearch() {
        // Adapter sederhana dipakai untuk dropdown bawah search bar.
        // Klik item -> buka game.
        searchAdapter = SearchSuggestionAdapter { game -> openGame(game) }
        binding.recyclerSearchSuggestions.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSearchSuggestions.adapter = searchAdapter

        binding.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string; the query goes to search untrimmed, but
                // the results observer trims it.
                val q = s?.toString().orEmpty()
                // Tombol X hanya kelihatan kalau ada teks.
                binding.buttonClearSearch.visibility =
                    if (q.isEmpty()) View.GONE else View.VISIBLE
                // Runs on every edit, including the change to empty text that the clear actions
                // cause.
                viewModel.search(q)
            }
        })

        binding.buttonClearSearch.setOnClickListener {
            // Clearing fires afterTextChanged, which calls search with an empty string and hides
            // the X button before clearSearch runs.
            binding.inputSearch.text?.clear()
            viewModel.clearSearch()
        }

        // Klik area gelap -> kosongkan pencarian dan tutup dropdown.
        binding.searchScrim.setOnClickListener {
            binding.inputSearch.text?.clear()
            viewModel.clearSearch()
        }

        viewModel.searchResults.observe(viewLifecycleOwner) { list ->
            val query = binding.inputSearch.text?.toString()?.trim().orEmpty()
            searchAdapter.submitList(list)
            // Example: for the query "abc" with no results, the list is hidden, the empty message
            // is shown and the scrim is shown.
            val queryActive = query.isNotEmpty()
            // Dropdown list ditampilkan kalau ada hasil.
            binding.recyclerSearchSuggestions.visibility =
                if (list.isEmpty()) View.GONE else View.VISIBLE
            // Pesan "game nggak ditemukan" hanya muncul kalau query punya isi.
            binding.textSearchEmpty.visibility =
                if (queryActive && list.isEmpty()) View.VISIBLE else View.GONE
            // Scrim menggelapkan konten di bawah saat user lagi search aktif.
            binding.searchScrim.visibility =
                if (queryActive) View.VISIBLE else View.GONE
        }
    }

    /**
     * Pilihan chip periode. Tap -> ViewModel.selectPeriod; tampilan chip terpilih
     * diatur manual lewat background dan warna teks.
     */
    private fun setupPeriodChips(h: ItemHomeHeaderBinding) {
        // Compared by equality with selectedPeriod, so they are the ViewModel's own values.
        val chips = mapOf(
            h.chipPeriod7d to HomeViewModel.PERIOD_7D,
            h.chipPeriod30d to HomeViewModel.PERIOD_30D,
            h.chipPeriodAll to HomeViewModel.PERIOD_ALL
        )

        // Listener klik manual per chip.
        for ((chip, periodValue) in chips) {
            // A tap only asks the ViewModel to change the period; the chip's look changes only
            // when the selectedPeriod observer below runs.
            chip.setOnClickListener { viewModel.selectPeriod(periodValue) }
        }

        // Sinkronkan UI ke state terkini setiap ada perubahan periode.
        viewModel.selectedPeriod.observe(viewLifecycleOwner) { period ->
            for ((chip, periodValue) in chips) {
                // Exactly one chip is marked selected when period equals one of the three values;
                // if it matches none, no chip is marked.
                val selected = periodValue == period
                chip.setBackgroundResource(
                    if (selected) R.drawable.bg_chip_selected
                    else R.drawable.bg_chip
                )
                // Context.getColor resolves the color for the current theme and needs API 23 or
                // newer.
                chip.setTextColor(
                    requireContext().getColor(
                        if (selected) R.color.ka_white
                        else R.color.ka_text_secondary
                    )
                )
            }
        }
    }

    private fun openGame(game: Game) {
        // The activity is passed together with this fragment's child fragment manager, so the
        // launcher can choose how to present the game.
        GameLauncher.open(requireActivity(), childFragmentManager, game)
    }

    private fun toggleFavorite(game: Game) {
        // requireContext throws if the callback fires after the fragment has been detached.
        viewModel.toggleFavorite(game) { added ->
            val msg = if (added) "Ditambahkan ke favorit" else "Dihapus dari favorit"
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Cek apakah user sudah scroll mendekati bawah, lalu panggil `loadMoreGames`
     * di ViewModel untuk append batch berikutnya.
     */
    private fun maybeLoadMore() {
        if (_binding == null) {
            Log.d(TAG_FRAGMENT, "maybeLoadMore: binding null, skip")
            return
        }
        // Returns the adapter position of the last visible item, or NO_POSITION when nothing is
        // laid out yet.
        val lastVisible = gridLayoutManager.findLastVisibleItemPosition()
        if (lastVisible == RecyclerView.NO_POSITION) {
            Log.d(TAG_FRAGMENT, "maybeLoadMore: lastVisible NO_POSITION, skip")
            return
        }
        val total = homeAdapter.itemCount
        // Example: with 40 items the threshold is 40 - 6 - 1 = 33, so loading starts once position
        // 33 comes into view, leaving six items below it.
        val threshold = total - PREFETCH_THRESHOLD - 1
        Log.d(TAG_FRAGMENT, "maybeLoadMore: lastVisible=$lastVisible totalItems=$total threshold=$threshold")
        // A short list gives a negative threshold (5 items gives -2), so any visible item triggers
        // a load. The call can repeat on every downward scroll frame until the item count grows.
        // The header is always item 0, so only a row below it (a game) can ask for the next page.
        if (total > 1 && lastVisible >= threshold) {
            // Any guard against duplicate or concurrent page loads must come from loadMoreGames,
            // because this method can call it many times in a row.
            viewModel.loadMoreGames()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both bindings are dropped so the fragment holds no views while it sits on the back
        // stack.
        headerBinding = null
        _binding = null
    }

    companion object {
        /**
         * How many items must remain below the last visible one before the next page is requested.
         */
        private const val PREFETCH_THRESHOLD = 6
        private const val TAG_FRAGMENT = "HomeFragment"
    }
}

/*
 * Runs a category browser with three parts: a horizontal row of category chips, a paged
 * three-column grid of games and a search box whose suggestions replace the category content while
 * a term is entered. Data flows one way, from CategoryViewModel LiveData, observed with the view
 * lifecycle, into the adapters and visibility flags. User actions (chip taps, scrolling, typing,
 * favorite toggles) call back into the view model. Views exist only between onCreateView and
 * onDestroyView, so code that runs later must check the binding first.
 */
package com.lansaro.app.ui.category

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.databinding.FragmentCategoryBinding
import com.lansaro.app.ui.home.GameAdapter
import com.lansaro.app.ui.home.SearchSuggestionAdapter
import com.lansaro.app.ui.player.GameLauncher
import com.lansaro.app.utils.ViewModelFactory

class CategoryFragment : Fragment() {

    private var _binding: FragmentCategoryBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so anything that runs later must
     * check _binding directly.
     */
    private val binding get() = _binding!!
    private lateinit var chipAdapter: CategoryChipAdapter
    private lateinit var gameAdapter: GameAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var searchAdapter: SearchSuggestionAdapter

    /**
     * The factory runs on first access, which needs an attached activity whose application is
     * LansaRoApp.
     */
    private val viewModel: CategoryViewModel by viewModels {
        val app = requireActivity().application as LansaRoApp
        ViewModelFactory { CategoryViewModel(GameRepository(app.apiService)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null category from the chip callback is passed on as a null slug.
        chipAdapter = CategoryChipAdapter { category ->
            viewModel.loadGames(category?.slug)
        }
        binding.recyclerChips.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerChips.adapter = chipAdapter

        gameAdapter = GameAdapter(
            { openGame(it) },
            { toggleFavorite(it) }
        )
        gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerGames.layoutManager = gridLayoutManager
        binding.recyclerGames.adapter = gameAdapter
        binding.recyclerGames.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolling checks for more pages; upward scrolls and dy of 0 do
                // nothing.
                if (dy <= 0) return
                maybeLoadMore()
            }
        })

        searchAdapter = SearchSuggestionAdapter { game -> openGame(game) }
        binding.recyclerSearchSuggestions.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSearchSuggestions.adapter = searchAdapter

        setupSearch()

        viewModel.categories.observe(viewLifecycleOwner) { chipAdapter.submitList(it) }
        viewModel.games.observe(viewLifecycleOwner) {
            gameAdapter.submitList(it)
            // Posted so the check runs after the grid lays out the new list. It also pulls the
            // next page when the list is too short to scroll, since no positive dy would ever
            // arrive.
            binding.recyclerGames.post { maybeLoadMore() }
        }
        viewModel.favoritedIds.observe(viewLifecycleOwner) { gameAdapter.updateFavoritedIds(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.progressInitial.visibility = if (loading && (viewModel.games.value ?: emptyList()).isEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.searchResults.observe(viewLifecycleOwner) { results ->
            val term = binding.inputSearch.text?.toString()?.trim().orEmpty()
            searchAdapter.submitList(results)
            binding.recyclerSearchSuggestions.visibility = if (results.isEmpty()) View.GONE else View.VISIBLE
            binding.textSearchEmpty.visibility = if (term.isNotEmpty() && results.isEmpty()) View.VISIBLE else View.GONE
            binding.layoutCategoryContent.visibility = if (term.isEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.loadCategories()
        viewModel.loadGames()
    }

    // Requests the next page once the last visible item is close to the end of the list.
    private fun maybeLoadMore() {
        // Also reached from a posted runnable, which may run after the view is destroyed.
        if (_binding == null) return
        val lastVisible = gridLayoutManager.findLastVisibleItemPosition()
        if (lastVisible == RecyclerView.NO_POSITION) return
        val total = gameAdapter.itemCount
        // Example: with 30 items and a threshold of 6, loading starts once position 23 or later is
        // visible. An empty adapter never triggers it.
        if (total > 0 && lastVisible >= total - PREFETCH_THRESHOLD - 1) {
            viewModel.loadMoreGames()
        }
    }

    private fun setupSearch() {
        binding.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, including clearing, so search also receives an empty term.
                val term = s?.toString().orEmpty()
                binding.buttonClearSearch.visibility = if (term.isEmpty()) View.GONE else View.VISIBLE
                viewModel.search(term)
            }
        })

        binding.buttonClearSearch.setOnClickListener {
            // Clearing fires afterTextChanged first, which hides this button and calls search with
            // an empty term, then clearSearch runs.
            binding.inputSearch.text?.clear()
            viewModel.clearSearch()
        }
    }

    private fun openGame(game: Game) {
        GameLauncher.open(requireActivity(), childFragmentManager, game)
    }

    private fun toggleFavorite(game: Game) {
        // The callback receives the game's new favorite state, which chooses the toast text.
        viewModel.toggleFavorite(game) { isFav ->
            val msg = if (isFav) "Ditambahkan ke favorit" else "Dihapus dari favorit"
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops this fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        /**
         * Counted in items, not grid rows.
         */
        private const val PREFETCH_THRESHOLD = 6
    }
}

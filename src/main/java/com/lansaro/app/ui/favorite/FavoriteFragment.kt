/*
 * Shows the user's favorite games in a three-column grid with a search box, backed by a
 * FavoriteViewModel built on a GameRepository over the app's apiService. Each emission of the
 * favorites LiveData replaces the adapter list and marks every listed game as favorited. After
 * each update, and on every downward scroll, maybeLoadMore asks the view model for the next page
 * when the last visible item nears the end. The search text and the clear button both pass the
 * query to the view model. The list reloads on every resume and after a removal's callback.
 */
package com.lansaro.app.ui.favorite

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansaro.app.LansaRoApp
import com.lansaro.app.data.model.Game
import com.lansaro.app.data.repository.GameRepository
import com.lansaro.app.databinding.FragmentFavoriteBinding
import com.lansaro.app.ui.home.GameAdapter
import com.lansaro.app.ui.player.GameLauncher
import com.lansaro.app.utils.ViewModelFactory

class FavoriteFragment : Fragment() {

    private var _binding: FragmentFavoriteBinding? = null
    /**
     * Throws once _binding is null, so callbacks that can run after onDestroyView check _binding
     * instead.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: GameAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    private val viewModel: FavoriteViewModel by viewModels {
        val app = requireActivity().application as LansaRoApp
        ViewModelFactory { FavoriteViewModel(GameRepository(app.apiService)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first callback opens a game and the second removes it from favorites.
        adapter = GameAdapter({ openGame(it) }, { removeFavorite(it) })
        gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerFavorites.layoutManager = gridLayoutManager
        binding.recyclerFavorites.adapter = adapter
        binding.recyclerFavorites.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls (positive dy) can start paging, so upward scrolls and dy
                // of zero are ignored.
                if (dy <= 0) return
                maybeLoadMore()
            }
        })
        setupSearch()

        viewModel.favorites.observe(viewLifecycleOwner) { games ->
            adapter.submitList(games)
            adapter.updateFavoritedIds(games.map { it.id }.toSet())
            // Posted so the check runs after the new list is laid out, which also pages further
            // when a short first page cannot be scrolled.
            binding.recyclerFavorites.post { maybeLoadMore() }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.textEmpty.isVisible = !loading && viewModel.favorites.value.isNullOrEmpty()
            binding.progressInitial.isVisible = loading && viewModel.favorites.value.isNullOrEmpty()
        }
    }

    // Requests the next page once the last visible item is close to the end of the list.
    private fun maybeLoadMore() {
        // A posted call can run after the view is destroyed, when the binding no longer exists.
        if (_binding == null) return
        val lastVisible = gridLayoutManager.findLastVisibleItemPosition()
        if (lastVisible == RecyclerView.NO_POSITION) return
        val totalItems = adapter.itemCount
        if (totalItems <= 0) return
        // With 30 items and a threshold of 6, paging starts once position 23 or later is visible,
        // seven items from the end.
        if (lastVisible >= totalItems - PREFETCH_THRESHOLD - 1) {
            viewModel.loadMoreFavorites()
        }
    }

    private fun setupSearch() {
        binding.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString().orEmpty()
                binding.buttonClearSearch.isVisible = query.isNotEmpty()
                viewModel.search(query)
            }
        })
        binding.buttonClearSearch.setOnClickListener {
            binding.inputSearch.text?.clear()
            // Clearing the text also fires afterTextChanged, so the empty query can be sent twice.
            viewModel.search("")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume so favorites changed while this screen was hidden are shown.
        viewModel.loadFavorites()
    }

    private fun openGame(game: Game) {
        GameLauncher.open(requireActivity(), childFragmentManager, game)
    }

    private fun removeFavorite(game: Game) {
        viewModel.removeFavorite(game) {
            Toast.makeText(requireContext(), "Dihapus dari favorit", Toast.LENGTH_SHORT).show()
            // The reload drops the removed game from the grid.
            viewModel.loadFavorites()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here.
        _binding = null
    }

    companion object {
        /**
         * Counted in items from the end of the list.
         */
        private const val PREFETCH_THRESHOLD = 6
    }
}

/*
 * Builds one scrolling list with a header row at position 0, then either game cards or a single
 * empty-state row, then an optional loading footer. The list is driven by four fields: games,
 * favoritedIds, isLoadingMore and showEmptyState. Each setter changes one field and then refreshes
 * the whole list, and getItemCount, getItemViewType and onBindViewHolder all use the same layout,
 * with game i at position i + 1. spanSizeForPosition lets a GridLayoutManager give game cards one
 * cell each and every other row the full width.
 */
package com.lansaro.app.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lansaro.app.R
import com.lansaro.app.data.model.Game
import com.lansaro.app.databinding.ItemGameCardBinding
import com.lansaro.app.databinding.ItemHomeEmptyBinding
import com.lansaro.app.databinding.ItemHomeHeaderBinding
import com.lansaro.app.databinding.ItemHomeLoadingFooterBinding

class HomeAdapter(
    private val onHeaderCreated: (ItemHomeHeaderBinding) -> Unit,
    private val onGameClick: (Game) -> Unit,
    private val onFavoriteClick: (Game) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_GAME = 1
        const val TYPE_LOADING = 2
        const val TYPE_EMPTY = 3
    }

    /**
     * These fields are the only state behind the item layout, so they must change only through the
     * setters below, which notify the RecyclerView.
     */
    private var games: List<Game> = emptyList()
    private var favoritedIds: Set<Int> = emptySet()
    private var isLoadingMore = false
    private var showEmptyState = false

    fun submitGames(newGames: List<Game>) {
        games = newGames
        // There is no diff here: each submission rebinds every row, including the header and
        // footer.
        notifyDataSetChanged()
    }

    fun updateFavoritedIds(ids: Set<Int>) {
        if (ids != favoritedIds) {
            favoritedIds = ids
            // With no games there are no cards to recolor, so the refresh is skipped, although the
            // new ids are still stored for later binds.
            if (games.isNotEmpty()) {
                notifyDataSetChanged()
            }
        }
    }

    fun setLoadingMore(loading: Boolean) {
        if (isLoadingMore != loading) {
            isLoadingMore = loading
            notifyDataSetChanged()
        }
    }

    fun setShowEmptyState(show: Boolean) {
        if (showEmptyState != show) {
            showEmptyState = show
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // Header (1) + game rows or the empty item + optional loading footer
        val rowCount = if (games.isEmpty()) {
            if (showEmptyState) 1 else 0
        } else {
            games.size
        }
        // For example, 10 games while loading more gives 1 + 10 + 1 = 12. No games with the empty
        // state and loading gives 3, and no games with neither gives just the header.
        return 1 + rowCount + if (isLoadingMore) 1 else 0
    }

    override fun getItemViewType(position: Int) = when {
        position == 0 -> TYPE_HEADER
        // With no games, position 1 is the empty row only when it is shown; otherwise the row
        // after the header is the loading footer.
        games.isEmpty() -> if (showEmptyState && position == 1) TYPE_EMPTY else TYPE_LOADING
        // Game rows cover positions 1 to games.size, so with 10 games position 11 is the footer.
        position > games.size -> TYPE_LOADING
        else -> TYPE_GAME
    }

    /**
     * Span size for GridLayoutManager. Header/footer/empty span the full row;
     * game cards each occupy one cell of the grid.
     */
    fun spanSizeForPosition(position: Int, totalSpan: Int): Int {
        // With totalSpan 2, for example, cards sit two to a row, while header, empty and footer
        // rows take both cells.
        return if (getItemViewType(position) == TYPE_GAME) 1 else totalSpan
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemHomeHeaderBinding.inflate(inflater, parent, false)
                // The callback runs when a header holder is created, not on each bind, so any
                // setup it performs on the header stays in place while that holder is reused.
                onHeaderCreated(binding)
                HeaderViewHolder(binding)
            }
            TYPE_LOADING -> LoadingViewHolder(
                ItemHomeLoadingFooterBinding.inflate(inflater, parent, false)
            )
            TYPE_EMPTY -> EmptyViewHolder(
                ItemHomeEmptyBinding.inflate(inflater, parent, false)
            )
            else -> GameViewHolder(
                ItemGameCardBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameViewHolder) {
            // Subtracting one skips the header at position 0, so position 1 binds games[0].
            holder.bind(games[position - 1])
        }
        // Header, empty and footer ViewHolders have no per-position data to bind.
    }

    class HeaderViewHolder(binding: ItemHomeHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    class LoadingViewHolder(binding: ItemHomeLoadingFooterBinding) : RecyclerView.ViewHolder(binding.root)
    class EmptyViewHolder(binding: ItemHomeEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    inner class GameViewHolder(
        private val binding: ItemGameCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(game: Game) {
            binding.textTitle.text = game.title
            binding.textCategory.text = game.category ?: ""

            Glide.with(binding.imageThumbnail.context)
                .load(game.thumbnailUrl)
                .centerCrop()
                .into(binding.imageThumbnail)

            // Favorite state is read from favoritedIds at bind time, which is why
            // updateFavoritedIds must refresh the rows.
            val isFavorited = favoritedIds.contains(game.id)
            val iconColor = ContextCompat.getColor(
                binding.root.context,
                if (isFavorited) R.color.ka_favorite_active else R.color.ka_favorite_inactive
            )
            binding.buttonFavorite.setColorFilter(iconColor)
            binding.buttonFavorite.alpha = if (isFavorited) 1.0f else 0.85f

            // Both listeners are set again on every bind so a recycled card reports the Game it
            // now shows.
            binding.root.setOnClickListener { onGameClick(game) }
            binding.buttonFavorite.setOnClickListener { onFavoriteClick(game) }
        }
    }
}

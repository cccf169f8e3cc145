/*
 * Shows Game items as grid cards with a favorite button, sending card taps to onGameClick and
 * button taps to onFavoriteClick. Game lists go through ListAdapter's submitList and
 * DIFF_CALLBACK, while favorite state is held apart in favoritedIds and read by
 * GameViewHolder.bind. Because the diff never sees that set, updateFavoritedIds redraws every row
 * itself.
 */
package com.lansaro.app.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lansaro.app.R
import com.lansaro.app.data.model.Game
import com.lansaro.app.databinding.ItemGameCardBinding

class GameAdapter(
    private val onGameClick: (Game) -> Unit,
    private val onFavoriteClick: (Game) -> Unit
) : ListAdapter<Game, GameAdapter.GameViewHolder>(DIFF_CALLBACK) {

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

            // Favorite state comes from the adapter's favoritedIds at bind time, not from Game, so
            // a card changes its color only when it is bound again.
            val isFavorited = favoritedIds.contains(game.id)
            val iconColor = ContextCompat.getColor(
                binding.root.context,
                if (isFavorited) R.color.ka_favorite_active else R.color.ka_favorite_inactive
            )
            binding.buttonFavorite.setColorFilter(iconColor)
            // Inactive buttons are slightly faded as well as tinted, so the two states differ even
            // when the colors are close.
            binding.buttonFavorite.alpha = if (isFavorited) 1.0f else 0.85f

            binding.root.setOnClickListener {
                onGameClick(game)
            }

            binding.buttonFavorite.setOnClickListener {
                onFavoriteClick(game)
            }
        }
    }

    /**
     * Ids of favorited games, replaced as a whole by updateFavoritedIds and read by every bind.
     */
    private var favoritedIds: Set<Int> = emptySet()

    fun updateFavoritedIds(ids: Set<Int>) {
        // Set equality skips the redraw when the same ids arrive again, for example {3, 7}
        // followed by another {3, 7}.
        if (ids != favoritedIds) {
            favoritedIds = ids
            // A full refresh is needed because the diff compares only Game objects and cannot
            // detect a change to favorites.
            notifyDataSetChanged()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Game>() {
            override fun areItemsTheSame(oldItem: Game, newItem: Game): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Game, newItem: Game): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = ItemGameCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

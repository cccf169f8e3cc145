/*
 * Feeds small game cards to a RecyclerView through ListAdapter, and defines GAME_DIFF, which this
 * adapter and SearchSuggestionAdapter share. Each holder shows a title and a Glide-loaded
 * thumbnail, and a click hands its game back to the screen through onGameClick.
 */
package com.lansaro.app.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lansaro.app.data.model.Game
import com.lansaro.app.databinding.ItemSuggestionCardBinding

/** Small horizontal game cards: suggestions, recently played and latest games on Home. */
class SuggestionAdapter(
    private val onGameClick: (Game) -> Unit
) : ListAdapter<Game, SuggestionAdapter.SuggestionViewHolder>(GAME_DIFF) {

    inner class SuggestionViewHolder(
        private val binding: ItemSuggestionCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(game: Game) {
            binding.textTitle.text = game.title
            Glide.with(binding.imageThumbnail.context)
                .load(game.thumbnailUrl)
                .centerCrop()
                .into(binding.imageThumbnail)
            binding.root.setOnClickListener { onGameClick(game) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
        SuggestionViewHolder(
            ItemSuggestionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

/**
 * Rows match by id; contents match only when every field is equal, since Game is a data class.
 * Example: a game whose playCount goes from 10 to 11 keeps its row but is rebound.
 */
internal val GAME_DIFF = object : DiffUtil.ItemCallback<Game>() {
    override fun areItemsTheSame(oldItem: Game, newItem: Game) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Game, newItem: Game) = oldItem == newItem
}

/*
 * Shows games in the search dropdown as rows of title, category and thumbnail, diffed by GAME_DIFF
 * from SuggestionAdapter.kt. Each bind sets every field and replaces the click listener, so a
 * recycled row never keeps the previous game's text or target.
 */
package com.lansaro.app.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lansaro.app.data.model.Game
import com.lansaro.app.databinding.ItemSearchSuggestionBinding

/** Rows of the search dropdown; a tap opens the game. */
class SearchSuggestionAdapter(
    private val onGameClick: (Game) -> Unit
) : ListAdapter<Game, SearchSuggestionAdapter.SearchViewHolder>(GAME_DIFF) {

    inner class SearchViewHolder(
        private val binding: ItemSearchSuggestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(game: Game) {
            binding.textTitle.text = game.title
            // A null category becomes empty text rather than the word null.
            binding.textCategory.text = game.category ?: ""
            Glide.with(binding.imageThumbnail.context)
                .load(game.thumbnailUrl)
                .centerCrop()
                .into(binding.imageThumbnail)
            // The listener captures the game bound now; the next bind of this holder replaces it.
            binding.root.setOnClickListener { onGameClick(game) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder =
        SearchViewHolder(
            ItemSearchSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

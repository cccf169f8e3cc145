/*
 * Shows Game items as banner cards with title, category and a Glide thumbnail, and reports a
 * tapped card's Game through onGameClick. Lists arrive through ListAdapter's submitList,
 * DIFF_CALLBACK decides which rows change, and onBindViewHolder passes each position's Game to
 * BannerViewHolder.bind.
 */
package com.lansaro.app.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lansaro.app.data.model.Game
import com.lansaro.app.databinding.ItemFeaturedBannerBinding

class FeaturedAdapter(
    private val onGameClick: (Game) -> Unit
) : ListAdapter<Game, FeaturedAdapter.BannerViewHolder>(DIFF_CALLBACK) {

    inner class BannerViewHolder(
        private val binding: ItemFeaturedBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(game: Game) {
            binding.textBannerTitle.text = game.title
            // Setting the label on every bind, even to an empty string for a null category,
            // replaces text left over from a recycled holder.
            binding.textBannerCategory.text = game.category ?: ""

            Glide.with(binding.imageBanner.context)
                .load(game.thumbnailUrl)
                .centerCrop()
                .into(binding.imageBanner)

            // The listener is set again on each bind so a recycled card reports the Game it now
            // shows.
            binding.root.setOnClickListener {
                onGameClick(game)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Game>() {
            // Rows match by id, and matched rows are compared with Game's equals to decide whether
            // they need rebinding.
            override fun areItemsTheSame(oldItem: Game, newItem: Game): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Game, newItem: Game): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemFeaturedBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

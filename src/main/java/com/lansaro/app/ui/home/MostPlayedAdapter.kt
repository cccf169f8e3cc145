/*
 * Shows a ranked list of Game cards with rank number, title, a shortened play count and a Glide
 * thumbnail, and reports taps through onGameClick. Lists arrive through submitList and
 * DIFF_CALLBACK. Each card's rank is its position plus one, so after every list change
 * onCurrentListChanged rebinds all cards to keep the ranks in order.
 */
package com.lansaro.app.ui.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lansaro.app.data.model.Game
import com.lansaro.app.databinding.ItemMostPlayedCardBinding

class MostPlayedAdapter(
    private val onGameClick: (Game) -> Unit
) : ListAdapter<Game, MostPlayedAdapter.MostPlayedViewHolder>(DIFF_CALLBACK) {

    inner class MostPlayedViewHolder(
        private val binding: ItemMostPlayedCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(game: Game, rank: Int) {
            binding.textRank.text = rank.toString()
            binding.textTitle.text = game.title
            // The shortened count from formatPlayCount already ends in a space, for example 1500
            // becomes "1.5rb " before the fixed suffix is added.
            binding.textPlayCount.text = "${formatPlayCount(game.playCount)}x dimainkan"

            Glide.with(binding.imageThumbnail.context)
                .load(game.thumbnailUrl)
                .centerCrop()
                .into(binding.imageThumbnail)

            binding.root.setOnClickListener {
                onGameClick(game)
            }
        }

        /**
         * Counts of 1,000,000 and above are divided by a million and counts of 1,000 and above by
         * a thousand, each shown with one decimal. For example, 2,340,000 gives "2.3jt " and 999
         * gives "999 ". String.format uses the default locale, so the decimal separator follows
         * the device settings.
         */
        private fun formatPlayCount(count: Int): String {
            return when {
                count >= 1_000_000 -> String.format("%.1fjt ", count / 1_000_000f)
                count >= 1_000 -> String.format("%.1frb ", count / 1_000f)
                else -> "$count "
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Game>() {
            override fun areItemsTheSame(oldItem: Game, newItem: Game): Boolean {
                // Rows match by id, and matched rows are compared with Game's equals, but
                // onCurrentListChanged rebinds all rows anyway.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Game, newItem: Game): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MostPlayedViewHolder {
        val binding = ItemMostPlayedCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MostPlayedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MostPlayedViewHolder, position: Int) {
        // Ranks start at 1, so the first card is numbered 1.
        holder.bind(getItem(position), position + 1)
    }

    // The diff leaves moved or shifted games with unchanged contents unbound, so every card is
    // bound again to show its new rank.
    override fun onCurrentListChanged(previousList: MutableList<Game>, currentList: MutableList<Game>) {
        // An empty list gives a range of size 0, so nothing is rebound.
        notifyItemRangeChanged(0, currentList.size)
    }
}

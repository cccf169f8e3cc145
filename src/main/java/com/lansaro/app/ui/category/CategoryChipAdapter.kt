/*
 * Lists category chips behind a leading null entry labeled "Semua" and tracks the selected chip by
 * slug. submitList rebuilds the list with that null entry first; each bind highlights a chip whose
 * slug equals selectedSlug, and a click stores the tapped slug, redraws all chips, then passes the
 * tapped category, or null for "Semua", to the callback.
 */
package com.lansaro.app.ui.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansaro.app.R
import com.lansaro.app.data.model.Category
import com.lansaro.app.databinding.ItemCategoryChipBinding

class CategoryChipAdapter(
    private val onCategoryClick: (Category?) -> Unit
) : RecyclerView.Adapter<CategoryChipAdapter.ChipViewHolder>() {

    /**
     * Starts null, so "Semua", whose slug reads as null, shows selected until another chip is
     * tapped.
     */
    private var selectedSlug: String? = null
    // null = "Semua"
    private val items = mutableListOf<Category?>()

    fun submitList(categories: List<Category>) {
        // selectedSlug is kept across submitList, so a chosen slug stays highlighted if it is in
        // the new list.
        items.clear()
        items.add(null) // "Semua" chip
        items.addAll(categories)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val binding = ItemCategoryChipBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ChipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class ChipViewHolder(private val binding: ItemCategoryChipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Category?) {
            binding.textChip.text = category?.name ?: "Semua"
            val isSelected = category?.slug == selectedSlug
            binding.textChip.setBackgroundResource(
                if (isSelected) R.drawable.bg_chip_selected else R.drawable.bg_chip
            )
            binding.textChip.setTextColor(
                binding.root.context.getColor(
                    if (isSelected) R.color.ka_white else R.color.ka_text_secondary
                )
            )
            binding.root.setOnClickListener {
                selectedSlug = category?.slug
                notifyDataSetChanged()
                onCategoryClick(category)
            }
        }
    }
}

/*
 * Draws one tab per (label, type) pair and marks the tab whose type equals viewModel.typeSelected
 * with bold text and a visible indicator. A tap passes that tab's type to selectBookmarkList and
 * then rebinds every tab, so each tab reads typeSelected again. The adapter keeps no selection of
 * its own.
 */
package com.callavia.android.sections.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemSearchTypeBinding
import com.callavia.android.sections.viewmodel.BookmarkViewModel

/**
 * Asset type tabs of the saved list (label, asset type); the selected one is bold and underlined.
 */
class BookmarkAssetTypeAdapter(
    private val viewModel: BookmarkViewModel,
    private val items: List<Pair<String, String>>
) : RecyclerView.Adapter<BookmarkAssetTypeAdapter.AssetTypeHolder>() {

    inner class AssetTypeHolder(val binding: ItemSearchTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetTypeHolder {
        return AssetTypeHolder(ItemSearchTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AssetTypeHolder, position: Int) {
        val item = items[position]
        holder.binding.tvAssetType.text = item.first
        holder.binding.tvAssetType.setTextColor(CustomizationConfig.sectionTextColor)
        holder.binding.viewIndicator.setBackgroundColor(CustomizationConfig.sectionTextColor)

        // The comparison uses the pair's second value, not the label shown. For example,
        // ("Videos", "video") is marked when typeSelected is "video".
        if (item.second == viewModel.typeSelected) {
            holder.binding.tvAssetType.setTypeface(null, Typeface.BOLD)
            holder.binding.viewIndicator.visibility = View.VISIBLE
        } else {
            holder.binding.tvAssetType.setTypeface(null, Typeface.NORMAL)
            holder.binding.viewIndicator.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            viewModel.selectBookmarkList(item.second)
            // Every tab is refreshed because both the old and the new tab may change, and the
            // adapter does not record which tab was marked before.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size
}

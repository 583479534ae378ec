/*
 * Shows one row per (label, key) pair for picking a search asset type, and highlights the row
 * whose key matches the view model's typeSelected. Tapping a row stores that row's key in the view
 * model, rebinds every row, then calls the listener so the caller can react to the new type.
 */
package com.callavia.android.search.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemSearchTypeBinding
import com.callavia.android.search.viewmodel.SearchViewModel

class AssetTypeAdapter(private val viewModel: SearchViewModel, private val items: List<Pair<String, String>>, private val listener: () -> Unit) : RecyclerView.Adapter<AssetTypeAdapter.AssetTypeHolder>() {

    inner class AssetTypeHolder(val binding: ItemSearchTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetTypeHolder {
        return AssetTypeHolder(ItemSearchTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AssetTypeHolder, position: Int) {
        val item = items[position]
        holder.binding.tvAssetType.text = item.first
        holder.binding.tvAssetType.setTextColor(CustomizationConfig.sectionTextColor)
        holder.binding.viewIndicator.setBackgroundColor(CustomizationConfig.sectionTextColor)

        // Selection is matched on the pair's second value, the key, not on the displayed label.
        if (item.second == viewModel.typeSelected) {
            // Both branches set the typeface and the indicator because holders are reused, and a
            // reused row would otherwise keep another row's highlight.
            holder.binding.tvAssetType.setTypeface(null, Typeface.BOLD)
            holder.binding.viewIndicator.visibility = View.VISIBLE
        } else {
            holder.binding.tvAssetType.setTypeface(null, Typeface.NORMAL)
            holder.binding.viewIndicator.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            viewModel.typeSelected = item.second
            // A full rebind is needed because the previously highlighted row, wherever it is, must
            // be cleared too.
            notifyDataSetChanged()
            listener()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

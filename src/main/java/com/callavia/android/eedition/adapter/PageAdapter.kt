/*
 * Draws page previews straight from the view model's current pages value, highlighting the one at
 * the view model's pagePosition. Taps are reported back by posting the tapped index to
 * pageSelected. The adapter itself never changes pagePosition and never calls notify, so the pages
 * value and the highlight position are only read here, never kept.
 */
package com.callavia.android.eedition.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemEditionPageBinding
import com.callavia.android.eedition.viewmodel.EEditionPagesViewModel

/**
 * Strip of page previews of the open edition; tapping one shows that page.
 */
class PageAdapter(private val viewModel: EEditionPagesViewModel) :
    RecyclerView.Adapter<PageAdapter.PageHolder>() {

    class PageHolder(val binding: ItemEditionPageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        return PageHolder(
            ItemEditionPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // With no pages value yet the bind returns early, leaving whatever the recycled holder
        // showed before.
        val page = viewModel.pages.value?.get(position) ?: return
        with(holder.binding) {
            tvName.text = page.page
            // The page on screen is marked with the accent colour
            clMain.setBackgroundColor(
                if (position == viewModel.pagePosition) CustomizationConfig.blockAccentColor
                else CustomizationConfig.sectionCellBackgroundColor
            )
            if (page.preview.isNotEmpty()) {
                Picasso.get().load(page.preview).placeholder(R.drawable.default_image).into(ivPreview)
            } else {
                ivPreview.setImageResource(R.drawable.default_image)
            }
        }
        holder.itemView.setOnClickListener {
            // Reads bindingAdapterPosition at tap time rather than the bound position, so the
            // index stays right after items move; postValue delivers it on the main thread later.
            viewModel.pageSelected.postValue(holder.bindingAdapterPosition)
        }
    }

    /**
     * Zero until the pages LiveData holds a list.
     */
    override fun getItemCount(): Int = viewModel.pages.value?.size ?: 0
}

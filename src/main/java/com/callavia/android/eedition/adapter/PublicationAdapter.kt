/*
 * Lists publications and marks the selected one by colour, weight and opacity. The selection lives
 * in the view model, not in the adapter. A tap starts loading that publication's editions and then
 * redraws every row so the mark moves.
 */
package com.callavia.android.eedition.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemPublicationBinding
import com.callavia.android.eedition.model.Publication
import com.callavia.android.eedition.viewmodel.EEditionViewModel

/**
 * Row of the site's publications; tapping one loads its editions.
 */
class PublicationAdapter(
    private val viewModel: EEditionViewModel,
    private val publications: List<Publication>
) : RecyclerView.Adapter<PublicationAdapter.PublicationHolder>() {

    class PublicationHolder(val binding: ItemPublicationBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicationHolder {
        return PublicationHolder(
            ItemPublicationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PublicationHolder, position: Int) {
        val publication = publications[position]
        // With nothing chosen yet the first publication counts as selected. first() cannot fail
        // here because binds happen only when the list is non-empty. With three publications and
        // no choice, the first is drawn in accent colour, bold and opaque, and the other two are
        // dimmed to 0.6.
        val selected = (viewModel.selectedPublication ?: publications.first()).id == publication.id
        with(holder.binding) {
            tvName.text = publication.name
            tvName.setTextColor(
                if (selected) CustomizationConfig.blockAccentColor else CustomizationConfig.sectionTextColor
            )
            tvName.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            cvThumb.alpha = if (selected) 1f else 0.6f
            if (publication.preview.isNotEmpty()) {
                Picasso.get().load(publication.preview).placeholder(R.drawable.default_image).into(ivThumb)
            } else {
                ivThumb.setImageResource(R.drawable.default_image)
            }
        }
        holder.itemView.setOnClickListener {
            // loadEditions sets selectedPublication before launching its load, so the full redraw
            // that follows already marks the tapped publication.
            viewModel.loadEditions(publication)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = publications.size
}

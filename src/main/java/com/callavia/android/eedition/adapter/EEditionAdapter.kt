/*
 * Shows a fixed list of editions in two layouts, chosen only by position. The first entry gets the
 * showcase layout and every later one the smaller layout. Both holders go through bindEdition,
 * which differs only in the configured title passed in. Each bound row opens EEditionPagesActivity
 * with the edition's id and date as extras. The list is set at construction and the adapter offers
 * no way to replace it.
 */
package com.callavia.android.eedition.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.base.EDITION_DATE
import com.callavia.android.base.EDITION_ID
import com.callavia.android.databinding.ItemLatestEditionBinding
import com.callavia.android.databinding.ItemRecentEditionBinding
import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.ui.EEditionPagesActivity

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Editions of a publication: the latest one as a showcase over the whole row, the older ones below it.
 */
class EEditionAdapter(private val editions: List<Edition>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val LATEST_EDITION = 0
        const val RECENT_EDITION = 1
    }

    class LatestEditionHolder(val binding: ItemLatestEditionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class RecentEditionHolder(val binding: ItemRecentEditionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * Type depends only on position: editions[0] gets the showcase layout whatever its date,
         * and the rest share the other layout.
         */
        return if (position == 0) LATEST_EDITION else RECENT_EDITION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == LATEST_EDITION) {
            LatestEditionHolder(ItemLatestEditionBinding.inflate(inflater, parent, false))
        } else {
            RecentEditionHolder(ItemRecentEditionBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val edition = editions[position]
        if (holder is LatestEditionHolder) {
            with(holder.binding) {
                bindEdition(edition, CustomizationConfig.getEEditionShowCaseTitle(), ivThumb, tvTitle, tvDate)
            }
        } else if (holder is RecentEditionHolder) {
            with(holder.binding) {
                bindEdition(edition, CustomizationConfig.getEEditionAdditionalTitle(), ivThumb, tvTitle, tvDate)
            }
        }
        // Reset on every bind, so a recycled holder opens the edition now at this position rather
        // than the one it showed before.
        holder.itemView.setOnClickListener {
            val intent = Intent(it.context, EEditionPagesActivity::class.java)
            intent.putExtra(EDITION_ID, edition.id)
            intent.putExtra(EDITION_DATE, edition.editionDate)
            it.context.startActivity(intent)
        }
    }

    private fun bindEdition(
        edition: Edition,
        configuredTitle: String,
        ivThumb: ImageView,
        tvTitle: TextView,
        tvDate: TextView
    ) {
        // A configured title replaces every edition's own title; only a blank or empty setting
        // falls back to edition.title.
        tvTitle.text = configuredTitle.ifBlank { edition.title }
        tvTitle.setTextColor(CustomizationConfig.sectionHeaderColor)
        tvDate.text = formatDate(edition.editionDate)
        tvDate.setTextColor(CustomizationConfig.sectionTextColor)
        tvDate.visibility = if (CustomizationConfig.hideEEditionDate()) View.GONE else View.VISIBLE
        // Picasso rejects an empty path, so a missing preview gets the default drawable directly.
        // Otherwise that drawable shows as placeholder until the image arrives.
        if (edition.preview.isNotEmpty()) {
            Picasso.get().load(edition.preview).placeholder(R.drawable.default_image).into(ivThumb)
        } else {
            ivThumb.setImageResource(R.drawable.default_image)
        }
    }

    // Edition dates come as yyyy-MM-dd and are shown in the device's long date style
    private fun formatDate(date: String): String {
        return try {
            // Parsed with Locale.US so the numeric pattern reads the same on every device. parse
            // throws on bad input rather than returning null, and the catch then shows the raw
            // string.
            val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!
            DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(parsed)
        } catch (e: Exception) {
            date
        }
    }

    /**
     * One row per edition, including the showcase row.
     */
    override fun getItemCount(): Int = editions.size
}

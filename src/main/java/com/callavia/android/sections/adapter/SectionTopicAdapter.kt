/*
 * Binds each SectionTopic to a row with its title, a chevron and, for subsections, an indent view,
 * coloured from CustomizationConfig getters. A separator line is drawn under every row except the
 * last. Tapping a row passes the topic and the activity found from the tapped view to
 * openSectionTopic.
 */
package com.callavia.android.sections.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemSectionBinding
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.openSectionTopic

/**
 * List of sections; subsections are indented under their section. Tapping one opens it.
 */
class SectionTopicAdapter(private val topics: List<SectionTopic>) :
    RecyclerView.Adapter<SectionTopicAdapter.SectionTopicHolder>() {

    class SectionTopicHolder(val binding: ItemSectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionTopicHolder {
        return SectionTopicHolder(
            ItemSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SectionTopicHolder, position: Int) {
        val topic = topics[position]
        with(holder.binding) {
            root.setBackgroundColor(CustomizationConfig.getSectionCellBackgroundColor())
            tvTitle.text = topic.title
            tvTitle.setTextColor(CustomizationConfig.getSectionTextColor())
            ivChevron.setColorFilter(CustomizationConfig.getSectionIndicatorColor())
            // Indentation is only the visibility of vIndent. It depends on isSubsection alone, not
            // on the row's position or its neighbours.
            vIndent.visibility = if (topic.isSubsection) View.VISIBLE else View.GONE
            // For example, with 4 topics, lines show under rows 0 to 2 and none under row 3.
            vLine.visibility = if (position < topics.size - 1) View.VISIBLE else View.GONE
        }
        holder.itemView.setOnClickListener {
            // The activity is looked up from the clicked view when the tap happens, not when the
            // row is bound.
            openSectionTopic(topic, it.activity())
        }
    }

    override fun getItemCount(): Int = topics.size
}

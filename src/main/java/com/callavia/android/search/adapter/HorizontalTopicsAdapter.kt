/*
 * Holds the slider's topics wrapped between two marker entries, plus one selected index. setValues
 * rebuilds the list and selects the first entry. onBindViewHolder draws either a label or, for the
 * settings marker, the add icon, then bolds and marks the selected row. It also sets a click
 * handler that moves the selection on every row except the settings one.
 */
package com.callavia.android.search.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemTopicBinding
import com.callavia.android.sections.model.SectionTopic

/**
 * Favourite sections slider: "Headlines" first, then the favourite sections, then a "+" that
 * opens the favourites settings. The listener gets the tapped topic; the first and last carry
 * the types "headlines" and "topic_settings".
 */
class HorizontalTopicsAdapter : RecyclerView.Adapter<HorizontalTopicsAdapter.TopicHolder>() {

    private val topics = mutableListOf<SectionTopic>()
    /**
     * Index of the marked row. The settings row never becomes selected, so a tap on "+" leaves the
     * previous mark in place.
     */
    private var selectedPosition = 0
    private var listener: ((SectionTopic) -> Unit)? = null

    class TopicHolder(val binding: ItemTopicBinding) : RecyclerView.ViewHolder(binding.root)

    fun setListener(listener: (SectionTopic) -> Unit) {
        this.listener = listener
    }

    fun setValues(values: List<SectionTopic>) {
        topics.clear()
        // Example: three favourite sections give five rows, with headlines at 0, the sections at 1
        // to 3 and settings at 4. The selection goes back to the headlines row.
        topics.add(SectionTopic(type = "headlines"))
        topics.addAll(values)
        topics.add(SectionTopic(type = "topic_settings"))
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        return TopicHolder(ItemTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val topic = topics[position]
        with(holder.binding) {
            val isSettings = topic.type == "topic_settings"
            tvTopic.visibility = if (isSettings) View.GONE else View.VISIBLE
            ivAddTopic.visibility = if (isSettings) View.VISIBLE else View.GONE
            ivAddTopic.setColorFilter(CustomizationConfig.navBarTextColor)

            // The headlines marker is built without a title, so its text comes from a string
            // resource.
            if (topic.type == "headlines") tvTopic.setText(R.string.headlines) else tvTopic.text = topic.title
            tvTopic.setTextColor(CustomizationConfig.navBarTextColor)
            tvTopic.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)

            // INVISIBLE instead of GONE keeps each row the same size whether or not it is marked.
            ivSelected.visibility = if (position == selectedPosition && !isSettings) View.VISIBLE else View.INVISIBLE
            ivSelected.setColorFilter(CustomizationConfig.navBarTextColor)
        }
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            // The settings row skips the selection change but still reaches the listener, which
            // can tell it apart by its type.
            if (topic.type != "topic_settings") {
                val previous = selectedPosition
                selectedPosition = index
                notifyItemChanged(previous)
                notifyItemChanged(index)
            }
            listener?.invoke(topic)
        }
    }

    override fun getItemCount(): Int = topics.size
}

/*
 * Keeps the chip list and one selected index. setValues resets the selection to the first chip. A
 * tap moves the selection by rebinding only the old and new chips, then calls the listener.
 */
package com.callavia.android.feed.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemSubSectionBinding
import com.callavia.android.sections.model.SectionTopic

/**
 * Sub-section chips above a section feed: the section itself first, then its sub-sections.
 * The tapped one is shown selected and handed to the listener.
 */
class SubSectionAdapter : RecyclerView.Adapter<SubSectionAdapter.SubSectionHolder>() {

    private val topics: MutableList<SectionTopic> = arrayListOf()
    /**
     * Index into topics of the bold, selected chip. It is 0 after every setValues, so the first
     * chip starts out selected.
     */
    private var selectedPosition = 0
    private var listener: ((SectionTopic) -> Unit)? = null

    fun setValues(items: List<SectionTopic>) {
        topics.clear()
        topics.addAll(items)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setListener(listener: (SectionTopic) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubSectionHolder {
        val binding = ItemSubSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubSectionHolder(binding)
    }

    override fun onBindViewHolder(holder: SubSectionHolder, position: Int) {
        val topic = topics[position]
        holder.binding.tvSubSection.text = topic.title
        holder.binding.tvSubSection.setTextColor(CustomizationConfig.navBarTextColor)
        holder.binding.tvSubSection.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.binding.tvSubSection.isSelected = position == selectedPosition

        holder.itemView.setOnClickListener {
            // The position is read at tap time, not at bind time, because rows may have moved
            // since. NO_POSITION means the row has no current position, so the tap is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = index
            // Example: with chip 0 selected, a tap on chip 2 rebinds chip 0 as normal and chip 2
            // as bold and selected. Tapping the chip that is already selected rebinds it and still
            // calls the listener.
            notifyItemChanged(previous)
            notifyItemChanged(index)
            // topic comes from the bind that set this click listener. Every rebind replaces the
            // listener, so it matches the item the row currently shows.
            listener?.invoke(topic)
        }
    }

    override fun getItemCount() = topics.size

    class SubSectionHolder(val binding: ItemSubSectionBinding) : RecyclerView.ViewHolder(binding.root)
}

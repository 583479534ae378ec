/*
 * Renders each SectionGroup as a header over a nested list of its sections, built on every bind
 * with a new SectionTopicAdapter fed by getAllSections. Whether a group is folded is kept in
 * collapsedGroups and read during each bind. Tapping the title or chevron flips that group's entry
 * and rebinds only its row. A group with an empty title hides its header and chevron and is always
 * shown open.
 */
package com.callavia.android.sections.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.ItemSectionGroupBinding
import com.callavia.android.sections.model.SectionGroup

/**
 * Groups of the sections menu, each open with its sections (subsections indented). A titled group
 * folds its sections in and out on a tap; a group without a title always shows its sections.
 */
class SectionGroupAdapter(private val groups: List<SectionGroup>) :
    RecyclerView.Adapter<SectionGroupAdapter.SectionGroupHolder>() {

    /**
     * This set holds the keys of folded groups, so every group starts open. A key is the id joined
     * to the title; for example, id "3" and title "Sports" give "3Sports".
     */
    private val collapsedGroups = mutableSetOf<String>()

    class SectionGroupHolder(val binding: ItemSectionGroupBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionGroupHolder {
        return SectionGroupHolder(
            ItemSectionGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SectionGroupHolder, position: Int) {
        val group = groups[position]
        val hasTitle = group.title.isNotEmpty()
        // An untitled group counts as open whatever the set holds, since it has no header to tap.
        val expanded = !hasTitle || !collapsedGroups.contains(group.id + group.title)
        with(holder.binding) {
            tvTitle.text = group.title
            tvTitle.setTextColor(CustomizationConfig.getSectionHeaderColor())
            tvTitle.setBackgroundColor(CustomizationConfig.getHeaderCellFillColor())
            tvTitle.visibility = if (hasTitle) View.VISIBLE else View.GONE
            ivChevron.visibility = if (hasTitle) View.VISIBLE else View.GONE
            ivChevron.setColorFilter(CustomizationConfig.getSectionIndicatorColor())
            // The chevron sits at 0° when the group is folded and is turned 90° when it is open.
            ivChevron.rotation = if (expanded) 90f else 0f

            // A new layout manager and adapter are created on every bind, including the rebind
            // after each toggle.
            rvSections.layoutManager = LinearLayoutManager(root.context)
            rvSections.adapter = SectionTopicAdapter(group.getAllSections())
            rvSections.visibility = if (expanded) View.VISIBLE else View.GONE

            tvTitle.setOnClickListener {
                // expanded was captured at bind time. The rebind triggered below replaces this
                // listener with one that holds the new state, so the next tap flips it back.
                if (expanded) collapsedGroups.add(group.id + group.title)
                else collapsedGroups.remove(group.id + group.title)
                // The position is read at click time, so the refreshed row is the one now holding
                // this holder.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            // The chevron forwards to the title so both share one toggle path.
            ivChevron.setOnClickListener { tvTitle.performClick() }
        }
    }

    override fun getItemCount(): Int = groups.size
}

/*
 * Lists related-content links for an election block as outlined cards showing each link's title.
 * Tapping a card opens its URL in ExternalWebViewActivity. Colours come from the block, and the
 * content list is fixed at construction.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.databinding.ItemElectionsRelatedBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.RelatedContent

/**
 * The block only styles the cards; the items themselves come from contentList, not from the
 * block's assets.
 */
class ElectionsRelatedAdapter(
    private val block: Block,
    private val contentList: List<RelatedContent>
) : RecyclerView.Adapter<ElectionsRelatedAdapter.ElectionsRelatedHolder>() {

    class ElectionsRelatedHolder(val binding: ItemElectionsRelatedBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElectionsRelatedHolder {
        val binding = ItemElectionsRelatedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ElectionsRelatedHolder(binding)
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun onBindViewHolder(holder: ElectionsRelatedHolder, position: Int) {
        val content = contentList[position]
        // The card fill uses the block's election card colour, and the outline uses its card
        // outline colour.
        holder.binding.mcvMain.backgroundTintList = ColorStateList.valueOf(block.getElectionCardColor())
        holder.binding.mcvMain.strokeColor = block.cardOutlineColor
        holder.binding.tvTitle.text = content.title
        holder.binding.tvTitle.setTextColor(block.textColor)
        // The whole card is the tap target, and it opens the content URL in the in-app web view.
        holder.itemView.setOnClickListener {
            ExternalWebViewActivity.create(holder.itemView.context, content.url)
        }
    }
}

/*
 * Lists related-content entries as bullet-prefixed titles in the block's text color, and opens
 * each entry's url in ExternalWebViewActivity when tapped. The list comes from the constructor and
 * this adapter never changes it; the Block supplies only the color.
 */
package com.callavia.android.feed.adapter

import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.databinding.ItemRelatedExtendedDetailsBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.RelatedContent

class RelatedContentAdapter(
    private val contentList: List<RelatedContent>,
    val block: Block
) :
    RecyclerView.Adapter<RelatedContentAdapter.RelatedContentViewHolder>() {

    class RelatedContentViewHolder(val binding: ItemRelatedExtendedDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedContentViewHolder {
        val binding = ItemRelatedExtendedDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RelatedContentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun onBindViewHolder(holder: RelatedContentViewHolder, position: Int) {
        val content = contentList[position]
        val bulletSpan = SpannableStringBuilder(content.title)
        holder.binding.tvRelated.setTextColor(block.textColor)
        // The BulletSpan constructor that takes a radius exists only from API 28, so older
        // versions get the two-argument form with the default radius. In both cases the gap is 20
        // px and the span covers the first character, which places one bullet at the start of the
        // title's paragraph.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bulletSpan.setSpan(
                BulletSpan(20, block.textColor, 10),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else
            bulletSpan.setSpan(
                BulletSpan(20, block.textColor),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        holder.binding.tvRelated.text = bulletSpan
        // The click opens the url of this position's content, captured at bind time.
        holder.itemView.setOnClickListener {
            ExternalWebViewActivity.Companion.create(holder.itemView.context, content.url)
        }
    }
}

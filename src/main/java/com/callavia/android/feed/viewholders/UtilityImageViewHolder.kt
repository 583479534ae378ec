/*
 * Binds a utility block as an image with an optional caption, a title and an accent bar. Tapping
 * anywhere on the item opens the block's link as a section topic.
 */
package com.callavia.android.feed.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.BlockUtilityImageBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openSectionTopic

class UtilityImageViewHolder(var binding: BlockUtilityImageBinding) : RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    override fun bindViewHolder(block: Block) {
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)
        binding.textUtilityTitle.text = block.textTitle
        // The caption is hidden when textTitle is empty, though its text has already been set on
        // the line above.
        binding.textUtilityTitle.visibility = if (block.textTitle.isNotEmpty()) View.VISIBLE else View.GONE
        binding.utilityTextLayout.setBackgroundColor(block.backgroundColor)
        binding.imageUtility.loadImageFromUrl(block.img)
        binding.root.setOnClickListener {
            // Builds the topic from the block's title and link when tapped, then passes it to
            // openSectionTopic with "block" as the third argument.
            val topic = SectionTopic(title = block.title, url = block.link)
            openSectionTopic(topic, binding.root.activity(), "block")
        }
    }
}

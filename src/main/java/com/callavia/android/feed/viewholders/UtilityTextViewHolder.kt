/*
 * Binds a feed block that shows a title header, an optional accent bar, and a message with its own
 * title, alignment and colors, all taken from the block. Tapping the block opens its link as a
 * section topic. bindViewHolder sets each view it touches on every call, so a recycled holder does
 * not keep values from the previous block.
 */
package com.callavia.android.feed.viewholders

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.BlockUtilityTextBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.openSectionTopic
import com.callavia.android.utilities.parseColor

class UtilityTextViewHolder(
    var binding: BlockUtilityTextBinding
): RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    override fun bindViewHolder(block: Block) {
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)

        binding.textUtilityTitle.text = block.textTitle
        // "left" maps to START and "right" to END. Any other value, including "center" or an
        // unexpected string, falls through to CENTER.
        when (block.textTitleAlign) {
            "left" -> binding.textUtilityTitle.gravity = Gravity.START
            "right" -> binding.textUtilityTitle.gravity = Gravity.END
            else -> binding.textUtilityTitle.gravity = Gravity.CENTER
        }

        binding.utilityTextLayout.setBackgroundColor(block.backgroundColor)
        // The title color arrives as a string and goes through getTitleTextColor, while the
        // message color is already an int on the block.
        binding.textUtilityTitle.setTextColor(getTitleTextColor(block.textTitleColor))
        binding.textUtilityMessage.setTextColor(block.textColor)
        binding.textUtilityMessage.text = block.text

        // The listener is replaced on each bind, so it always captures the block currently shown.
        binding.root.setOnClickListener {
            openSectionTopic(SectionTopic(title = block.title, url = block.link), binding.root.activity(), "block")
        }
    }

    /**
     * A null or empty string returns black instead of reaching parseColor. Any other string is
     * passed to parseColor unchanged.
     */
    private fun getTitleTextColor(titleTextColor: String?): Int {
        if (titleTextColor.isNullOrEmpty()) return Color.BLACK
        return titleTextColor.parseColor()
    }
}

/*
 * Shows a block's title on a TextView in the configured title colour, hides the view when the
 * title is empty, and, when the block has a click-through id, makes the title open that id as a
 * section topic.
 */
package com.callavia.android.feed

import android.view.View
import android.widget.TextView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.feed.model.Block
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.openSectionTopic

fun TextView.setBlockTitle(block: Block) {
    if (block.title.isNotEmpty()) {
        visibility = View.VISIBLE
        setTextColor(CustomizationConfig.getBlockTitleColor())
        text = block.title

        if (block.titleClickThru.isNotEmpty()) {
            // The trailing arrow marks the title as tappable, so a title "Sports" shows as "Sports
            // >".
            text = "${block.title} >"
            setOnClickListener {
                openSectionTopic(SectionTopic(
                    id = block.titleClickThru,
                    title = block.title,
                    type = "section"
                ), this.activity(), "block")
            }
        }
    }
    else
        visibility = View.GONE
}

/*
 * Contract each main-feed holder implements so a Block can be bound to it.
 */
package com.callavia.android.feed.viewholders

import com.callavia.android.feed.model.Block

interface MainFeedViewHolder{

    fun bindViewHolder(block: Block)
}

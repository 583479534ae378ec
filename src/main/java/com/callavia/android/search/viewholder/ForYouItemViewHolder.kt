/*
 * Common bind contract through which feed holders receive an item and the shared view model.
 */
package com.callavia.android.search.viewholder

import com.callavia.android.search.model.SearchItem
import com.callavia.android.search.viewmodel.ForYouViewModel

interface ForYouItemViewHolder {

    fun bindViewHolder(item: SearchItem, viewModel: ForYouViewModel)
}

/*
 * Binds a cards block as a vertical list of weather alerts. After the parent binding, it picks the
 * block's zip code or the profile's as a fallback and asks MainViewModel for alerts. On the UI
 * thread it then either hides the title and list when there are none, or fills the list with a
 * WeatherAlertAdapter.
 */
package com.callavia.android.feed.viewholders

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.BlockCardsBinding
import com.callavia.android.feed.adapter.WeatherAlertAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mainactivity.model.WeatherAlert
import com.callavia.android.utilities.activity

class WeatherAlertViewHolder(override val binding: BlockCardsBinding) : CardsViewHolder(binding) {
    override fun bindViewHolder(block: Block) {
        super.bindViewHolder(block)

        // Scoping the provider to the activity gives the same MainViewModel instance that other
        // holders in that activity obtain.
        val mainViewModel = ViewModelProvider(
                itemView.activity()
        ).get(MainViewModel::class.java)
        val zipcode: String = block.zipcode.ifEmpty { ProfileConfig.zipcode }
        mainViewModel.getWeatherAlerts(zipcode) { weatherAlerts: List<WeatherAlert> ->
            itemView.activity().runOnUiThread {
                if (weatherAlerts.isEmpty()) {
                    binding.tvTitle.visibility = View.GONE
                    binding.rvCards.visibility = View.GONE
                } else {
                    // The default LinearLayoutManager orientation is vertical, so the alerts stack
                    // down the card.
                    binding.rvCards.layoutManager = LinearLayoutManager(binding.root.activity())
                    binding.rvCards.adapter = WeatherAlertAdapter(weatherAlerts, block)
                }
            }
        }
    }
}

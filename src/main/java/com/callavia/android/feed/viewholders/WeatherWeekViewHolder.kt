/*
 * Shows a feed block that lists the daily forecast vertically, with the location above it. Binding
 * styles the views from the block's colors and sets the heading text. It then replaces its
 * observer on the daily LiveData of the activity's MainViewModel, and each update goes to the one
 * adapter this holder keeps for its whole life.
 */
package com.callavia.android.feed.viewholders

import android.content.res.ColorStateList
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.databinding.BlockWeatherWeekBinding
import com.callavia.android.feed.adapter.DailyWeatherAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.utilities.activity

class WeatherWeekViewHolder(val binding: BlockWeatherWeekBinding) :
    RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {
    val adapter = DailyWeatherAdapter()
    private var dailyObserver: Observer<List<DailyWeather>>? = null

    override fun bindViewHolder(block: Block) {
        binding.clMain.setBackgroundColor(block.backgroundColor)
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)
        binding.tvLocation.setTextColor(block.textColor)
        binding.tvDays.setTextColor(block.textColor)
        // The next_s_days string is filled with a fixed 7, whatever the number of days in the
        // data.
        binding.tvDays.text = String.format(binding.root.context.getString(R.string.next_s_days), 7)
        ImageViewCompat.setImageTintList(
            binding.ivLocation,
            ColorStateList.valueOf(block.textColor)
            )
        val viewModel = ViewModelProvider(
            itemView.activity()
            ).get(
                MainViewModel::class.java
                )
        // Removing the previous observer keeps a rebound holder at one subscription, so the
        // earlier block's observer stops sending items with its own styling into this adapter.
        dailyObserver?.let { viewModel.dailyWeather.removeObserver(it) }
        dailyObserver = Observer<List<DailyWeather>> { dailyWeathers ->
            if (dailyWeathers.isNotEmpty()) {
                binding.tvLocation.text =
                    String.format("%s, %s", dailyWeathers[0].city, dailyWeathers[0].state)
            }
            // The whole list, even an empty one, goes to the adapter with the current block. The
            // location line only changes when a first entry exists.
            adapter.setItems(dailyWeathers, block)
        }.also { viewModel.dailyWeather.observe(itemView.activity(), it) }
        // A new vertical layout manager is set on each bind, while the adapter instance stays the
        // same.
        binding.rvWeatherDays.layoutManager = LinearLayoutManager(itemView.context)
        binding.rvWeatherDays.adapter = adapter
    }
}

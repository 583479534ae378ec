/*
 * Binds the current-weather feed block. It first applies the block's colours and title, then
 * subscribes to the hourly and daily weather lists of the activity-scoped MainViewModel. Hourly
 * updates fill the temperature, icon and short conditions from the first entry. Daily updates fill
 * the location, description and high/low from the first entry. Because recycled holders are
 * rebound, the previous observers are removed before new ones are registered, so a rebind replaces
 * the old pair instead of adding to it.
 */
package com.callavia.android.feed.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.callavia.android.databinding.BlockWeatherCurrentBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.mainactivity.model.HourlyWeather
import com.callavia.android.utilities.WeatherUtil
import com.callavia.android.utilities.activity
import java.util.Locale

class WeatherCurrentViewHolder(val binding: BlockWeatherCurrentBinding) : RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    /**
     * Kept so the next bind can detach this observer; it is registered against the activity's
     * lifecycle, not this holder's, so it would otherwise stay attached.
     */
    private var hourlyObserver: Observer<List<HourlyWeather>>? = null
    private var dailyObserver: Observer<List<DailyWeather>>? = null

    override fun bindViewHolder(block: Block) {
        binding.clMain.setBackgroundColor(block.backgroundColor)
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.isVisible = block.accentBarVisibility
        binding.vAccent.setBackgroundColor(block.accentColor)
        binding.tvLocation.setTextColor(block.textColor)
        binding.tvWeatherIcon.setTextColor(block.textColor)
        binding.tvTemperature.setTextColor(block.textColor)
        binding.tvShortDescription.setTextColor(block.textColor)
        binding.tvHiLo.setTextColor(block.textColor)
        binding.tvDescription.setTextColor(block.textColor)

        val activity = itemView.activity()
        val vm = ViewModelProvider(activity).get(MainViewModel::class.java)
        // Both removals must run before the fields are reassigned, or the old observers become
        // unreachable while still observing.
        hourlyObserver?.let { vm.hourlyWeather.removeObserver(it) }
        dailyObserver?.let { vm.dailyWeather.removeObserver(it) }
        hourlyObserver = Observer<List<HourlyWeather>> { list ->
            if(list.isNotEmpty())
            {
                val weather = list[0]
                // For example, a temperature of 72 renders as "72°".
                binding.tvTemperature.text = String.format(Locale.getDefault(),"%d\u00b0",weather.temperature)
                binding.tvWeatherIcon.typeface = WeatherUtil.getWeatherIconTypeface(itemView.context)
                binding.tvWeatherIcon.text = WeatherUtil.getIcon(weather.iconCode,itemView.context)
                binding.tvShortDescription.text = weather.conditions
            }
        }.also { vm.hourlyWeather.observe(activity, it) }
        dailyObserver = Observer<List<DailyWeather>> { list ->
            if(list.isNotEmpty())
            {
                val weather = list[0]
                // For example, city "Austin" and state "TX" give "Austin, TX".
                binding.tvLocation.text = String.format("%s, %s",weather.city,weather.state)
                binding.tvDescription.text = weather.description
                // For example, highTemp 80 and lowTemp 61 give "H:80° L:61°".
                binding.tvHiLo.text = String.format(Locale.getDefault(),"H:%d\u00b0 L:%d\u00b0",weather.highTemp,weather.lowTemp)
            }
        }.also { vm.dailyWeather.observe(activity, it) }
    }

}

/*
 * Shows a feed block with the hourly forecast: a horizontal list of hours, a detail area for the
 * selected hour, and Today/Tomorrow labels that jump to and highlight a day. Binding styles the
 * views from the block's colors and creates a new adapter and layout manager. It then subscribes
 * to the hourly and daily LiveData of the MainViewModel taken from the activity. Hourly updates
 * replace hourlyWeatherList and show its first entry. Daily updates store today's and tomorrow's
 * summaries and redraw the current selection. isToday decides which day an hour belongs to by
 * comparing it with the first hourly entry, so the hour list must be filled before any day check
 * runs.
 */
package com.callavia.android.feed.viewholders

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.databinding.BlockWeatherHourlyBinding
import com.callavia.android.feed.adapter.HourlyWeatherAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.mainactivity.model.HourlyWeather
import com.callavia.android.utilities.activity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeatherHourlyViewHolder(val binding: BlockWeatherHourlyBinding) :
    RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {
    private var adapter: HourlyWeatherAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Day summaries set by the daily observer, which takes index 0 as today and index 1 as
     * tomorrow. Each stays null until the daily list has enough entries.
     */
    private var weatherToday: DailyWeather? = null
    private var weatherTomorrow: DailyWeather? = null
    private var isExpanded = false
    private var hourlyWeatherList: List<HourlyWeather> = ArrayList()
    /**
     * The hour shown in the detail area. It is kept so a later daily update can redraw it with the
     * new high, low and description.
     */
    private var currentSelection: HourlyWeather? = null
    /**
     * The observers are kept across binds so a rebind can detach the previous ones before it
     * registers new ones on the same LiveData.
     */
    private var hourlyObserver: Observer<List<HourlyWeather>>? = null
    private var dailyObserver: Observer<List<DailyWeather>>? = null

    override fun bindViewHolder(block: Block) {
        binding.clMain.setBackgroundColor(block.backgroundColor)
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)
        binding.tvLocation.setTextColor(block.textColor)
        ImageViewCompat.setImageTintList(
                binding.ivLocation,
                ColorStateList.valueOf(block.textColor)
        )
        binding.tvDateLabel.setTextColor(block.textColor)
        binding.tvDate.setTextColor(block.textColor)
        binding.tvTemperature.setTextColor(block.textColor)
        binding.tvDegrees.setTextColor(block.textColor)
        binding.tvConditions.setTextColor(block.textColor)
        binding.tvHighLowTemp.setTextColor(block.textColor)
        binding.tvToday.setTextColor(block.textColor)
        binding.tvTomorrow.setTextColor(block.textColor)
        binding.tvDescription.setTextColor(block.textColor)
        binding.tvReadMore.setTextColor(block.textColor)
        ImageViewCompat.setImageTintList(
                binding.ivArrow,
                ColorStateList.valueOf(block.getArrowColor())
        )
        binding.clExpand.setBackgroundColor(block.bgDetailsColor)
        binding.vCenter.setBackgroundColor(block.textDetailsColor)
        binding.tvFeelsLike.setTextColor(block.textDetailsColor)
        binding.tvLabelFeelsLike.setTextColor(block.textDetailsColor)
        binding.tvFeelsLikeDegrees.setTextColor(block.textDetailsColor)
        binding.tvHumidity.setTextColor(block.textDetailsColor)
        binding.tvLabelHumidity.setTextColor(block.textDetailsColor)
        binding.tvWindGust.setTextColor(block.textDetailsColor)
        binding.tvLabelWindGust.setTextColor(block.textDetailsColor)
        binding.tvUvIndex.setTextColor(block.textDetailsColor)
        binding.tvLabelUvIndex.setTextColor(block.textDetailsColor)

        // A new adapter and layout manager are made on every bind. The scroll listener and the
        // observers read these fields rather than captured locals, so they see the latest
        // instances.
        adapter = HourlyWeatherAdapter()
        layoutManager = LinearLayoutManager(binding.clMain.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWeatherHours.layoutManager = layoutManager
        binding.rvWeatherHours.adapter = adapter
        binding.rvWeatherHours.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the first visible hour decides which day label is bold. If
                // layoutManager is null, index 0 is used.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstWeather = hourlyWeatherList[layoutManager?.findFirstVisibleItemPosition() ?: 0]
                    if (isToday(firstWeather)) {
                        binding.tvToday.setTypeface(null, Typeface.BOLD)
                        binding.tvTomorrow.setTypeface(null, Typeface.NORMAL)
                    } else {
                        binding.tvToday.setTypeface(null, Typeface.NORMAL)
                        binding.tvTomorrow.setTypeface(null, Typeface.BOLD)
                    }
                }
            }
        })
        binding.tvToday.setOnClickListener {
            // Selects and scrolls to the first hour, which isToday treats as today. The indexOf of
            // element 0 always returns 0.
            if (hourlyWeatherList.isNotEmpty()) {
                adapter?.selectPosition(hourlyWeatherList[0])
                binding.rvWeatherHours.smoothScrollToPosition(hourlyWeatherList.indexOf(hourlyWeatherList[0]))
            }
        }
        binding.tvTomorrow.setOnClickListener {
            // tomorrowWeather is the first hour on a different day from hour 0. If every hour
            // falls on that same day it is null, and the tap does nothing.
            val weather = tomorrowWeather
            if (weather != null) {
                adapter?.selectPosition(weather)
                binding.rvWeatherHours.smoothScrollToPosition(hourlyWeatherList.indexOf(weather))
            }
        }

        binding.ivArrow.setOnClickListener { setExpanded(!isExpanded) }
        // The ViewModel comes from the activity, so the data outlives this holder. The observers
        // below are tied to that activity's lifecycle, not to this view.
        val viewModel = ViewModelProvider(itemView.activity()).get(
                MainViewModel::class.java
        )
        // A recycled holder is bound again for new blocks. Removing the old observers first keeps
        // one pair per holder, so listeners that still write into these views do not pile up.
        hourlyObserver?.let { viewModel.hourlyWeather.removeObserver(it) }
        dailyObserver?.let { viewModel.dailyWeather.removeObserver(it) }
        // Each hourly update replaces the list and shows its first hour. The adapter then gets the
        // items along with a callback that shows whichever hour is picked. An empty list still
        // reaches the adapter but leaves the detail area unchanged.
        hourlyObserver = Observer<List<HourlyWeather>> { hourlyWeathers ->
            hourlyWeatherList = hourlyWeathers
            if (hourlyWeathers.isNotEmpty()) {
                setHour(hourlyWeathers[0])
            }
            adapter!!.setItems(hourlyWeathers, block) { hourlyWeather ->
                setHour(hourlyWeather)
            }
        }.also { viewModel.hourlyWeather.observe(itemView.activity(), it) }
        // Index 0 supplies the location line and today's summary, and index 1 supplies tomorrow's.
        // Missing entries leave the earlier values in place. updateWeather then redraws the
        // selected hour, so the high/low and description catch up even when the hourly data
        // arrived first.
        dailyObserver = Observer<List<DailyWeather>> { dailyWeathers  ->
            if (dailyWeathers.isNotEmpty()) {
                binding.tvLocation.text =
                    String.format("%s, %s", dailyWeathers[0].city, dailyWeathers[0].state)
            }
            if (dailyWeathers.isNotEmpty()) {
                weatherToday = dailyWeathers[0]
            }
            if (dailyWeathers.size > 1) {
                weatherTomorrow = dailyWeathers[1]
            }
            updateWeather()
        }.also { viewModel.dailyWeather.observe(itemView.activity(), it) }
    }

    /**
     * Fills the detail area from one hour and remembers it as the current selection. The label,
     * high/low and description come from weatherToday or weatherTomorrow, chosen by isToday. If
     * that summary is still null, the high/low and description keep their old text.
     */
    private fun setHour(hourlyWeather: HourlyWeather) {
        currentSelection = hourlyWeather
        binding.tvConditions.text = hourlyWeather.conditions
        binding.tvTemperature.text = hourlyWeather.temperature.toString()
        // Abbreviated weekday, full month name and day of month, in the default locale's language.
        binding.tvDate.text = SimpleDateFormat("EEE, MMMM d", Locale.getDefault())
            .format(hourlyWeather.date)
        binding.tvFeelsLike.text = hourlyWeather.feelsLike.toString()
        // %% writes a literal percent sign, so a humidity of 65 shows as 65%.
        binding.tvHumidity.text = String.format("%s%%", hourlyWeather.humidity)
        binding.tvWindGust.text = String.format("%smph", hourlyWeather.windSpeed)
        binding.tvUvIndex.text = hourlyWeather.uvIndex
        if (isToday(hourlyWeather)) {
            binding.tvDateLabel.setText(R.string.today)
            if (weatherToday != null) {
                // For example, a highTemp of 78 and a lowTemp of 61 render as H:78 L:61.
                binding.tvHighLowTemp.text = String.format(
                    Locale.getDefault(),
                    "H:%d L:%d",
                    weatherToday!!.highTemp, weatherToday!!.lowTemp
                )
                binding.tvDescription.text = weatherToday!!.description
            }
        } else {
            binding.tvDateLabel.setText(R.string.tomorrow)
            if (weatherTomorrow != null) {
                binding.tvHighLowTemp.text = String.format(
                    Locale.getDefault(),
                    "H:%d L:%d",
                    weatherTomorrow!!.highTemp, weatherTomorrow!!.lowTemp
                )
                binding.tvDescription.text = weatherTomorrow!!.description
            }
        }
    }

    /**
     * Expanding shows the detail panel, hides the read-more text, turns the arrow 180 degrees and
     * allows up to 10 description lines. Collapsing reverses each step and limits the description
     * to one line.
     */
    private fun setExpanded(expand: Boolean) {
        this.isExpanded = expand
        if (expand) {
            binding.clExpand.visibility = View.VISIBLE
            binding.tvReadMore.visibility = View.GONE
            binding.ivArrow.rotation = 180f
            binding.tvDescription.maxLines = 10
        } else {
            binding.clExpand.visibility = View.GONE
            binding.tvReadMore.visibility = View.VISIBLE
            binding.ivArrow.rotation = 0f
            binding.tvDescription.maxLines = 1
        }
    }

    private fun updateWeather() {
        // Does nothing until the first hourly update has set a selection.
        if (currentSelection != null) {
            setHour(currentSelection!!)
        }
    }

    // An entry counts as "today" when it falls on the same day of year as the first hourly entry
    fun isToday(weather: HourlyWeather): Boolean {
        // Hour 0 is the reference day, so the list needs at least one entry here.
        // Calendar.getInstance uses the default time zone, so the day boundary follows the
        // device's zone.
        val today = hourlyWeatherList[0]
        val todayCal = Calendar.getInstance()
        todayCal.time = today.date
        val weatherCal = Calendar.getInstance()
        weatherCal.time = weather.date
        return todayCal[Calendar.DAY_OF_YEAR] == weatherCal[Calendar.DAY_OF_YEAR]
    }

    private val tomorrowWeather: HourlyWeather?
        get() {
            // Scans in list order and returns the first hour whose day differs from hour 0, or
            // null when every hour shares that day.
            for (hourlyWeather in hourlyWeatherList) {
                if (!isToday(hourlyWeather)) {
                    return hourlyWeather
                }
            }
            return null
        }
}

/*
 * Binds a feed block that shows a weather summary next to one featured story, with a switch
 * between today and tomorrow. bindViewHolder applies the block's colors, wires the story's video
 * or thumbnail, and registers observers on the activity-scoped MainViewModel's hourly and daily
 * weather LiveData. Those observers cache the latest lists in fields, and every redraw goes
 * through updateWeather. updateWeather reads the stored isTomorrow flag, so new data keeps the tab
 * the user picked. Tomorrow's hourly entry is the first one whose day of year differs from the
 * first entry's.
 */
package com.callavia.android.feed.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.databinding.BlockWeatherGlimpseBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.Card
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.mainactivity.model.HourlyWeather
import com.callavia.android.mediaplayer.VideoPlayerView
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openAsset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * RecyclerView reuses holders, so the cached weather and tab state below carry over when this
 * holder is bound to another block.
 */
class WeatherGlimpseViewHolder(val binding: BlockWeatherGlimpseBinding) : RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    /**
     * Records the selected tab; observer callbacks pass it back into updateWeather so a data
     * refresh redraws the same tab.
     */
    private var isTomorrow = false
    private var weatherToday: DailyWeather? = null
    private var weatherTomorrow: DailyWeather? = null
    /**
     * Starts empty, so getTodayWeather returns null and the hourly fields stay untouched until the
     * first hourly emission.
     */
    private var hourlyWeatherList: List<HourlyWeather> = mutableListOf()
    /**
     * Both observers are kept so a rebind can detach the previous pair; otherwise each bind would
     * add another observer that keeps writing into this holder.
     */
    private var hourlyObserver: Observer<List<HourlyWeather>>? = null
    private var dailyObserver: Observer<List<DailyWeather>>? = null

    override fun bindViewHolder(block: Block) {
        binding.clMain.setBackgroundColor(block.backgroundColor)
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)

        binding.tvLocation.setTextColor(block.textColor)
        ImageViewCompat.setImageTintList(binding.ivLocation, ColorStateList.valueOf(block.textColor))
        binding.tvDateLabel.setTextColor(block.textColor)
        binding.tvDate.setTextColor(block.textColor)
        binding.tvTemperature.setTextColor(block.textColor)
        binding.tvDegrees.setTextColor(block.textColor)
        binding.tvConditions.setTextColor(block.textColor)
        binding.tvHighLowTemp.setTextColor(block.textColor)
        binding.tvToday.setTextColor(block.textColor)
        binding.tvTomorrow.setTextColor(block.textColor)
        binding.divider.setBackgroundColor(block.textColor)
        binding.tvStoryLabel.setTextColor(block.textColor)
        binding.tvStoryHeader.setTextColor(block.textColor)
        binding.tvTimeAgo.setTextColor(block.textColor)
        binding.horDivider1.setBackgroundColor(block.textColor)
        binding.divider.setBackgroundColor(block.textColor)
        binding.horDivider2.setBackgroundColor(block.textColor)
        binding.horDivider3.setBackgroundColor(block.textColor)
        binding.horDivider4.setBackgroundColor(block.textColor)
        binding.horDivider5.setBackgroundColor(block.textColor)

        binding.tvSunrise.setTextColor(block.textColor)
        binding.tvSunset.setTextColor(block.textColor)
        binding.tvRain.setTextColor(block.textColor)
        binding.tvHumidity.setTextColor(block.textColor)
        binding.tvWind.setTextColor(block.textColor)
        binding.tvUvIndex.setTextColor(block.textColor)
        binding.tvSunriseLabel.setTextColor(block.textColor)
        binding.tvSunsetLabel.setTextColor(block.textColor)
        binding.tvHumidityLabel.setTextColor(block.textColor)
        binding.tvWindLabel.setTextColor(block.textColor)
        binding.tvRainLabel.setTextColor(block.textColor)
        binding.tvUvIndexLabel.setTextColor(block.textColor)

        val activity = itemView.activity()
        // Scoping to the activity gives every feed holder the same MainViewModel instance; the !!
        // throws if the item view's context does not resolve to an activity.
        val viewModel = ViewModelProvider(activity!!)[MainViewModel::class.java]

        // Only the first asset is shown; with no assets the story views keep whatever an earlier
        // bind put in them.
        if (block.assets.isNotEmpty()) {
            val card = block.assets[0]
            binding.tvStoryHeader.text = card.title
            binding.tvTimeAgo.text = getTimeAgoText(itemView.context, card)
            if (card.type == "video") {
                binding.videoView.visibility = View.VISIBLE
                binding.ivThumbnail.visibility = View.INVISIBLE
                // Taps on the video are routed through canProceed, which returns false whenever
                // showPaywallIfNeeded reports it showed a paywall, so playback does not start.
                binding.videoView.setData(card, object : VideoPlayerView.ClickInterceptor {
                    override fun canProceed(): Boolean {
                        return !viewModel.showPaywallIfNeeded(card)
                    }
                })
            } else {
                binding.videoView.visibility = View.GONE
                binding.ivThumbnail.visibility = View.VISIBLE
                binding.ivThumbnail.loadImageFromUrl(card.imageUrl)
                binding.ivThumbnail.setOnClickListener {
                    openAsset(itemView.context, card, block.style)
                }
                binding.tvStoryHeader.setOnClickListener {
                    openAsset(itemView.context, card, block.style)
                }
            }
        }
        // The text labels and the icons both switch tabs, with false meaning today and true
        // meaning tomorrow.
        binding.tvToday.setOnClickListener {
            updateWeather(false)
        }
        binding.tvTomorrow.setOnClickListener {
            updateWeather(true)
        }
        binding.ivToday.setOnClickListener {
            updateWeather(false)
        }
        binding.ivTomorrow.setOnClickListener {
            updateWeather(true)
        }
        // Detaching before re-observing keeps exactly one hourly and one daily observer per holder
        // across rebinds.
        hourlyObserver?.let { viewModel.hourlyWeather.removeObserver(it) }
        dailyObserver?.let { viewModel.dailyWeather.removeObserver(it) }
        hourlyObserver = Observer<List<HourlyWeather>> { hourlyWeather ->
            hourlyWeatherList = hourlyWeather
            updateWeather(isTomorrow)
        }.also { viewModel.hourlyWeather.observe(activity, it) }
        dailyObserver = Observer<List<DailyWeather>> { weatherList ->
            if (weatherList.isNotEmpty()) {
                val weather = weatherList[0]
                // Location comes from the first daily entry, for example city "Austin" and state
                // "TX" give "Austin, TX".
                binding.tvLocation.text = String.format("%s, %s", weather.city, weather.state)
            }
            if (weatherList.isNotEmpty()) {
                weatherToday = weatherList[0]
            }
            // A list with fewer than two entries leaves weatherTomorrow at its previous value
            // instead of clearing it.
            if (weatherList.size > 1) {
                weatherTomorrow = weatherList[1]
            }
            updateWeather(isTomorrow)
        }.also { viewModel.dailyWeather.observe(activity, it) }
    }

    /**
     * Stores the flag first so later observer calls reuse it, then always restyles the tabs. Text
     * fields are only overwritten when the chosen entry is non-null, so missing data leaves the
     * last shown values.
     */
    private fun updateWeather(isTomorrow: Boolean) {
        this.isTomorrow = isTomorrow
        val hourlyWeather : HourlyWeather?
        val dailyWeather : DailyWeather?
        if (isTomorrow) {
            hourlyWeather = getTomorrowWeather()
            dailyWeather = weatherTomorrow
            binding.tvToday.setTypeface(null, Typeface.NORMAL)
            binding.tvTomorrow.setTypeface(null, Typeface.BOLD)
            binding.tvDateLabel.setText(R.string.tomorrow)
            binding.ivTomorrow.imageTintList = ColorStateList.valueOf(Color.BLUE)
            binding.ivToday.imageTintList = null
        } else {
            hourlyWeather = getTodayWeather()
            dailyWeather = weatherToday
            binding.tvToday.setTypeface(null, Typeface.BOLD)
            binding.tvTomorrow.setTypeface(null, Typeface.NORMAL)
            binding.tvDateLabel.setText(R.string.today)
            binding.ivTomorrow.imageTintList = null
            binding.ivToday.imageTintList = ColorStateList.valueOf(Color.BLUE)
        }
        if (hourlyWeather != null) {
            // Formats the hourly entry's date, for example "Tue, March 5" in an English locale.
            val format = SimpleDateFormat("EEE, MMMM d", Locale.getDefault())
            binding.tvDate.text = format.format(hourlyWeather.date)
            binding.tvConditions.text = hourlyWeather.conditions
            binding.tvTemperature.text = hourlyWeather.temperature.toString()
        }
        if (dailyWeather != null) {
            // For example, highTemp 78 and lowTemp 61 give "H:78 L:61".
            binding.tvHighLowTemp.text = String.format(Locale.getDefault(), "H:%d L:%d", dailyWeather.highTemp, dailyWeather.lowTemp)
            binding.tvSunrise.text = dailyWeather.sunrise
            binding.tvSunset.text = dailyWeather.sunset
            // %% emits a literal percent sign, so precipChance 40 becomes "40%".
            binding.tvRain.text = String.format("%s%%", dailyWeather.precipChance)
            binding.tvHumidity.text = String.format("%s%%", dailyWeather.humidity)
            // For example, direction "NW" and speed 12 give "NW 12mph".
            binding.tvWind.text = String.format("%s %smph", dailyWeather.windDirection, dailyWeather.windSpeed)
            binding.tvUvIndex.text = dailyWeather.uvIndex
        }
    }

    /**
     * Compares against the first hourly entry's day rather than the current date, and ignores the
     * year. It indexes element 0, so callers must only use it on a non-empty list, as the loop in
     * getTomorrowWeather does.
     */
    private fun isToday(weather: HourlyWeather) : Boolean {
        val firstWeather = hourlyWeatherList[0]
        val cal1 = Calendar.getInstance()
        cal1.time = firstWeather.date
        val cal2 = Calendar.getInstance()
        cal2.time = weather.date
        return cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    /**
     * Returns null when the list is empty or every entry falls on the first entry's day, and
     * updateWeather then skips the hourly fields.
     */
    private fun getTomorrowWeather() : HourlyWeather? {
        // first entry whose day differs from the first entry's day
        var tomorrowWeather : HourlyWeather? = null
        for (hourlyWeather in hourlyWeatherList) {
            if (!isToday(hourlyWeather)) {
                   tomorrowWeather = hourlyWeather
                break
            }
        }
        return tomorrowWeather
    }

    private fun getTodayWeather() : HourlyWeather? {
        // take the first item in the list
        return if (hourlyWeatherList.isEmpty()) {
            null
        } else {
            // This entry is treated as the current conditions for today.
            hourlyWeatherList[0]
        }
    }

    /**
     * Turns the card's publication date into a relative label. Integer division truncates, so 59
     * minutes stays in the minutes branch, 1439 minutes gives 23 hours, and 1440 minutes gives 1
     * day.
     */
    private fun getTimeAgoText(context: Context?, card: Card?): String {
        try {
            val now = Date()
            val pubDateStr = card?.pubDate ?: ""
            // Locale.US lets English day and month names parse whatever the device locale is.
            val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            // A missing pubDate becomes an empty string, which makes parse throw, and the catch
            // below then returns an empty label.
            val pubDate = dateFormat.parse(pubDateStr) ?: Date()
            val differenceMillis = now.time - pubDate.time
            val totalSeconds = differenceMillis / 1000
            val minutes = totalSeconds / 60
            // A publication time in the future gives a negative minute count, which also takes
            // this branch.
            if (minutes < 60) {
                return String.format(Locale.getDefault(), context!!.getString(R.string.minutes_ago), minutes)
            }
            val hours = minutes / 60
            if (hours < 24) {
                return String.format(Locale.getDefault(), context!!.getString(R.string.hours_ago), hours)
            }
            val days = hours / 24
            return String.format(Locale.getDefault(), context!!.getString(R.string.days_ago), days)
        } catch (e: Exception) {
            // Any failure, such as a parse error or a null context reaching the !!, yields an
            // empty label instead of crashing the bind.
            e.printStackTrace()
            return ""
        }
    }
}

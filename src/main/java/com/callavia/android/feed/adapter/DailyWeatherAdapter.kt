/*
 * Lists daily forecast rows that expand on tap to reveal rain, humidity, wind and UV details.
 * setItems loads the days together with the Block whose colours binding applies. A tap toggles the
 * row's position in expandedItems and rebinds only that row. Binding then reads the set to show or
 * hide the detail panel and flip the chevron.
 */
package com.callavia.android.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.ItemDailyWeatherBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.utilities.WeatherUtil
import java.util.Locale

class DailyWeatherAdapter : RecyclerView.Adapter<DailyWeatherAdapter.DailyWeatherHolder>() {

    /**
     * Set only by setItems, which is also the only way rows are added, so no row is bound before
     * it exists.
     */
    private lateinit var block: Block
    private val weatherList: MutableList<DailyWeather> = arrayListOf()
    /**
     * Holds adapter positions of expanded rows rather than the days themselves.
     */
    private val expandedItems: MutableSet<Int> = mutableSetOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyWeatherHolder {
        val binding = ItemDailyWeatherBinding.inflate(LayoutInflater.from(parent.context),
                                               parent, false)
        return DailyWeatherHolder(binding)
    }

    override fun onBindViewHolder(holder: DailyWeatherHolder, position: Int) {
        val weather = weatherList[position]

        holder.binding.apply {
            tvDate.text = weather.dayName
            tvDate.setTextColor(block.textColor)
            tvWeatherIcon.typeface = WeatherUtil.getWeatherIconTypeface(holder.itemView.context)
            tvWeatherIcon.text = WeatherUtil.getIcon(weather.iconCode, holder.itemView.context)
            tvWeatherIcon.setTextColor(block.textColor)
            // Temperatures are whole numbers with a degree sign, so 72 becomes "72°".
            tvHighTemp.text = String.format(Locale.getDefault(), "%d°", weather.highTemp)
            tvHighTemp.setTextColor(block.textColor)
            tvLowTemp.text = String.format(Locale.getDefault(), "%d°", weather.lowTemp)
            tvLowTemp.setTextColor(block.getSecondaryTextColor())

            // Details of the day, shown when the row is expanded
            clExpand.setBackgroundColor(block.bgDetailsColor)
            tvDescription.text = weather.description
            tvDescription.setTextColor(block.textDetailsColor)
            // A literal percent sign is appended, so 40 becomes "40%".
            tvRain.text = String.format("%s%%", weather.precipChance)
            tvHumidity.text = String.format("%s%%", weather.humidity)
            // Direction comes first, then speed, so "NW" and 12 give "NW 12mph".
            tvWind.text = String.format("%s %smph", weather.windDirection, weather.windSpeed)
            tvUvIndex.text = weather.uvIndex
            listOf(tvRain, tvHumidity, tvWind, tvUvIndex).forEach { it.setTextColor(block.getValueTextColor()) }
            listOf(tvRainLabel, tvHumidityLabel, tvWindLabel, tvUvIndexLabel).forEach { it.setTextColor(block.getConditionTextColor()) }

            val expanded = expandedItems.contains(position)
            clExpand.visibility = if (expanded) View.VISIBLE else View.GONE
            // The chevron is turned upside down while the row is expanded.
            ivChevron.rotation = if (expanded) 180f else 0f
        }

        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind, because rows may
            // have shifted since then. NO_POSITION means the row is not currently placed, and the
            // click is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // The toggle works through remove: it returns true for an expanded row, collapsing it,
            // and otherwise the position is added.
            if (!expandedItems.remove(pos)) expandedItems.add(pos)
            // Only the tapped row is rebound, which reapplies its panel visibility and chevron
            // rotation.
            notifyItemChanged(pos)
        }
    }

    override fun getItemCount() = weatherList.size

    /**
     * Replaces every day and the block, then redraws all rows.
     */
    fun setItems(items: List<DailyWeather>, block: Block) {
        weatherList.clear()
        weatherList.addAll(items)
        this.block = block
        notifyDataSetChanged()
    }

    class DailyWeatherHolder(var binding: ItemDailyWeatherBinding) : RecyclerView.ViewHolder(binding.root)
}

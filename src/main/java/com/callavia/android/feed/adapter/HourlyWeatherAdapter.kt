/*
 * Lists hourly forecast entries, each with an hour label, a weather icon glyph, a precipitation
 * chance and a temperature, and highlights one selected entry using colours from a Block. setItems
 * must run before any row is bound, because it supplies the lateinit block whose colours
 * onBindViewHolder reads. A tap on a row goes through selectPosition, which stores the selection,
 * reports it to the listener and rebinds every row so the old highlight clears and the new one
 * appears.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.ItemHourlyWeatherBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.mainactivity.model.HourlyWeather
import com.callavia.android.utilities.WeatherUtil
import java.text.SimpleDateFormat
import java.util.Locale

class HourlyWeatherAdapter : RecyclerView.Adapter<HourlyWeatherAdapter.HourlyWeatherHolder>() {

    /**
     * Set only by setItems; binding a row before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var block: Block
    private var listener: ((selectedHourlyWeather: HourlyWeather) -> Unit)? = null
    private val weatherList: MutableList<HourlyWeather> = arrayListOf()
    /**
     * Matched against rows by date rather than by identity, so a selection still highlights after
     * setItems swaps in new objects with the same dates.
     */
    private var selectedItem: HourlyWeather? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyWeatherHolder {
        val binding = ItemHourlyWeatherBinding.inflate(LayoutInflater.from(parent.context),
                                               parent, false)
        return HourlyWeatherHolder(binding)
    }

    override fun onBindViewHolder(holder: HourlyWeatherHolder, position: Int) {
        val weather = weatherList[position]

        // Pattern "ha" gives the 12-hour clock hour followed by the AM/PM marker, so 15:00 shows
        // as "3PM" in an English locale.
        val formatHour = SimpleDateFormat("ha", Locale.getDefault())
        val hour = formatHour.format(weather.date)
        holder.binding.apply {
            tvHour.text = hour
            tvHour.setTextColor(block.textColor)
            tvWeatherIcon.typeface = WeatherUtil.getWeatherIconTypeface(holder.itemView.context)
            tvWeatherIcon.text = WeatherUtil.getIcon(weather.iconCode, holder.itemView.context)
            // "%%" is an escaped literal percent sign, so a precipChance of 40 shows as "40%".
            tvPrecipChance.text = String.format(Locale.getDefault(), "%s%%", weather.precipChance)
            tvTemperature.text = String.format(Locale.getDefault(), "%d°", weather.temperature)
        }

        // Both branches set every styled property, because a recycled holder may still carry the
        // other state's colours and typeface.
        if(selectedItem != null && weather.date == selectedItem!!.date) {
            holder.binding.llMain.backgroundTintList = ColorStateList.valueOf(block.bgColorSelected)
            holder.binding.tvHour.setTypeface(null, Typeface.BOLD)

            holder.binding.tvWeatherIcon.setTextColor(block.textColorRectangleSelected)
            holder.binding.tvPrecipChance.setTextColor(block.textColorRectangleSelected)
            holder.binding.tvTemperature.setTextColor(block.textColorRectangleSelected)
        } else {
            holder.binding.llMain.backgroundTintList = ColorStateList.valueOf(block.bgColorUnSelected)
            holder.binding.tvHour.setTypeface(null, Typeface.NORMAL)

            holder.binding.tvWeatherIcon.setTextColor(block.textColorRectangleUnSelected)
            holder.binding.tvPrecipChance.setTextColor(block.textColorRectangleUnSelected)
            holder.binding.tvTemperature.setTextColor(block.textColorRectangleUnSelected)
        }

        // Re-attached on each bind so the click captures the weather now shown in this recycled
        // view.
        holder.itemView.setOnClickListener {
            selectPosition(weather)
        }
    }

    override fun getItemCount() = weatherList.size

    fun setItems(items: List<HourlyWeather>, block: Block, listener: ((selectedHourlyWeather: HourlyWeather) -> Unit)?) {
        weatherList.clear()
        weatherList.addAll(items)
        // The first non-empty load selects entry 0 without calling the listener. Later loads keep
        // the earlier selection, and if its date is no longer in the list, no row is highlighted.
        if(selectedItem == null && weatherList.isNotEmpty()) {
            selectedItem = weatherList[0]
        }
        this.block = block
        this.listener = listener
        // Full refresh, since the items, the colours and the listener may all have changed.
        notifyDataSetChanged()
    }

    fun selectPosition(weather: HourlyWeather?) {
        selectedItem = weather
        // Passing null clears the highlight without notifying the listener.
        weather?.let { listener?.invoke(it) }
        notifyDataSetChanged()
    }

    class HourlyWeatherHolder(var binding: ItemHourlyWeatherBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows a list of weather alerts as tappable rows. The alerts list supplies all the content and
 * the item count, while the Block supplies only colors. Tapping a row opens DialogWeatherAlert for
 * that alert through the fragment manager of the activity hosting the row.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.ItemWeatherAlertBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.mainactivity.fragment.DialogWeatherAlert
import com.callavia.android.mainactivity.model.WeatherAlert
import com.callavia.android.utilities.activity

class WeatherAlertAdapter(private val alerts: List<WeatherAlert>, private val block: Block) : RecyclerView.Adapter<WeatherAlertAdapter.WeatherAlertHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherAlertHolder {
        return WeatherAlertHolder(ItemWeatherAlertBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The count follows the alerts list, not block.assets.
     */
    override fun getItemCount(): Int {
        return alerts.size
    }

    override fun onBindViewHolder(holder: WeatherAlertHolder, position: Int) {
        val alert = alerts[position]
        val binding = holder.binding

        binding.root.backgroundTintList =
            ColorStateList.valueOf(block.backgroundColor)
        binding.tvTitle.setTextColor(block.textColor)
        // Only the "tap for details" hint takes the accent color; the title, location and time use
        // the block text color.
        binding.tvTapForDetails.setTextColor(block.accentColor)
        binding.tvLocation.setTextColor(block.textColor)
        binding.tvTime.setTextColor(block.textColor)

        // The title joins urgency and type with a colon, so urgency "Immediate" and type "Flood
        // Warning" show as "Immediate: Flood Warning".
        binding.tvTitle.text = "${alert.urgency}: ${alert.type}"
        binding.tvLocation.text = alert.geographicName
        binding.tvTime.text = alert.displayedDate

        binding.root.setOnClickListener {
            // The hosting activity is resolved from the row's view when the click happens, and the
            // dialog is attached to that activity's supportFragmentManager.
            DialogWeatherAlert.create(alert, (binding.root.activity()).supportFragmentManager)
        }
    }


    class WeatherAlertHolder(val binding: ItemWeatherAlertBinding) : RecyclerView.ViewHolder(binding.root)

}

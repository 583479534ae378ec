/*
 * Shows the weather alerts for a zip code as an auto-advancing, looping pager. On bind it asks the
 * activity's MainViewModel for alerts. The result either hides the title and pager or installs an
 * adapter that pads the list with a copy of the last alert in front and a copy of the first alert
 * at the end. A page-change callback moves from those copies to their real twins, and a coroutine
 * advances one page every 45 seconds. The callback and the job are both held in fields, so a
 * rebind replaces them instead of stacking another.
 */
package com.callavia.android.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.BlockWeatherAlertsSliderBinding
import com.callavia.android.databinding.ItemWeatherAlertSliderBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mainactivity.fragment.DialogWeatherAlert
import com.callavia.android.mainactivity.model.WeatherAlert
import com.callavia.android.utilities.activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WeatherAlertSliderViewHolder(
    val binding: BlockWeatherAlertsSliderBinding
) : RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    /**
     * The current auto-advance coroutine. It is cancelled before a new one is launched on rebind.
     */
    private var pagingJob: Job? = null
    /**
     * Kept so the callback from the previous bind can be unregistered. Otherwise each bind would
     * add another callback tied to an older alerts list.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bindViewHolder(block: Block) {
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)

        val mainViewModel = ViewModelProvider(itemView.activity()).get(MainViewModel::class.java)

        // An empty zipcode on the block falls back to the profile's zip code.
        val zipcode = block.zipcode.ifEmpty { ProfileConfig.zipcode }
        mainViewModel.getWeatherAlerts(zipcode) { alerts ->
            itemView.activity().runOnUiThread {
                if (alerts.isEmpty()) {
                    binding.tvTitle.visibility = View.GONE
                    binding.vpAlerts.visibility = View.GONE
                } else {
                    binding.vpAlerts.visibility = View.VISIBLE
                    binding.vpAlerts.adapter = WeatherSliderItemAdapter(alerts, block)
                    pageChangeCallback?.let { binding.vpAlerts.unregisterOnPageChangeCallback(it) }
                    // The first and last pages are copies used to loop the slider; jump to the real page
                    pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                        // With 3 alerts there are pages 0 to 4. Landing on page 0, the copy of
                        // alert 3, jumps without animation to page 3. Landing on page 4, the copy
                        // of alert 1, jumps to page 1. Each jump is posted with a 500 ms delay
                        // rather than made inside the callback.
                        override fun onPageSelected(position: Int) {
                            if (position == 0) {
                                binding.vpAlerts.postDelayed({
                                    binding.vpAlerts.setCurrentItem(alerts.size, false)
                                }, 500)
                            } else if (position == alerts.size + 1) {
                                binding.vpAlerts.postDelayed({
                                    binding.vpAlerts.setCurrentItem(1, false)
                                }, 500)
                            }
                        }
                    }.also { binding.vpAlerts.registerOnPageChangeCallback(it) }
                    // Starts on page 1, the first real alert, which needs no jump.
                    binding.vpAlerts.setCurrentItem(1)

                    pagingJob?.cancel()
                    // The job runs on Main in the activity's lifecycle scope. It ends when that
                    // scope is cancelled or when a rebind cancels it, not when this holder is
                    // recycled.
                    pagingJob = binding.root.activity().lifecycleScope.launch(Dispatchers.Main) {
                        delay(45000)
                        while (true) {
                            val cur = binding.vpAlerts.currentItem
                            // With 3 alerts, page 3 animates back to page 1 instead of into the
                            // copy page. Pages 0 to 2 advance by one. Page 4 is left for the page
                            // callback to handle.
                            if (cur == alerts.size) {
                                binding.vpAlerts.setCurrentItem(1)
                            } else if (cur < alerts.size) {
                                binding.vpAlerts.setCurrentItem(cur + 1)
                            }
                            delay(45000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inner so that onCreateViewHolder can inflate with the outer holder's itemView context.
     */
    private inner class WeatherSliderItemAdapter(
        private val alerts: List<WeatherAlert>,
        private val block: Block
    ): RecyclerView.Adapter<WeatherSliderItemHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): WeatherSliderItemHolder {
            val binding = ItemWeatherAlertSliderBinding.inflate(
                LayoutInflater.from(itemView.context),
                parent,
                false
            )
            return WeatherSliderItemHolder(binding)
        }

        override fun onBindViewHolder(holder: WeatherSliderItemHolder, position: Int) {

            // Maps pager positions to alert indices. With 3 alerts, positions 0, 1, 2, 3 and 4 map
            // to indices 2, 0, 1, 2 and 0.
            val adapterPosition =
                if (position == 0) {
                    alerts.size - 1
                } else if (position == alerts.size + 1) {
                    0
                } else {
                    position - 1
                }
            val alert = alerts[adapterPosition]

            holder.binding.apply {
                tvCount.setBackgroundColor(block.accentColor)
                tvCount.setTextColor(block.accentTextColor)
                // The counter is 1-based over the real alerts, so a copy page shows the same count
                // as its twin, for example "3/3".
                tvCount.text = "${adapterPosition + 1}/${alerts.size}"

                root.setBackgroundColor(block.backgroundColor)
                tvTitle.setTextColor(block.textColor)
                tvTapForDetails.setTextColor(block.accentColor)
                tvLocation.setTextColor(block.textColor)
                tvTime.setTextColor(block.textColor)

                tvTitle.text = "${alert.urgency}: ${alert.type}"
                tvLocation.text = alert.geographicName
                tvTime.text = alert.displayedDate

                // A tap opens DialogWeatherAlert for this alert using the activity's support
                // fragment manager.
                root.setOnClickListener {
                    DialogWeatherAlert.create(
                        alert,
                        root.activity().supportFragmentManager
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            // Adds two pages for the front and back copies used for looping.
            return alerts.size + 2
        }
    }

    private class WeatherSliderItemHolder(
        val binding: ItemWeatherAlertSliderBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

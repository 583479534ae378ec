/*
 * Binds the block where the user picks the weather location. It styles the views, prefills the zip
 * field from ProfileConfig and wires the update button. With the location switch on, the button
 * asks MainViewModel to update the location. Otherwise it checks the typed zip code, stores it in
 * Prefs and loads weather for it. An observer on the view model's zipcode writes non-empty values
 * back into the field and is swapped out on each rebind.
 */
package com.callavia.android.feed.viewholders

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.BlockWeatherCustomBinding
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.hideKeyboard

class WeatherCustomViewHolder(val binding: BlockWeatherCustomBinding) : RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    /**
     * Holds the current observer so a rebind can remove it from the activity-scoped LiveData.
     */
    private var zipcodeObserver: Observer<String>? = null

    override fun bindViewHolder(block: Block) {
        binding.clMain.setBackgroundColor(block.backgroundColor)
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.isVisible = block.accentBarVisibility
        binding.vAccent.setBackgroundColor(block.accentColor)
        binding.tvHeader.setTextColor(block.textColor)
        binding.tvHeaderDescription.setTextColor(block.textColor)
        binding.tvUseCurrentLocation.setTextColor(block.textColor)
        binding.tvZipcodeDescription.setTextColor(block.textColor)
        CustomizationConfig.setSelectedColors(binding.bUpdate)
        binding.etZipcode.setText(ProfileConfig.zipcode)
        val activity = itemView.activity()
        val vm = ViewModelProvider(activity).get(MainViewModel::class.java)
        // Setting a new listener replaces the one from any earlier bind.
        binding.bUpdate.setOnClickListener {
            if(binding.swLocation.isChecked)
                vm.updateLocation()
            else{
                val zipcode = binding.etZipcode.text.toString()
                // The keyboard is hidden before the length check, so it closes whether the dialog
                // appears or the weather loads.
                activity.hideKeyboard()
                // Only the length is checked: four or six characters show the invalid-zip dialog,
                // and nothing is saved.
                if(zipcode.length != 5) DialogSimpleMessage.create(activity.getString(R.string.invalid_zipcode),activity.supportFragmentManager)
                else {
                    Prefs.zipcode = zipcode
                    vm.loadWeather(zipcode)
                }
            }
        }
        zipcodeObserver?.let { vm.zipcode.removeObserver(it) }
        // Empty values are ignored, so the field keeps its current text.
        zipcodeObserver = Observer<String> { zipcode ->
            if(zipcode.isNotEmpty()) binding.etZipcode.setText(zipcode)
        }.also { vm.zipcode.observe(activity, it) }
    }





}

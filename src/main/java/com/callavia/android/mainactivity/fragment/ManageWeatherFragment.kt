/*
 * A weather settings screen where the user chooses between current location and a typed
 * five-character zipcode, and sees the current weather. onViewCreated binds the views, applies the
 * theme colors, wires the Update button and subscribes to the shared MainViewModel's zipcode,
 * daily and hourly LiveData. Update either asks the view model to refresh the location or
 * validates, saves and loads the typed zipcode. Results then come back through the observers,
 * which ignore empty values.
 */
package com.callavia.android.mainactivity.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentManageWeatherBinding
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.hideKeyboard

class ManageWeatherFragment : Fragment(R.layout.fragment_manage_weather) {
    lateinit var binding: FragmentManageWeatherBinding
    private lateinit var mainViewModel: MainViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentManageWeatherBinding.bind(view)
        // Scoping the view model to the activity means this fragment shares one instance with the
        // activity and any other fragment that does the same, so results loaded elsewhere also
        // appear here.
        mainViewModel = requireActivity().run {
            ViewModelProvider(this)[MainViewModel::class.java]
        }

        binding.apply {

            // Prefilled from ProfileConfig; the zipcode observer below replaces this with any
            // non-empty value the view model emits.
            etZipcode.setText(ProfileConfig.zipcode)

            CustomizationConfig.setSecondaryColor(swLocation)
            clMain.setBackgroundColor(CustomizationConfig.getSectionBackgroundColor())
            tvHeader.setTextColor(CustomizationConfig.getSectionHeaderColor())
            CustomizationConfig.setSelectedColors(bUpdate)


            // The zipcode field is in this list too, so typed text uses the same section text
            // color as the labels.
            listOf(
                    tvHeaderDescription,
                    tvUseCurrentLocation,
                    tvDescription,
                    tvConditions,
                    tvFeelsLike,
                    tvCurrentTemp,
                    tvSunset,
                    tvSunrise,
                    tvHighLowTemp,
                    tvCity,
                    etZipcode).forEach { tv ->
                tv.setTextColor(CustomizationConfig.getSectionTextColor())
            }

            bUpdate.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(it.context, "weather_user_location_update")
                requireActivity().hideKeyboard()
                // The switch is read only when Update is clicked; toggling it alone just triggers
                // the prompt set below.
                if (swLocation.isChecked) {
                    mainViewModel.updateLocation()
                } else {
                    loadWeather()
                }
            }

            swLocation.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(it.context, "weather_user_location_toggle")
            }
        }

        // An empty zipcode is skipped so that it never clears what the user has typed.
        mainViewModel.zipcode.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.etZipcode.setText(it)
            }
        }

        mainViewModel.dailyWeather.observe(viewLifecycleOwner) { dailyWeatherList ->
            if (dailyWeatherList.isNotEmpty()) {
                // Only the first entry is shown; an empty list leaves the previous text in place.
                val dailyWeather = dailyWeatherList[0]

                // There is no space after the comma, so "Austin" and "TX" become "Austin,TX".
                binding.tvCity.text = String.format("%s,%s", dailyWeather.city, dailyWeather.state)
                binding.tvHighLowTemp.text =
                    String.format(getString(R.string.high_low_temp_d_d), dailyWeather.highTemp, dailyWeather.lowTemp)

                binding.tvSunrise.text = String.format(getString(R.string.sunrise_s), dailyWeather.sunrise)
                binding.tvSunset.text = String.format(getString(R.string.sunset_s), dailyWeather.sunset)
                binding.tvDescription.text = dailyWeather.description
            }
        }

        mainViewModel.hourlyWeather.observe(viewLifecycleOwner) { hourlyWeatherList ->
            if (hourlyWeatherList.isNotEmpty()) {
                // The first hourly entry supplies the current temperature, feels-like value and
                // conditions.
                val hourlyWeather = hourlyWeatherList[0]

                binding.tvCurrentTemp.text = String.format(getString(R.string.current_temp_d), hourlyWeather.temperature)
                binding.tvFeelsLike.text = String.format(getString(R.string.feels_like_d), hourlyWeather.feelsLike)
                binding.tvConditions.text =
                    String.format(getString(R.string.current_conditions_s), hourlyWeather.conditions)
            }
        }

        AnalyticsCollector.sendScreenEvent("Settings (Weather)")
    }

    private fun loadWeather() {
        val zipcode = binding.etZipcode.text.toString()
        // Only the length is checked: "1234" shows the invalid-zipcode dialog and returns without
        // saving or loading anything.
        if (zipcode.length != 5) {
            DialogSimpleMessage.create(getString(R.string.invalid_zipcode), childFragmentManager)
            return
        }
        // The zipcode is stored in Prefs before the view model is asked to load weather for it.
        Prefs.zipcode = zipcode
        mainViewModel.loadWeather(zipcode)
    }
}

/*
 * Shows a weather alert in a bottom sheet: create stores the alert in a field and shows the dialog
 * under the tag "weather_alert", then onViewCreated fills three text views from it. The alert is
 * held only in memory, so onViewCreated checks that it was set before binding.
 */
package com.callavia.android.mainactivity.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.callavia.android.R
import com.callavia.android.databinding.DialogWeatherAlertBinding
import com.callavia.android.mainactivity.model.WeatherAlert

class DialogWeatherAlert : BottomSheetDialogFragment(R.layout.dialog_weather_alert) {
    companion object {
        fun create(
            alert: WeatherAlert,
            manager: FragmentManager
        ) {
            // The alert is assigned before show, so it is already set when onViewCreated runs.
            DialogWeatherAlert().apply {
                this.alert = alert
                show(manager, "weather_alert")
            }
        }
    }

    lateinit var binding: DialogWeatherAlertBinding
    private lateinit var alert: WeatherAlert
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!::alert.isInitialized) {
            // Recreated by the system without its alert: nothing to show
            dismissAllowingStateLoss()
            return
        }
        binding = DialogWeatherAlertBinding.bind(view)
        binding.apply {
            // Both values go through string templates, so a headline "Flood Watch" with urgency
            // "Expected" reads "Flood Watch (Expected)".
            tvHeadline.text = "${alert.headline} (${alert.urgency})"
            tvLocation.text = alert.geographicName
            tvBulletin.text = alert.bulletin
        }
    }
}

/*
 * Shows the weather step of onboarding and, when its button is tapped, turns the device's coarse
 * location into a stored postal code. onViewCreated binds the layout, applies texts and the cover
 * image from NavigationConfig, and wires the button to checkLocationPermission. That method either
 * calls saveLocation right away or asks for permission through the launcher, whose callback calls
 * saveLocation only on grant. saveLocation reads the last known location and reverse-geocodes it
 * on a worker thread. Back on the UI thread it writes Prefs.zipcode and asks the shared
 * OnboardingViewModel for the reading step, raising isLoading before the work and clearing it on
 * each exit path shown.
 */
package com.callavia.android.onboarding.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.LocationServices
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentWeatherBinding
import com.callavia.android.db.Prefs
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import java.util.Locale

class WeatherFragment : Fragment(R.layout.fragment_weather) {
    lateinit var binding: FragmentWeatherBinding
    private lateinit var viewModel: OnboardingViewModel

    // Registers the ActivityResult callback
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            // This callback is invoked after the user selects "Allow" or "Deny" in the permission dialog
            val stringId = if (isGranted) {
                "permission_location_allow"
            } else {
                "permission_location_decline"
            }
            // The prompt fires for both outcomes, with a key that tells them apart.
            PromptUtil.triggerObdeVikPrompt(requireActivity(), stringId)
            if (isGranted) {
                saveLocation()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentWeatherBinding.bind(view)
        // Scoped to the activity, so isLoading and showFragment reach the same OnboardingViewModel
        // the onboarding host observes.
        viewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]

        with(binding) {
            // Each config string replaces the layout's default text or image only when non-empty,
            // so an empty value keeps the default.
            if (NavigationConfig.weatherHeaderTitle.isNotEmpty()) {
                tvHeader.text = NavigationConfig.weatherHeaderTitle
            }

            if (NavigationConfig.weatherHeaderDescription.isNotEmpty()) {
                tvDescription.text = NavigationConfig.weatherHeaderDescription
            }

            if (NavigationConfig.weatherUrl.isNotEmpty()) {
                Picasso.get().load(NavigationConfig.weatherUrl).into(ivCover)
            }

            if (NavigationConfig.weatherButtonText.isNotEmpty()) {
                bSign.text = NavigationConfig.weatherButtonText
            }

            ivIcon.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.buttonColor)

            // The two ctr texts have no layout fallback: an empty config value hides the view
            // instead.
            if (NavigationConfig.weatherCtrTitle.isNotEmpty()) {
                tvCtrTitle.text = NavigationConfig.weatherCtrTitle
            } else tvCtrTitle.visibility = View.GONE

            if (NavigationConfig.weatherCtrSubtitle.isNotEmpty()) {
                tvCtrSubTitle.text = NavigationConfig.weatherCtrSubtitle
            } else tvCtrSubTitle.visibility = View.GONE

            CustomizationConfig.setSelectedColors(bSign)

            bSign.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_weather_enable")
                checkLocationPermission()
            }
        }
    }

    private fun checkLocationPermission() {
        // Only coarse location is checked and requested; once granted, later taps skip the dialog
        // and go straight to saveLocation.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            saveLocation()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    @SuppressLint("MissingPermission")
    private fun saveLocation() {
        // Raised before the asynchronous lookup starts.
        viewModel.isLoading.postValue(true)
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        fusedLocationClient.lastLocation.addOnCompleteListener { task ->
            if (!isAdded) {
                viewModel.isLoading.postValue(false)
                return@addOnCompleteListener
            }
            if (task.isSuccessful) {
                val geocoder = Geocoder(requireContext(), Locale.getDefault())
                // Geocoder.getFromLocation blocks, so it runs on a separate thread rather than the
                // UI thread.
                Thread {
                    val addresses = try {
                        // A null last location throws here when its fields are read; the catch
                        // turns that, like any geocoder error, into a null address list.
                        val location = task.result
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        null
                    }
                    activity?.runOnUiThread {
                        // The fragment can be detached while the geocoder runs, so it is checked
                        // again before touching views or resources.
                        if (!isAdded) {
                            viewModel.isLoading.postValue(false)
                            return@runOnUiThread
                        }
                        try {
                            // A null list throws IllegalStateException, which the catch below
                            // turns into the "unable to get location" dialog.
                            checkNotNull(addresses)
                            // An empty list still advances to the reading step, just without
                            // writing Prefs.zipcode.
                            if (addresses.isNotEmpty()) {
                                val postalCode = addresses[0].postalCode
                                Prefs.zipcode = postalCode
                            }
                            viewModel.isLoading.postValue(false)
                            viewModel.showFragment(OnboardingFragment.READING_FRAGMENT)
                        } catch (exception: Exception) {
                            DialogSimpleMessage.create(getString(R.string.unable_to_get_location), childFragmentManager)
                            exception.printStackTrace()
                            viewModel.isLoading.postValue(false)
                        }
                    }
                }.start()
            } else {
                // Handle location error
                DialogSimpleMessage.create(getString(R.string.unable_to_get_location), childFragmentManager)
                viewModel.isLoading.postValue(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this step logs the screen again.
        AnalyticsCollector.sendScreenEvent("Onboarding (Weather)")
    }
}

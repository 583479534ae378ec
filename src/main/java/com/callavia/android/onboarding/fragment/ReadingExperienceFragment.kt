/*
 * Lets the user choose between a digital feed and an e-edition and keeps the choice in
 * Prefs.isEEdition. Each option's icon, title and description carry a ClickListener that sends a
 * prompt key and calls setUI, which stores the choice, swaps the selection circles and animates in
 * the matching GIF. The fragment shares an activity-scoped OnboardingViewModel: it asks the model
 * to show the save button and logs the stored preference when the model reports a save.
 */
package com.callavia.android.onboarding.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.callavia.android.R
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.databinding.FragmentReadingExperienceBinding
import com.callavia.android.db.Prefs
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReadingExperienceFragment : Fragment(R.layout.fragment_reading_experience) {

    private lateinit var viewModel: OnboardingViewModel

    lateinit var binding: FragmentReadingExperienceBinding
    private var isClicked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentReadingExperienceBinding.bind(view)
        // Scoped to the activity, so every fragment of that activity gets this same instance and
        // its save-button state.
        viewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        // Draws the stored choice on entry; setUI also writes the same value back to Prefs.
        setUI(Prefs.isEEdition)
        // All three views of a row pass the same flag, so tapping anywhere in a row selects it.
        binding.ivDigital.setOnClickListener(ClickListener(false))
        binding.tvDigital.setOnClickListener(ClickListener(false))
        binding.tvDigitalDescription.setOnClickListener(ClickListener(false))
        binding.ivEEdition.setOnClickListener(ClickListener(true))
        binding.tvEEdition.setOnClickListener(ClickListener(true))
        binding.tvEEditionDescription.setOnClickListener(ClickListener(true))

        // Config text replaces the layout text only when set; an empty string keeps the layout
        // default.
        if (NavigationConfig.readerExperienceTitle1.isNotEmpty()) {
            binding.tvDigital.text = NavigationConfig.readerExperienceTitle1
        }
        if (NavigationConfig.readerExperienceDescription1.isNotEmpty()) {
            binding.tvDigitalDescription.text = NavigationConfig.readerExperienceDescription1
        }
        if (NavigationConfig.readerExperienceTitle2.isNotEmpty()) {
            binding.tvEEdition.text = NavigationConfig.readerExperienceTitle2
        }
        if (NavigationConfig.readerExperienceDescription2.isNotEmpty()) {
            binding.tvEEditionDescription.text = NavigationConfig.readerExperienceDescription2
        }

        AnalyticsCollector.sendScreenEvent(
            if (!viewModel.isOnboarding()) {
                "Reading Experience"
            } else {
                "Onboarding (Reading Experience)"
            }
        )

        // The save button appears 300 ms after the view is created, and the observer is registered
        // only after that wait, tied to the view lifecycle.
        lifecycleScope.launch {
            delay(300)
            viewModel.showSaveButton.postValue(true)
            viewModel.saveButtonClicked.observe(viewLifecycleOwner) {
                if (it) {
                    val bundle = Bundle()
                    // Reads Prefs, so the value is whatever setUI last stored: "eedition" after
                    // the e-edition row was chosen, otherwise "feed".
                    bundle.putString(
                        "preference",
                        if (Prefs.isEEdition) {
                            "eedition"
                        } else {
                            "feed"
                        }
                    )

                    AnalyticsCollector.sendFirebaseEvent("reading_preference", bundle)
                    // Resetting stops a later observer, which LiveData hands the current value,
                    // from logging the same save again; the false that comes back is skipped by
                    // the if.
                    viewModel.saveButtonClicked.postValue(false)
                }
            }
        }
    }

    private inner class ClickListener(
        private val isEEdition: Boolean
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val prefix = if (viewModel.isOnboarding()) {
                "onboarding_"
            } else {
                "profile_"
            }
            val suffix = if (isEEdition) {
                "_eedition"
            } else {
                "_news"
            }
            // For example, the e-edition row during onboarding gives
            // onboarding_reading_exp_eedition_select, and the digital row outside onboarding gives
            // profile_reading_exp_news_select.
            PromptUtil.triggerObdeVikPrompt(view.context, "${prefix}reading_exp${suffix}_select")
            isClicked = true
            setUI(isEEdition)
        }
    }

    private fun setUI(isEEdition: Boolean) {
        Prefs.isEEdition = isEEdition
        binding.ivEEdition
            .setImageResource(
                if (isEEdition) {
                    R.drawable.circle_selected
                } else {
                    R.drawable.circle_not_selected
                }
            )
        binding.ivDigital
            .setImageResource(
                if (isEEdition) {
                    R.drawable.circle_not_selected
                } else {
                    R.drawable.circle_selected
                }
            )

        // The GIF slides down, and 300 ms later the new GIF is loaded into the same view and
        // slides back up.
        binding.ivGif.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down))
        binding.ivGif.postDelayed({
            Glide.with(requireContext())
                .load(if (isEEdition) R.drawable.eedition_gif else R.drawable.digital_gif)
                .into(binding.ivGif)
            binding.ivGif.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up))
        }, 300)
    }
}

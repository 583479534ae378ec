/*
 * Fills the topics intro screen from NavigationConfig and tints its icon and button from
 * CustomizationConfig. Text and the cover image replace the layout defaults only when their config
 * values are non-empty. The button hands control to the topic list through the activity-scoped
 * OnboardingViewModel instead of navigating directly.
 */
package com.callavia.android.onboarding.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.databinding.FragmentSelectTopicsBinding
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil

class SelectTopicsFragment : Fragment(R.layout.fragment_select_topics) {

    private lateinit var viewModel: OnboardingViewModel
    lateinit var binding: FragmentSelectTopicsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSelectTopicsBinding.bind(view)
        viewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        if (NavigationConfig.topicsHeaderTitle.isNotEmpty()) {
            binding.tvHeader.text = NavigationConfig.topicsHeaderTitle
        }
        if (NavigationConfig.topicsHeaderDescription.isNotEmpty()) {
            binding.tvDescription.text = NavigationConfig.topicsHeaderDescription
        }
        if (NavigationConfig.topicsImageUrl.isNotEmpty()) {
            Picasso.get()
                .load(NavigationConfig.topicsImageUrl)
                .into(binding.ivCover)
        }
        if (NavigationConfig.topicsButtonText.isNotEmpty()) {
            binding.bSign.text = NavigationConfig.topicsButtonText
        }
        // The icon follows the configured button color.
        binding.ivIcon.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.buttonColor)
        // Unlike the header, the two labels here are hidden when their text is empty, so no blank
        // line is left in the layout.
        if (NavigationConfig.topicsCtrTitle.isNotEmpty()) {
            binding.tvCtrTitle.text = NavigationConfig.topicsCtrTitle
        } else {
            binding.tvCtrTitle.visibility = View.GONE
        }
        if (NavigationConfig.topicsCtrSubtitle.isNotEmpty()) {
            binding.tvCtrSubTitle.text = NavigationConfig.topicsCtrSubtitle
        } else {
            binding.tvCtrSubTitle.visibility = View.GONE
        }
        CustomizationConfig.setSelectedColors(binding.bSign)
        // The prompt key goes out first, then the shared view model is asked to switch to the
        // topic list.
        binding.bSign.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_topics_enable")
            viewModel.showFragment(OnboardingFragment.TOPIC_LIST_FRAGMENT)
        }
    }

    /**
     * Sent on each resume, not only on creation, so coming back to this screen logs it again.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsCollector.sendScreenEvent("Onboarding (Topics)")
    }
}

/*
 * Fills the onboarding notifications screen from remote navigation config, and hides the two ctr
 * text lines when their config is empty. Tapping the button fires a prompt, then asks for
 * notification permission through an activity helper. If permission is granted, the fragment
 * either asks the shared OnboardingViewModel to subscribe or, when a Firebase token is already
 * registered, goes straight to the notification list. After a subscription, navigation happens in
 * the loadingSuccess observer, which then calls consumeSuccess.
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
import com.callavia.android.databinding.FragmentGetNotificationsBinding
import com.callavia.android.db.Prefs
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.activity

/**
 * Onboarding screen that asks the user to allow push notifications
 */
class GetNotificationsFragment : Fragment(R.layout.fragment_get_notifications) {

    lateinit var binding: FragmentGetNotificationsBinding
    private lateinit var viewModel: OnboardingViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentGetNotificationsBinding.bind(view)
        // Scoping to the activity shares one view model with the other onboarding fragments of
        // that activity.
        viewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

        // An empty config value keeps the text set in the layout.
        if (NavigationConfig.notificationHeaderTitle.isNotEmpty())
            binding.tvHeader.text = NavigationConfig.notificationHeaderTitle

        if (NavigationConfig.notificationHeaderDescription.isNotEmpty())
            binding.tvDescription.text = NavigationConfig.notificationHeaderDescription

        if (NavigationConfig.notificationImageUrl.isNotEmpty())
            Picasso.get().load(NavigationConfig.notificationImageUrl).into(binding.ivCover)

        if (NavigationConfig.notificationButtonText.isNotEmpty())
            binding.bSign.text = NavigationConfig.notificationButtonText

        binding.ivIcon.backgroundTintList =
            ColorStateList.valueOf(CustomizationConfig.buttonColor)

        // Unlike the header fields, an empty ctr value hides its view rather than keeping layout
        // text.
        if (NavigationConfig.notificationCtrTitle.isNotEmpty()) {
            binding.tvCtrTitle.text = NavigationConfig.notificationCtrTitle
        } else
            binding.tvCtrTitle.visibility = View.GONE

        if (NavigationConfig.notificationCtrSubtitle.isNotEmpty()) {
            binding.tvCtrSubTitle.text = NavigationConfig.notificationCtrSubtitle
        } else
            binding.tvCtrSubTitle.visibility = View.GONE

        CustomizationConfig.setSelectedColors(binding.bSign)

        binding.bSign.setOnClickListener { view ->
            PromptUtil.triggerObdeVikPrompt(view.context, "onboarding_allow_push")
            // The callback gets whether permission was granted; on denial nothing happens and the
            // user stays here.
            binding.root.activity().checkNotificationPermission {
                if (it) {
                    subscribeToNotifications()
                }
            }
        }

        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // does not stack observers.
        viewModel.loadingSuccess.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.showFragment(OnboardingFragment.NOTIFICATION_LIST_FRAGMENT)
                viewModel.consumeSuccess()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the event again.
        AnalyticsCollector.sendScreenEvent("Onboarding (Notifications)")
    }

    private fun subscribeToNotifications() {
        // Without a registered token, navigation waits for loadingSuccess from the view model's
        // subscription.
        if (!Prefs.isFirebaseTokenRegistered)
            viewModel.subscribeToNotifications()
        else
            viewModel.showFragment(OnboardingFragment.NOTIFICATION_LIST_FRAGMENT)
    }
}

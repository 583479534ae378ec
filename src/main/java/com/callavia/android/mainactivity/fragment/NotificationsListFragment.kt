/*
 * Shows the notification topic screen, used both during onboarding and from the profile. Each
 * resume asks NotificationViewModel to load topics, and its loading LiveData drives the progress
 * bar. When loading ends, updateUI picks one of three states: a subscribe prompt, an error dialog
 * that leads back to topic selection, or the topic list. OnboardingViewModel is taken at activity
 * scope, so this screen can switch onboarding fragments and turn on the shared save button.
 */
package com.callavia.android.mainactivity.fragment

import androidx.fragment.app.Fragment
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentNotificationsListBinding
import com.callavia.android.mainactivity.NotificationViewModel
import com.callavia.android.mainactivity.adapter.NotificationAdapter
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.user.launchSubscribeFlow
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class NotificationsListFragment : Hilt_NotificationsListFragment(R.layout.fragment_notifications_list) {

	lateinit var binding: FragmentNotificationsListBinding
	private val viewModel: NotificationViewModel by viewModels()

	private lateinit var onboardingViewModel: OnboardingViewModel

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding = FragmentNotificationsListBinding.bind(view)
		// Activity scope gives this fragment the same OnboardingViewModel instance as the
		// onboarding host; onResume relies on it being set here first.
		onboardingViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

		binding.root.setBackgroundColor(CustomizationConfig.sectionBackgroundColor)

		// An empty configured string keeps the layout's default text.
		if (NavigationConfig.notificationHeaderTitle.isNotEmpty())
			binding.tvHeader.text = NavigationConfig.notificationHeaderTitle

		if (NavigationConfig.notificationHeaderDescription.isNotEmpty())
			binding.tvHeaderDescription.text = NavigationConfig.notificationHeaderDescription

		binding.rvNotifications.layoutManager = LinearLayoutManager(requireContext())

		binding.tvHeader.setTextColor(CustomizationConfig.sectionHeaderColor)
		binding.tvHeaderDescription.setTextColor(CustomizationConfig.sectionTextColor)

		viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
			binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
			// This runs every time loading turns false, so the list or dialog is rebuilt after
			// each load, including the reload on every resume.
			if (!isLoading)
				updateUI()
		}

		viewModel.showError.observe(viewLifecycleOwner) { error ->
			error?.let {
				DialogSimpleMessage.create(
					it, childFragmentManager
				)
				// Clearing the error after showing it stops the dialog from reappearing when the
				// LiveData redelivers its last value to a new observer.
				viewModel.consumeError()
			}
		}

		binding.root.activity().checkNotificationPermission { }
	}

	override fun onResume() {
		super.onResume()
		AnalyticsCollector.sendScreenEvent(screenName = if (onboardingViewModel.isOnboarding()) "Settings (Notifications)" else "Notifications")

		// Runs on every resume, so coming back to this screen reloads the topics; isFromProfile is
		// true only outside onboarding.
		viewModel.loadTopics(isFromProfile = !onboardingViewModel.isOnboarding())
	}

	private fun updateUI() {
		// Detaching the old adapter first means the subscribe and empty states never show a stale
		// list.
		binding.rvNotifications.adapter = null

		// The higher-segment check comes before the empty check, so that case always shows the
		// subscribe prompt.
		if (NotificationConfig.hasOnlyHigherSegmentTopics()) {
			binding.clSubscribe.visibility = View.VISIBLE

			CustomizationConfig.setSelectedColors(binding.bSubscribe)
			binding.ivSubscribe.backgroundTintList =
				ColorStateList.valueOf(CustomizationConfig.buttonColor)
			binding.ivSubscribe.setColorFilter(CustomizationConfig.buttonTextColor)

			binding.bSubscribe.setOnClickListener {
				// Outside onboarding this opens the paywall; during onboarding, logged-in users go
				// to the subscribe step and others go to login first.
				if (!onboardingViewModel.isOnboarding())
					launchSubscribeFlow(
						requireContext(), "paywall", ""
					)
				else
					onboardingViewModel.showFragment(
						if (UserProfile.isLoggedIn())
							OnboardingFragment.SUBSCRIBE_FRAGMENT
						else
							OnboardingFragment.LOGIN_FRAGMENT
					)
			}
		} else if (NotificationConfig.getNotificationTopics().isEmpty()) {
			binding.clSubscribe.visibility = View.GONE

			DialogSimpleMessage.Builder()
				.setTitle(getString(R.string.error))
				.setMessage(getString(R.string.no_notification_found))
				.setYesListener {
					onboardingViewModel.showFragment(OnboardingFragment.TOPIC_FRAGMENT)
				}.show(childFragmentManager)
		} else {
			// Only the state with a topic list turns on the save button.
			onboardingViewModel.showSaveButton.postValue(true)

			binding.clSubscribe.visibility = View.GONE

			binding.rvNotifications.adapter = NotificationAdapter(viewModel)
		}
	}
}

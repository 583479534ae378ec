/*
 * Builds the onboarding subscription screen from NavigationConfig values, lists the offers that
 * UserViewModel loads, and starts a purchase when the subscribe button is tapped. onCreateView
 * wires LiveData observers: loading state is forwarded to the shared OnboardingViewModel, a
 * billing flow value is passed to the billing client, and a logged-in or authentication-failed
 * signal opens a dialog. After each of these events is handled, the matching reset call on
 * UserViewModel is made. When authentication fails, a flag is set so that the next onResume shows
 * the success dialog and moves onboarding to the notification screen.
 */
package com.callavia.android.onboarding.fragment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentSubscribeBinding
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.adapters.ProductAdapter
import com.callavia.android.user.adapters.ProductSquareAdapter
import com.callavia.android.user.model.Offer
import com.callavia.android.user.launchLoginFlow
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.isDeviceTablet
import com.callavia.android.utilities.setClickableHtml
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SubscribeFragment : Hilt_SubscribeFragment() {
    /**
     * Scoped to this fragment, while OnboardingViewModel below is taken from the activity's
     * provider and so is shared with the other onboarding screens.
     */
    private val userViewModel: UserViewModel by viewModels()

    private lateinit var viewModel: OnboardingViewModel
    lateinit var binding: FragmentSubscribeBinding
    /**
     * Set when the login prompt is shown after a failed authentication. onResume reads it and
     * clears it, so the success dialog appears only once on return.
     */
    private var waitingForLogin = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        viewModel = ViewModelProvider(activity).get(OnboardingViewModel::class.java)
        binding = FragmentSubscribeBinding.inflate(inflater, container, false)

        binding.clActionBar.visibility = View.GONE
        CustomizationConfig.setSelectedColors(binding.bSubscribe)

        binding.tvDisclaimer.setClickableHtml(NavigationConfig.subscriptionDisclaimer)

        binding.tvDetailsTitle.setOnClickListener { toggleDetails() }
        binding.tvDetailsSubtitle.setOnClickListener { toggleDetails() }
        // The details section appears only in square style and only when both the title and
        // subtitle are non-empty. Otherwise all three views are hidden. The VISIBLE branch leaves
        // the subtitle's visibility alone, so it stays at its layout default until toggleDetails
        // flips it.
        if (NavigationConfig.isSubscriptionSquareStyle &&
            NavigationConfig.subscriptionDetailsTitle.isNotEmpty() &&
            NavigationConfig.subscriptionDetailsSubtitle.isNotEmpty()) {
            binding.tvDetailsTitle.visibility = View.VISIBLE
            binding.ivChevronDetails.visibility = View.VISIBLE
            binding.tvDetailsTitle.setClickableHtml(NavigationConfig.subscriptionDetailsTitle)
            // Show list dashes as bullet entities
            binding.tvDetailsSubtitle.setClickableHtml(NavigationConfig.subscriptionDetailsSubtitle.replace("- ", "&#9679; "))
        } else {
            binding.tvDetailsTitle.visibility = View.GONE
            binding.tvDetailsSubtitle.visibility = View.GONE
            binding.ivChevronDetails.visibility = View.GONE
        }

        // The tap only asks the view model to prepare billing. The actual launch happens in the
        // billingFlow observer below, because that call needs the activity.
        binding.bSubscribe.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(requireActivity(), "subscribe_checkout_start")
            userViewModel.launchBillingFlow()
        }

        if (NavigationConfig.subscriptionImageUrl.isNotEmpty()) {
            Picasso.get().load(NavigationConfig.subscriptionImageUrl)
                .into(binding.ivTop)
        }

        if (NavigationConfig.subscriptionTitle.isNotEmpty())
            binding.tvHeader.text = NavigationConfig.subscriptionTitle
        // The fallback formats subscribe_description with the app name, so that resource is
        // expected to hold a format placeholder.
        binding.tvHeaderDescription.text = NavigationConfig.subscriptionSubtitle.ifEmpty {
            getString(R.string.subscribe_description).format(getString(R.string.app_name))
        }

        // The onboarding host owns the loading indicator, so this screen's loading state is
        // reposted into the shared view model.
        userViewModel.isLoading.observe(viewLifecycleOwner) {
            viewModel.isLoading.postValue(it)
        }
        // Null values are ignored. consumeError is called right after the dialog is shown.
        userViewModel.showError.observe(viewLifecycleOwner) {
            it?.let {
                showErrorDialog(it)
                userViewModel.consumeError()
            }
        }
        userViewModel.availableSubscriptions.observe(viewLifecycleOwner) {
            populateButtons(it)
        }
        userViewModel.billingFlow.observe(viewLifecycleOwner) {
            it?.let {
                // billingFlowStarted is called after the launch is handed off.
                userViewModel.billingClient.launchBillingFlow(requireActivity(), it)
                userViewModel.billingFlowStarted()
            }
        }
        // Only a true value acts. Dismissing the dialog advances onboarding to the notification
        // fragment, and loginCompleted is called afterwards.
        userViewModel.userLoggedIn.observe(viewLifecycleOwner) {
            if (it) {
                PromptUtil.triggerObdeVikPrompt(requireActivity(), "subscribe_checkout_completed")
                DialogSimpleMessage.Builder()
                    .setMessage(getString(R.string.purchase_successful))
                    .setDismissListener {
                        viewModel.showFragment(OnboardingFragment.NOTIFICATION_FRAGMENT)
                    }
                    .show(requireActivity().supportFragmentManager)
                PromptUtil.actionTriggered(PromptUtil.ACTION_USER_SUBSCRIBED, requireContext())
                userViewModel.loginCompleted()
            }
        }
        // The dialog cannot be cancelled, and its yes action opens the login flow with the
        // "subscription" source. waitingForLogin is set as soon as the dialog is shown, not when
        // yes is tapped.
        userViewModel.authenticateFailed.observe(viewLifecycleOwner) {
            if (it) {
                DialogSimpleMessage.Builder()
                    .setMessage(getString(R.string.complete_purchase))
                    .setYesListener {
                        launchLoginFlow(requireContext(), "subscription")
                    }
                    .setCancellable(false)
                    .show(requireActivity().supportFragmentManager)
                userViewModel.authenticateFailedProcessed()
                waitingForLogin = true
            }
        }
        // Results come back through the availableSubscriptions observer above, which calls
        // populateButtons.
        userViewModel.getAvailableSubscriptions("onboarding", arrayListOf(), "", "")

        return binding.root
    }

    private fun toggleDetails() {
        binding.tvDetailsSubtitle.visibility =
            if (binding.tvDetailsSubtitle.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * An empty list installs an empty ProductAdapter without changing the layout manager, and it
     * hides the subscribe button. The non-empty branch never makes that button visible again.
     */
    private fun populateButtons(offers: List<Offer>) {
        if (offers.isEmpty()) {
            binding.rvOffers.adapter = ProductAdapter(arrayListOf(), userViewModel)
            binding.bSubscribe.visibility = View.GONE
            return
        } else {
            if (NavigationConfig.isSubscriptionSquareStyle) {
                // Square style uses a grid with 3 columns on tablets and 2 on other devices, for
                // example 2 columns on a phone.
                binding.rvOffers.layoutManager = GridLayoutManager(requireContext(), if (requireContext().isDeviceTablet()) 3 else 2)
                binding.rvOffers.adapter = ProductSquareAdapter(offers, userViewModel)
            } else {
                binding.rvOffers.layoutManager = LinearLayoutManager(requireContext())
                binding.rvOffers.adapter = ProductAdapter(offers, userViewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before the dialog is shown, so a later resume does not repeat the
        // success flow.
        if (waitingForLogin) {
            waitingForLogin = false
            DialogSimpleMessage.Builder()
                .setMessage(getString(R.string.purchase_successful))
                .setDismissListener {
                    viewModel.showFragment(OnboardingFragment.NOTIFICATION_FRAGMENT)
                }
                .show(requireActivity().supportFragmentManager)
            PromptUtil.actionTriggered(PromptUtil.ACTION_USER_SUBSCRIBED, requireContext())
        }

        // Sent on every resume, including returns from the billing or login screens.
        AnalyticsCollector.sendScreenEvent("Subscribe")
    }

    /**
     * The dialog uses childFragmentManager, unlike the other dialogs here, which use the
     * activity's supportFragmentManager.
     */
    private fun showErrorDialog(message: String) {
        DialogSimpleMessage.create(message, childFragmentManager)
    }
}

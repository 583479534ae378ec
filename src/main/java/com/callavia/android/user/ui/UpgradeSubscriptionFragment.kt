/*
 * Shows a subscription paywall panel built from a rule JSON string and an asset id, both handed in
 * through newInstance. The panel switches between a minimized bar and a details view, and purchase
 * state comes from UserViewModel LiveData. onViewCreated fills the title and description from
 * "offer_config", styles the price box, wires the click listeners and subscribes to the view-model
 * streams. Opening details picks the highest-priority offer and asks the view model for matching
 * subscriptions; their first pricing phase then fills the price. Each one-shot event (error,
 * billing flow, login, auth failure) is handled and then reported back to the view model through
 * its matching acknowledge call.
 */
package com.callavia.android.user.ui

import androidx.fragment.app.Fragment
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.viewModels
import com.google.gson.JsonParser
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentUpdateSubscriptionBinding
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.launchLoginFlow
import com.callavia.android.user.model.Offer
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.addImage
import com.callavia.android.utilities.adjustColorAlpha
import com.callavia.android.utilities.dpToPx
import com.callavia.android.utilities.getSubscriptionLength
import com.callavia.android.utilities.network.getJsonObject
import com.callavia.android.utilities.network.getString
import com.callavia.android.utilities.network.parseOffers
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon

@AndroidEntryPoint(Fragment::class)
class UpgradeSubscriptionFragment(): Hilt_UpgradeSubscriptionFragment(R.layout.fragment_update_subscription) {

    lateinit var binding: FragmentUpdateSubscriptionBinding
    /**
     * ruleJson and assetID are set only by newInstance; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ruleJson: String
    lateinit var assetID: String
    val viewModel by viewModels<UserViewModel>()

    companion object {

        fun newInstance(ruleJson: String, assetID: String) : UpgradeSubscriptionFragment {
            val frag = UpgradeSubscriptionFragment()
            frag.ruleJson = ruleJson
            frag.assetID = assetID
            return frag
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentUpdateSubscriptionBinding.bind(view)

        with (binding) {

            // Any exception from parsing the rule or looking up keys is printed and skipped, so
            // colors, listeners and observers below are still set up.
            try {
                val json = JsonParser.parseString(ruleJson).asJsonObject
                val offerConfig = getJsonObject(json, "offer_config")
                tvTitle.text = offerConfig.getString( "title")
                tvTitleMinimized.text = offerConfig.getString( "title")
                // Each "- " becomes the HTML bullet entity before rendering, so "- No ads" shows
                // as "● No ads".
                tvDescription.text =  Html.fromHtml(
                    offerConfig.getString( "message").replace("- ", "&#9679; "), Html.FROM_HTML_MODE_COMPACT)

                // Both titles pass "News+" to addImage with an 85 by 20 dp drawable: black for the
                // full title, white for the minimized bar.
                tvTitle.addImage("News+", R.drawable.news_plus_black,
                    85f.dpToPx(root.context), 20f.dpToPx(root.context))

                tvTitleMinimized.addImage("News+", R.drawable.news_plus_white,
                    85f.dpToPx(root.context), 20f.dpToPx(root.context))

            } catch (e: Exception) {
                e.printStackTrace()
            }

            CustomizationConfig.setSelectedColors(bViewDetails)
            CustomizationConfig.setSelectedColors(bSubscribe)

            // Asterisks are escaped so Markwon shows them literally instead of as emphasis;
            // "*Terms apply" is passed as "\*Terms apply".
            tvDisclaimer.text = Markwon.create(requireContext()).toMarkdown(
                NavigationConfig.subscriptionDisclaimer.replace("*", "\\*"))

            tvPrice.setTextColor(CustomizationConfig.buttonColor)

            // Builds the price box background: 8 dp rounded corners, a fill of the button color
            // adjusted by alpha factor 0.1, and a 2 px stroke in the full button color.
            val bgDrawable =  GradientDrawable()
            bgDrawable.mutate()
            bgDrawable.cornerRadius = 8f.dpToPx(root.context).toFloat()
            bgDrawable.setColor(CustomizationConfig.buttonColor.adjustColorAlpha(0.1f))
            bgDrawable.setStroke(2, CustomizationConfig.buttonColor)
            bgUpgrade.background = bgDrawable

            bViewDetails.setOnClickListener {
                setShowDetails()
            }

            // Close logs "paywall_close" and hides the whole panel. Hide (setMinimized) logs
            // "paywall_dismiss" and only collapses it, so the bar can reopen the details.
            ivClose.setOnClickListener {
                val bundle = Bundle()
                bundle.putInt("logged_in", if (UserProfile.isLoggedIn()) 1 else 0)
                bundle.putString("asset_uuid", assetID)
                AnalyticsCollector.sendFirebaseEvent("paywall_close", bundle)

                root.visibility = View.GONE
            }
            ivHide.setOnClickListener {
                setMinimized()
            }

            clMinimized.setOnClickListener {
                setShowDetails()
            }

            bSubscribe.setOnClickListener {
                viewModel.launchBillingFlow()
            }

            // Only the first subscription's first offer and that offer's first pricing phase are
            // used; an empty list or any missing level leaves the price text unchanged.
            viewModel.availableSubscriptions.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    val productPlanDetails = it.first().productDetails
                    val priceDetails = productPlanDetails?.subscriptionOfferDetails?.firstOrNull()
                    val pricePhase = priceDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()

                    // With formattedPrice "$4.99" and a subscription length of "month", the price
                    // reads "$4.99/month".
                    pricePhase?.let { price ->
                        tvPrice.text = String.format("%s/%s", price.formattedPrice,
                            price.getSubscriptionLength())
                    }
                }
            }

            viewModel.isLoading.observe(viewLifecycleOwner) {
                progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }

            // A null message is ignored; otherwise the dialog is shown and consumeError is called
            // right away.
            viewModel.showError.observe(viewLifecycleOwner) { message ->
                message?.let {
                    DialogSimpleMessage.create(it, childFragmentManager)
                    viewModel.consumeError()
                }
            }

            // A non-null flow params value is launched on the view model's billing client against
            // the host activity, then billingFlowStarted is reported.
            viewModel.billingFlow.observe(viewLifecycleOwner){ billFlow ->
                billFlow?.let {
                    viewModel.billingClient.launchBillingFlow(requireActivity(), it)
                    viewModel.billingFlowStarted()
                }
            }

            // loginCompleted is reported for every true value. The thank-you dialog and prompts
            // appear only when the profile also holds an in-app subscription.
            viewModel.userLoggedIn.observe(viewLifecycleOwner) { isLoggedIn ->
                if (isLoggedIn) {
                    if (UserProfile.hasIAPSubscription()) {
                        PromptUtil.triggerObdeVikPrompt(requireContext(), "subscribe_checkout_completed")

                        DialogSimpleMessage.Builder()
                            .setMessage(getString(R.string.thank_you_for_purchase_again))
                            .setDismissListener {
                                // dismiss the offer screen too.
                                activity?.runOnUiThread {
                                    root.visibility = View.GONE
                                }
                            }
                            .show(childFragmentManager)

                        PromptUtil.actionTriggered(PromptUtil.ACTION_USER_SUBSCRIBED, requireContext())
                    }
                    viewModel.loginCompleted()
                }
            }

            // The dialog cannot be cancelled. Its yes action starts the login flow tagged
            // "subscription" and hides the panel.
            viewModel.authenticateFailed.observe(viewLifecycleOwner) { failed ->

                if (failed) {

                    DialogSimpleMessage.Builder()
                        .setMessage(getString(R.string.complete_purchase))
                        .setYesListener {
                            launchLoginFlow(requireContext(), "subscription")
                            // dismiss the offer screen too.
                            activity?.runOnUiThread {
                                root.visibility = View.GONE
                            }
                        }
                        .setCancellable(false)
                        .show(childFragmentManager)

                    viewModel.authenticateFailedProcessed()
                }
            }
        }
    }

    /**
     * Shows the minimized bar in place of the details container and logs the dismissal with login
     * state (1 or 0) and the asset id.
     */
    private fun setMinimized() {
        binding.clMinimized.visibility = View.VISIBLE
        binding.clDetails.visibility = View.GONE

        val bundle = Bundle()
        bundle.putInt("logged_in", if (UserProfile.isLoggedIn()) 1 else 0)
        bundle.putString("asset_uuid", assetID)
        AnalyticsCollector.sendFirebaseEvent("paywall_dismiss", bundle)
    }

    /**
     * Runs on every details opening, from the details button or the minimized bar. It re-parses
     * ruleJson and requests subscriptions again each time. The description here comes from the
     * rule's "message" object, not from offer_config.
     */
    private fun setShowDetails() {
        with (binding) {
            clMinimized.visibility = View.GONE
            clDetails.visibility = View.VISIBLE
            clPlans.visibility = View.VISIBLE
            bViewDetails.visibility = View.GONE

            try {
                val json = JsonParser.parseString(ruleJson).asJsonObject
                val offerConfig = getJsonObject(json, "offer_config")
                tvTitle.text = offerConfig.getString("title")

                tvTitle.addImage("News+", R.drawable.news_plus_black,
                    85f.dpToPx(root.context), 20f.dpToPx(root.context))

                tvDescription.text  = getJsonObject(json, "message").getString( "title")

                tvYourPlan.text = Html.fromHtml(getJsonObject(json, "message").getString( "description").replace("- ", "&#9679; "), Html.FROM_HTML_MODE_COMPACT)

                val offers = ruleJson.parseOffers()
                // With priorities 1 and 3 the offer with 3 wins, and on a tie the first in list
                // order wins. With no offers the method returns, leaving the plans area visible
                // but unfilled.
                val bestOffer = offers.maxByOrNull { it.priority } ?: return //show nothing

                tvUpgradedPlan.text = Html.fromHtml(bestOffer.description.replace("- ", "&#9679; "), Html.FROM_HTML_MODE_LEGACY)
                // The rule name comes from the top-level "name" and the uuid from offer_config's
                // "id". Both go with the "paywall" source and the single best offer to
                // getAvailableSubscriptions, whose result feeds the availableSubscriptions
                // observer.
                val ruleName = json.getString("name")
                val ruleUuid = offerConfig.getString("id")
                viewModel.getAvailableSubscriptions("paywall", mutableListOf(bestOffer), ruleName,
                    ruleUuid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

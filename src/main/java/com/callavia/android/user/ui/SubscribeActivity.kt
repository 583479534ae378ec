/*
 * Shows a subscription purchase screen whose header, disclaimer and details come from the
 * configuration objects, with a JSON rule from the intent able to override the title, message,
 * offers, SKU and offer id. After styling the views, onCreate registers observers on
 * UserViewModel's LiveData and then asks it for available subscriptions. The returned list picks
 * either an offer list (populateButtons) or a single upgrade card (setUpgradeView). Billing
 * parameters start the store purchase, and login or authentication results open dialogs. Each
 * handled event is reported back to the view model through consumeError, billingFlowStarted,
 * loginCompleted or authenticateFailedProcessed.
 */
package com.callavia.android.user.ui

import com.callavia.android.base.BaseActivity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonParser
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentSubscribeBinding
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.adapters.ProductAdapter
import com.callavia.android.user.adapters.ProductSquareAdapter
import com.callavia.android.user.launchLoginFlow
import com.callavia.android.user.model.Offer
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.adjustColorAlpha
import com.callavia.android.utilities.dpToPx
import com.callavia.android.utilities.getSubscriptionLength
import com.callavia.android.utilities.isDeviceTablet
import com.callavia.android.utilities.network.getJsonObject
import com.callavia.android.utilities.network.getString
import com.callavia.android.utilities.network.parseOffers
import com.callavia.android.utilities.setClickableHtml
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon

@AndroidEntryPoint(BaseActivity::class)
class SubscribeActivity : Hilt_SubscribeActivity() {

    lateinit var binding: FragmentSubscribeBinding
    private val viewModel by viewModels<UserViewModel>()

    /**
     * Holds the "called_from" extra, or an empty string when it is absent. It is passed to
     * getAvailableSubscriptions, and the value "profile" picks a prompt at the end of onCreate.
     */
    private var calledFrom = ""
    /**
     * Filled only from the rule_json extra. populateButtons has a parameter with the same name
     * that shadows this field.
     */
    private val offers = mutableListOf<Offer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentSubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if(intent.hasExtra("called_from")) {
            calledFrom = intent.getStringExtra("called_from") ?: ""
        }

        binding.root.applyScreenInsets(binding.clActionBar)

        // nav bar color
        binding.clActionBar.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
        binding.ivBack.setColorFilter(CustomizationConfig.navBarTextColor)
        binding.ivBack.setOnClickListener { finish() }

        // nav bar logo
        ProfileConfig.loadHeader(binding.ivLogo)

        // disclaimer
        val rawHtml = Markwon.create(this)
            .toMarkdown(NavigationConfig.subscriptionDisclaimer.replace("*", "\\*"))
        // Asterisks are escaped before the markdown conversion so that literal "*" characters in
        // the disclaimer are not read as emphasis markers.
        binding.tvDisclaimer.setClickableHtml(rawHtml)

        binding.tvDetailsTitle.setOnClickListener {
            toggleDetails()
        }
        binding.tvDetailsSubtitle.setOnClickListener {
            toggleDetails()
        }

        // The collapsible details block appears only in square style when both the title and the
        // subtitle are non-empty. Otherwise the title, subtitle and chevron are all hidden. In the
        // visible case the subtitle keeps its layout visibility until toggleDetails flips it.
        if (NavigationConfig.isSubscriptionSquareStyle &&
            NavigationConfig.subscriptionDetailsTitle.isNotEmpty() &&
            NavigationConfig.subscriptionDetailsSubtitle.isNotEmpty()) {
            binding.tvDetailsTitle.visibility = View.VISIBLE
            binding.ivChevronDetails.visibility = View.VISIBLE
            binding.tvDetailsTitle.setClickableHtml(NavigationConfig.subscriptionDetailsTitle)
            // Each "- " becomes an HTML bullet character entity, so dash-led items render as
            // bullets.
            binding.tvDetailsSubtitle.setClickableHtml(NavigationConfig.subscriptionDetailsSubtitle.replace("- ", "&#9679; "))
        } else {
            binding.tvDetailsTitle.visibility = View.GONE
            binding.tvDetailsSubtitle.visibility = View.GONE
            binding.ivChevronDetails.visibility = View.GONE
        }

        // subscribe button
        CustomizationConfig.setSelectedColors(binding.bSubscribe)
        binding.bSubscribe.setOnClickListener {
            // The prompt event fires first. The store screen itself opens later, in the
            // billingFlow observer, once the view model publishes parameters.
            PromptUtil.triggerObdeVikPrompt(it.context, "subscribe_checkout_start")
            viewModel.launchBillingFlow()
        }

        if (NavigationConfig.subscriptionImageUrl.isNotEmpty()) {
            Picasso.get().load(NavigationConfig.subscriptionImageUrl).into(binding.ivTop)
        }

        if (NavigationConfig.subscriptionTitle.isNotEmpty()) {
            binding.tvHeader.text = NavigationConfig.subscriptionTitle
        }

        // When no subtitle is configured, the default description is formatted with the app name.
        binding.tvHeaderDescription.text = NavigationConfig.subscriptionSubtitle.ifEmpty {
            String.format(getString(R.string.subscribe_description), getString(R.string.app_name))
        }

        var subscriptionSku = ""
        var offerId = ""
        // The offers are added before the try, so they survive a JSON failure. For a rule
        // {"name":"x","offer_config":{"title":"T","message":"","id":"o1"}}, the header becomes T,
        // the description is kept, the SKU is x and offerId is o1. If parsing throws partway,
        // earlier assignments stay and the SKU and offerId remain empty.
        if(intent.hasExtra("rule_json")){
            val ruleJson = intent.getStringExtra("rule_json") ?: ""
            if(ruleJson.isNotEmpty()){
                offers.addAll(ruleJson.parseOffers())

                try {
                    val je = JsonParser.parseString(ruleJson)
                    val jo = je.asJsonObject

                    val title = jo.getJsonObject("offer_config").getString("title")
                    if (title.isNotEmpty()){
                        binding.tvHeader.text = title
                    }

                    val message = jo.getJsonObject("offer_config").getString("message")
                    if (message.isNotEmpty()){
                        binding.tvHeaderDescription.text = message
                    }

                    subscriptionSku = jo.getString("name")
                    offerId = jo.getJsonObject("offer_config").getString("id")

                } catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }

        viewModel.isLoading.observe(this) {
            binding.progressBar.isVisible = it
        }

        viewModel.showError.observe(this) {
            it?.let {
                DialogSimpleMessage.create(it, supportFragmentManager)
                viewModel.consumeError()
            }
        }

        // A current IAP subscriber with a non-empty list sees only the first offer as an upgrade.
        // An empty list always goes to populateButtons, which hides the subscribe button.
        viewModel.availableSubscriptions.observe(this) { list ->
            if (UserProfile.hasIAPSubscription()) {
                if (list.isNotEmpty()) {
                    // show the upgrade UI
                    setUpgradeView(list.first())
                }
                else {
                    // show the regular subscribe UI
                    populateButtons(list)
                }
            }
            else {
                // show the regular subscribe UI
                populateButtons(list)
            }
        }

        // Null parameters are ignored. After launching, the view model is told the flow has
        // started.
        viewModel.billingFlow.observe(this) { params ->
            params?.apply {
                // make purchase
                viewModel.billingClient.launchBillingFlow(this@SubscribeActivity, this)
                viewModel.billingFlowStarted()
            }
        }

        // The thank-you dialog appears only when the login ends with an IAP subscription, and
        // closing it finishes the screen. loginCompleted is called for every true value either
        // way.
        viewModel.userLoggedIn.observe(this) { loggedIn ->
            if (loggedIn) {
                if (UserProfile.hasIAPSubscription()) {
                    PromptUtil.triggerObdeVikPrompt(this@SubscribeActivity, "subscribe_checkout_completed")
                    // subscription authentication successful
                    DialogSimpleMessage
                        .Builder()
                        .setMessage(getString(R.string.thank_you_for_purchase_again))
                        .setDismissListener {
                            finish()
                        }
                        .show(supportFragmentManager)
                    PromptUtil.actionTriggered(PromptUtil.ACTION_USER_SUBSCRIBED, this@SubscribeActivity)
                }
                viewModel.loginCompleted()
            }
        }

        // The dialog cannot be cancelled. Confirming launches login with the "subscription" source
        // and closes this screen.
        viewModel.authenticateFailed.observe(this) { failed ->
            if (failed) {
                // prompts a login dialog
                DialogSimpleMessage.Builder()
                    .setMessage(getString(R.string.complete_purchase))
                    .setYesListener {
                        launchLoginFlow(this@SubscribeActivity, "subscription")
                        finish()
                    }
                    .setCancellable(false)
                    .show(supportFragmentManager)

                viewModel.authenticateFailedProcessed()
            }
        }

        // The SKU and offerId are empty unless rule_json supplied them.
        viewModel.getAvailableSubscriptions(calledFrom, offers, subscriptionSku, offerId)

        // From the profile screen, the prompt name depends on whether the user already holds an
        // IAP subscription.
        if (calledFrom == "profile") {
            if (UserProfile.hasIAPSubscription()) {
                PromptUtil.triggerObdeVikPrompt(this, "profile_subscribe_select")
            } else {
                PromptUtil.triggerObdeVikPrompt(this, "profile_upgrade_news_select")
            }
        }
    }

    /**
     * Only VISIBLE turns into GONE. Any other state, INVISIBLE included, becomes VISIBLE.
     */
    private fun toggleDetails() {
        binding.tvDetailsSubtitle.visibility =
            if (binding.tvDetailsSubtitle.visibility == View.VISIBLE)
                View.GONE
            else
                View.VISIBLE
    }

    /**
     * An empty list installs an empty ProductAdapter so that earlier rows are cleared, and it
     * hides the button. The square style uses a grid with 3 columns on tablets and 2 on phones.
     */
    private fun populateButtons(offers: List<Offer>) {
        if (offers.isEmpty()) {
            // empty the list
            binding.rvOffers.adapter = ProductAdapter(mutableListOf(), viewModel)
            binding.bSubscribe.isVisible = false
        }
        else {
            if (NavigationConfig.isSubscriptionSquareStyle) {
                binding.rvOffers.layoutManager = GridLayoutManager(this, if (isDeviceTablet(this)) 3 else 2)
                binding.rvOffers.adapter = ProductSquareAdapter(offers, viewModel)
            }
            else {
                binding.rvOffers.layoutManager = LinearLayoutManager(this)
                binding.rvOffers.adapter = ProductAdapter(offers, viewModel)
            }

            binding.bSubscribe.isVisible = true
        }
    }

    /**
     * Swaps the list container for the upgrade card and relabels the button as upgrade.
     */
    private fun setUpgradeView(offer: Offer) {
        binding.clList.isVisible = false
        binding.clUpgrade.isVisible = true
        binding.bSubscribe.isVisible = true

        binding.tvTitle.setTextColor(CustomizationConfig.buttonColor)

        binding.bSubscribe.text = getString(R.string.upgrade)

        // The price label below takes the first pricing phase of the first subscription offer and
        // joins its formatted price and subscription length with a slash. If any link in that
        // chain is null, the label keeps its previous text.
        binding.tvUpgradedPlan.setClickableHtml(offer.description.replace("- ", "&#9679; "))

        // price label
        offer.productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.let { phaseList ->
            binding.tvPrice.text = String.format("%s/%s", phaseList.formattedPrice, phaseList.getSubscriptionLength())
        }

        binding.tvPrice.setTextColor(CustomizationConfig.buttonColor)

        // Builds a rounded background with 8dp corners, filled with the button color through
        // adjustColorAlpha(0.1f) and outlined by a 2-pixel stroke in the full button color.
        val shape = GradientDrawable()
        shape.mutate()
        shape.cornerRadius = 8f.dpToPx(binding.root.context).toFloat()
        shape.setColor(CustomizationConfig.buttonColor.adjustColorAlpha(0.1f))
        shape.setStroke(2, CustomizationConfig.buttonColor)

        binding.bgUpgrade.background = shape
    }
}

/*
 * Acts as the splash entry screen: it goes full screen, starts loading remote configuration and
 * user data, and once both finish it switches on the configured third-party SDKs and routes to the
 * main screen or onboarding. There are two paths. When the main or onboarding screen is already
 * running and the launching link carries a token query parameter, it only logs the user in by that
 * code and closes. Otherwise loadData and setObservers run. Readiness needs viewModel.dataLoaded
 * to be true and userViewModel.isLoading to be not true, and onDataLoaded does its work at most
 * once per instance; routing in initMainScreen may first show a consent dialog and is then
 * re-entered from that dialog's callbacks.
 */
package com.callavia.android.appsetup

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.callavia.android.base.LINK_DATA
import com.chartbeat.androidsdk.Tracker
import com.facebook.FacebookSdk
import com.osano.mobile_sdk.ConsentManager
import com.osano.mobile_sdk.data.model.Category
import com.osano.mobile_sdk.ui.consent_variant.ConsentDialogue
import com.osano.mobile_sdk.ui.consent_variant.OnConsentVariantDialogListener
import com.obdevik.promotion.PromotionManager
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.ActivitySplashBinding
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.onboarding.OnboardingActivity
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.getUTCTimestamp
import com.callavia.android.utilities.hasActivityRunning
import com.callavia.android.utilities.initAccessControl
import dagger.hilt.android.AndroidEntryPoint
import io.customer.messaginginapp.MessagingInAppModuleConfig
import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.sdk.CustomerIOBuilder
import io.customer.sdk.data.model.Region
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class AppSetupActivity : Hilt_AppSetupActivity() {

    /**
     * Initialised in onCreate before any observer reads binding.ivSplashAd.
     */
    lateinit var binding: ActivitySplashBinding
    private val viewModel: AppSetupViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Set on the first onDataLoaded call; both readiness observers can fire with the other
     * condition already met, and LiveData re-delivers current values, so without this flag SDK
     * setup and navigation could run twice.
     */
    private var dataLoadedHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySplashBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        /* Full Screen */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        binding.root.applyScreenInsets()

        initAccessControl()

        // The token link is handled here only when another app screen is already alive; without a
        // token it falls through to normal setup.
        if (hasActivityRunning(this, MainActivity::class.java.name)
            || hasActivityRunning(this, OnboardingActivity::class.java.name)
        ) {
            val loginToken = intent.data?.getQueryParameter("token")
            if (loginToken != null) {
                userViewModel.authenticateByCode(loginToken, "email_link")
                // Finishes as soon as login is reported, leaving the already running screens
                // underneath.
                userViewModel.userLoggedIn.observe(this) { userLoggedIn ->
                    if (userLoggedIn) {
                        userViewModel.loginCompleted()
                        finish()
                    }
                }
                userViewModel.showError.observe(this) { message ->
                    if (message != null) {
                        showErrorDialog(message)
                        // Clearing the error keeps the same message from being shown again when
                        // the value is re-delivered.
                        userViewModel.consumeError()
                    }
                }
                // Returning skips loadData and the observers, so no SDK setup or routing happens
                // on this path.
                return
            }
        }

        loadData()
        setObservers()
        // A notification launch carries asset_id; the prompt action is recorded before any data
        // has loaded.
        if (intent.hasExtra("asset_id")) {
            PromptUtil.actionTriggered(PromptUtil.ACTION_OPENED_FROM_NOTIFICATION, this)
        }
    }

    /**
     * Also the retry action of the network error dialog, so each retry reissues all requests;
     * verifyUser is only requested for a logged-in profile.
     */
    private fun loadData() {
        viewModel.loadData()
        if (UserProfile.isLoggedIn())
            userViewModel.verifyUser()
        userViewModel.loadPurchases()
    }

    private fun setObservers() {
        // Each of these two observers checks the other's current value, so whichever finishes last
        // triggers onDataLoaded. For example, dataLoaded turning true while isLoading is still
        // true waits until isLoading turns false.
        userViewModel.isLoading.observe(this) { loading ->
            if (loading == false && viewModel.dataLoaded.value == true)
                onDataLoaded()
        }
        viewModel.dataLoaded.observe(this) { loaded ->
            if (loaded == true && userViewModel.isLoading.value != true)
                onDataLoaded()
        }
        viewModel.configLoaded.observe(this) { loaded ->
            if (loaded == true) {
                val splashAd = MonetizationConfig.splashAd
                // An empty splashAd URL leaves the splash ad image untouched.
                if (splashAd.isNotEmpty()) {
                    Picasso.get().load(splashAd).into(binding.ivSplashAd)
                }
            }
        }
        viewModel.showErrorDialog.observe(this) { show ->
            if (show == true) {
                DialogSimpleMessage.Builder()
                    .setMessage(getString(R.string.network_error))
                    .setYesMessage(getString(R.string.retry))
                    .setYesListener { loadData() }
                    .show(supportFragmentManager)
            }
        }
        viewModel.showUpdateDialog.observe(this) { show ->
            if (show == true) {
                ProfileConfig.upgradeRequiredPrompt?.let {
                    PromptUtil.showUpgradeRequiredDialog(this, it)
                }
                viewModel.updateDialogShown()
            }
        }
    }

    private fun onDataLoaded() {
        if (dataLoadedHandled)
            return
        dataLoadedHandled = true

        // Facebook auto-init, automatic event logging and advertiser ID collection are switched on
        // only when the facebook_app_id string resource is not the literal "1234".
        if (getString(R.string.facebook_app_id) != "1234") {
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.setAutoLogAppEventsEnabled(true)
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        }

        if (CustomizationConfig.enableChartBeatAnalytics()) {
            Tracker.setupTracker(
                CustomizationConfig.chartBeatId,
                CustomizationConfig.chartBeatDomain,
                applicationContext
            )
            AnalyticsCollector.sendChartBeatUserStatus()
        }

        // Customer.io starts only when enabled and both the site ID and API key are non-empty.
        if (CustomizationConfig.enableCustomerIO() &&
            CustomizationConfig.customerIOSiteId.isNotEmpty() &&
            CustomizationConfig.customerIOApiKey.isNotEmpty()
        )
            initCustomerIO(CustomizationConfig.customerIOSiteId, CustomizationConfig.customerIOApiKey)

        if (CustomizationConfig.enableObdeVik()) {
            PromotionManager.initPromotion(
                this,
                CustomizationConfig.obdeVikAppId,
                UserProfile.getUserPPID()
            ) { initResult ->
                Log.d("ObdeVikInit", "${initResult.code.ordinal}/${initResult.code.name}")
            }
        }

        // Identify calls are sent only for a logged-in profile, after the analytics SDKs above
        // were set up.
        if (UserProfile.isLoggedIn()) {
            AnalyticsCollector.customerIdentify(this)
            AnalyticsCollector.segmentIdentify()
        }
        initMainScreen()
    }

    /**
     * Routing order is: consent dialog, then a VIEW deep link, then a push notification launch,
     * then onboarding state; the first match wins. Every route except the consent one is followed
     * by the delayed finish below.
     */
    fun initMainScreen() {

        // When the dialog is shown, routing stops here and resumes when the user accepts or
        // denies.
        if (showOsanoIfNeeded())
            return

        if (intent.action != null && intent.action == Intent.ACTION_VIEW) {
            try {
                // The whole link URI is passed as a string under LINK_DATA for MainActivity to
                // handle; any exception falls back to a plain MainActivity start.
                val linkData = intent.data.toString()
                val mainIntent = Intent(this, MainActivity::class.java).apply {
                    putExtra(LINK_DATA, linkData)
                    // NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task,
                    // removing this splash and any older screens from it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(mainIntent)
            } catch (_: Exception) {
                launchMainActivity()
            }
        } else if (intent.hasExtra("asset_id") || intent.hasExtra("url")) { //start from push
            try {
                // Fields missing from the notification extras are sent as empty strings rather
                // than omitted.
                val notificationAction = Bundle().apply {
                    putString(
                        "notification_message_name",
                        intent.getStringExtra("asset_title") ?: ""
                    )
                    putString("asset_id", intent.getStringExtra("asset_id") ?: "")
                    putString("device_time", getUTCTimestamp())
                    putString("notification_message_id", intent.getStringExtra("google.message_id") ?: "")
                }
                AnalyticsCollector.sendFirebaseEvent(
                    "app_notification_open",
                    notificationAction
                )
                val mainIntent = Intent(this, MainActivity::class.java).apply {
                    // All notification extras, including asset_id or url, are forwarded so
                    // MainActivity can open the target.
                    putExtras(intent.extras!!)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(mainIntent)
            } catch (_: Exception) {
                launchMainActivity()
            }

        } else if (Prefs.isOnboardingShown()) {
            launchMainActivity()
        } else if (NavigationConfig.showOnBoarding()) {
            val onboardingIntent = Intent(this, OnboardingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(onboardingIntent)
        } else {
            launchMainActivity()
        }
        // Finishes three seconds after starting the next screen; lifecycleScope cancels this if
        // the activity is destroyed first.
        lifecycleScope.launch {
            delay(3000L)
            finish()
        }
    }

    private fun showOsanoIfNeeded(): Boolean {
        // The shown flag is saved right after the dialog is displayed. The initMainScreen call
        // from onAccept or onDeny therefore sees it set and proceeds to routing instead of
        // reopening the dialog.
        if (!Prefs.isOsanaShown() && CustomizationConfig.enableOsana()) {
            // The consent manager is given a six second timeout and the Osano config, customer and
            // domain values from CustomizationConfig.
            ConsentDialogue.Builder(
                this, ConsentManager.Builder(this)
                    .setConfigId(CustomizationConfig.osanaConfigId)
                    .setCustomerId(CustomizationConfig.osanaCustomerId)
                    .setConsentingDomain(CustomizationConfig.osanaDomain)
                    .setTimeoutInSeconds(6)
                    .build()
            )
                .setOnConsentResultListener(object : OnConsentVariantDialogListener,
                    ConsentDialogue.OnConsentResultListener {
                    override fun onAccept(categories: MutableList<Category>) {
                        Log.d("osano", "accepted")
                        initMainScreen()
                    }

                    override fun onDeny() {
                        Log.d("osano", "denied")
                        initMainScreen()
                    }
                })
                .showAsDialog(supportFragmentManager)
            Prefs.setOsanaShown()
            return true
        }
        return false
    }

    private fun launchMainActivity() {
        // Unlike the other routes, this start adds no task flags, so the splash stays in the back
        // stack until the delayed finish.
        startActivity(
            Intent(
                this, MainActivity::class.java
            )
        )
    }

    private fun initCustomerIO(siteId: String, apiKey: String) {
        try {
            // Builder failures are caught and printed, so a bad Customer.io setup does not stop
            // the splash from routing.
            val builder = CustomerIOBuilder(
                application,
                apiKey
            )

            // The same site ID serves as the migration site ID and for the in-app messaging
            // module, which is bound to the US region.
            builder.migrationSiteId(siteId)
            builder.autoTrackActivityScreens(true)
            builder.autoTrackDeviceAttributes(true)
            builder.addCustomerIOModule(ModuleMessagingPushFCM())

            val config = MessagingInAppModuleConfig.Builder(
                siteId,
                Region.US
            ).setEventListener(AppSetupActivityInAppMessageListener())
                .build()
            builder.addCustomerIOModule(ModuleMessagingInApp(config))
            builder.build()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showErrorDialog(message: String) {
        DialogSimpleMessage.create(message, supportFragmentManager)
    }
}

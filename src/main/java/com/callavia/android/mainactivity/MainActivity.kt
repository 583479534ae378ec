/*
 * Runs the main screen, which builds the bottom TabLayout from the configured tabs and swaps
 * fragments into frMain. Choosing a tab clears the back stack, while other requested screens are
 * pushed onto it. State arrives through MainViewModel LiveData, and each observer acknowledges the
 * event it handled back to the view model. Launch intents, new intents and EventBus link events
 * all end in handleIntent or openLink. These map a link to a login or subscribe flow, a fragment,
 * a section topic or an asset. Location runs as a permission check, then the last known location,
 * then background geocoding, and finally a weather load on the UI thread.
 */
package com.callavia.android.mainactivity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.appsetup.model.TabSettings
import com.callavia.android.base.ASSET_ID
import com.callavia.android.base.ASSET_URL
import com.callavia.android.base.BaseActivity
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.base.LINK_ASSET
import com.callavia.android.base.LINK_CONTENT
import com.callavia.android.base.LINK_DATA
import com.callavia.android.base.LINK_EDITION_PUBLICATIONS
import com.callavia.android.base.LINK_FOLLOW_AUTHOR
import com.callavia.android.base.LINK_LOGIN
import com.callavia.android.base.LINK_NOTIFICATIONS
import com.callavia.android.base.LINK_REGISTER
import com.callavia.android.base.LINK_SEARCH
import com.callavia.android.base.LINK_SECTION
import com.callavia.android.base.LINK_SECTION_ID
import com.callavia.android.base.LINK_SECTION_NAME
import com.callavia.android.base.LINK_SECTION_SUFFIX
import com.callavia.android.base.LINK_SELECT_PUSH
import com.callavia.android.base.LINK_SELECT_SECTIONS
import com.callavia.android.base.LINK_SELECT_TOPICS
import com.callavia.android.base.LINK_SUBSCRIBE
import com.callavia.android.base.TAB_ARTICLE_HISTORY
import com.callavia.android.base.TAB_BOOKMARKS
import com.callavia.android.base.TAB_EEDITION
import com.callavia.android.base.TAB_FAVORITES
import com.callavia.android.base.TAB_FORYOU_SECTION
import com.callavia.android.base.TAB_HOME
import com.callavia.android.base.TAB_MANAGE_ACCOUNT
import com.callavia.android.base.TAB_MANAGE_WEATHER
import com.callavia.android.base.TAB_NOTIFICATIONS_LIST
import com.callavia.android.base.TAB_PROFILE
import com.callavia.android.base.TAB_READING_EXPERIENCE
import com.callavia.android.base.TAB_SEARCH
import com.callavia.android.base.TAB_SECTION
import com.callavia.android.base.TAB_SECTIONS
import com.callavia.android.base.TAB_SECTION_FEED
import com.callavia.android.base.TAB_TEXT_SETTINGS
import com.callavia.android.base.TAB_TOPICS_LIST
import com.callavia.android.base.TAB_WEBKIT
import com.callavia.android.base.TAB_YOUR_STORIES
import com.callavia.android.db.Prefs
import com.callavia.android.eedition.ui.EEditionFragment
import com.callavia.android.feed.fragments.HomeFragment
import com.callavia.android.feed.fragments.SectionFeedFragment
import com.callavia.android.mainactivity.fragment.DialogAudioPlayer
import com.callavia.android.mainactivity.fragment.ManageAccountFragment
import com.callavia.android.mainactivity.fragment.ManageWeatherFragment
import com.callavia.android.mainactivity.fragment.NotificationsListFragment
import com.callavia.android.mainactivity.fragment.ProfileFragment
import com.callavia.android.mainactivity.fragment.TextSettingFragment
import com.callavia.android.mainactivity.fragment.WebkitFragment
import com.callavia.android.mediaplayer.AudioPlayer
import com.callavia.android.onboarding.fragment.ReadingExperienceFragment
import com.callavia.android.search.ui.ForYouFragment
import com.callavia.android.search.ui.FragmentForYouSection
import com.callavia.android.search.ui.SearchFragment
import com.callavia.android.search.ui.TopicsListFragment
import com.callavia.android.sections.fragments.ArticleHistoryFragment
import com.callavia.android.sections.fragments.BookmarksFragment
import com.callavia.android.sections.fragments.FavoritesFragment
import com.callavia.android.sections.fragments.SectionsFragment
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.user.FROM_PAYWALL
import com.callavia.android.user.FROM_PROFILE
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.launchLoginFlow
import com.callavia.android.user.launchSubscribeFlow
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.WeatherUtil
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.openSectionTopic
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the bottom tabs from the profile config's navigation, the screens the other
 * parts of the app open through [MainViewModel.openFragment], deep links and opened pushes.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Resolved on first read; after the class, ViewModelLazy takes the store, factory and
     * creation-extras producers in that order.
     */
    private val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        MainActivitySpecialInlinedViewModelsDefaultClosure2(this),
        MainActivitySpecialInlinedViewModelsDefaultClosure(this),
        MainActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    /**
     * Both lateinit views are assigned in onCreate; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabLayout: TabLayout
    private lateinit var progressBar: ProgressBar
    /**
     * Kept in the same order as the tabs added to tabLayout, so a list index is also a tab
     * position for selectTab.
     */
    private var tabs: List<TabSettings> = listOf()

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     * The prompt is triggered for both answers; only a grant goes on to read the location.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        PromptUtil.triggerObdeVikPrompt(
            this, if (isGranted) "permission_location_allow" else "permission_location_decline"
        )
        if (isGranted) {
            updateLocation()
        }
    }

    // Plays the next queued audio card when one ends
    private val audioListener = object : AudioPlayer.PlayerListener {
        override fun onCompleted() {
            // Posted to the UI thread so the view model is driven from the main thread, whatever
            // thread reports completion.
            runOnUiThread { viewModel.playNextCard() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.clMain).applyScreenInsets()
        tabLayout = findViewById(R.id.tabLayout)
        progressBar = findViewById(R.id.progressBar)
        progressBar.visibility = View.GONE
        ProfileConfig.loadHeader(findViewById(R.id.ivLogo))
        initWeatherBug()

        // On recreation no tab is selected, so the fragment restored by the fragment manager stays
        // instead of being replaced.
        initTabs(savedInstanceState == null)
        // Observers are set after the tabs exist, because a fragment request can route into
        // selectTab.
        setObservers()

        // The intent and the app-open ad are handled on a fresh start only; after recreation the
        // intent was already acted on.
        if (savedInstanceState == null) {
            handleIntent(intent)
            fetchAd()
        }
        PromptUtil.actionTriggered(PromptUtil.ACTION_APP_OPEN, this)
    }

    // Back from an article or e-edition: the prompts triggered by reading one
    override fun onResume() {
        super.onResume()
        if (PromptUtil.articleRead) {
            // Each flag is cleared before triggering, so one read yields one prompt action.
            PromptUtil.articleRead = false
            PromptUtil.actionTriggered(PromptUtil.ACTION_ARTICLE_READ, this)
        }
        if (PromptUtil.eEditionRead) {
            PromptUtil.eEditionRead = false
            PromptUtil.actionTriggered(PromptUtil.ACTION_E_EDITION_READ, this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newest intent for later reads.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val linkData = intent.getStringExtra(LINK_DATA)
        // Link data wins over asset extras; an empty link string counts as absent and falls
        // through to the asset check.
        if (!linkData.isNullOrEmpty()) {
            openLink(linkData)
        } else if (intent.hasExtra(ASSET_ID) || intent.hasExtra(ASSET_URL)) {
            openAssetFromNotification(intent.extras)
        }
    }

    private fun initTabs(selectFirst: Boolean) {
        tabs = NavigationConfig.getTabs()
        val selectedColor = CustomizationConfig.getTabSelectedColor()
        val unselectedColor = CustomizationConfig.getTabUnselectedColor()
        tabLayout.setBackgroundColor(CustomizationConfig.getTabBarBackgroundColor())
        tabLayout.setTabTextColors(unselectedColor, selectedColor)
        tabLayout.setSelectedTabIndicatorColor(selectedColor)
        // States are matched in order: selected first, then the empty state set, which matches
        // anything and so must stay last. Icons thus take selectedColor when selected and
        // unselectedColor otherwise.
        tabLayout.tabIconTint = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(selectedColor, unselectedColor)
        )
        // Each tab carries its TabSettings as its tag, which the listener casts back; adding with
        // false selects nothing yet.
        tabs.forEach { tab ->
            tabLayout.addTab(
                tabLayout.newTab().setText(tab.title).setIcon(tab.icon).setTag(tab), false
            )
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.tag as TabSettings)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Reselecting re-runs showTab, which clears the back stack and puts a fresh instance
            // of the tab's fragment in place.
            override fun onTabReselected(tab: TabLayout.Tab) {
                showTab(tab.tag as TabSettings)
            }
        })

        // With no tabs configured, the bar is hidden and HomeFragment is shown directly, again
        // only on a fresh start.
        if (tabs.isEmpty()) {
            tabLayout.visibility = View.GONE
            if (selectFirst) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frMain, HomeFragment(), TAB_HOME)
                    .commit()
            }
        } else if (selectFirst) {
            // Selecting the first tab fires onTabSelected, which shows its fragment.
            tabLayout.getTabAt(0)?.select()
        }
    }

    private fun showTab(tab: TabSettings) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so screens pushed by
        // openFragment are discarded before the tab's fragment goes in.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.frMain, getTabFragment(tab), tab.type)
            .commit()
        viewModel.resetRefreshTimer()
    }

    private fun getTabFragment(tab: TabSettings): Fragment {
        // Types are compared with underscores removed, as selectTab also does. A type matching
        // none of the constants opens a web view when the tab has a URL and HomeFragment
        // otherwise.
        return when (tab.type.replace("_", "")) {
            TAB_HOME -> HomeFragment()
            TAB_YOUR_STORIES -> ForYouFragment()
            TAB_SECTION -> SectionFeedFragment.newInstance(
                SectionTopic(id = tab.sectionId, title = tab.title, url = tab.url, type = "section")
            )
            TAB_SECTIONS -> SectionsFragment()
            TAB_BOOKMARKS -> BookmarksFragment()
            TAB_PROFILE -> ProfileFragment()
            TAB_EEDITION -> EEditionFragment()
            TAB_SEARCH -> SearchFragment()
            TAB_WEBKIT -> WebkitFragment.newInstance(tab.url)
            else -> if (tab.url.isNotEmpty()) WebkitFragment.newInstance(tab.url) else HomeFragment()
        }
    }

    // Selects the tab of the given type; false if there is no such tab
    private fun selectTab(tag: String): Boolean {
        // The first tab whose underscore-free type equals tag wins. An already selected tab gets
        // showTab directly, which resets it to its root screen.
        tabs.forEachIndexed { index, tab ->
            if (tab.type.replace("_", "") == tag) {
                val tabView = tabLayout.getTabAt(index) ?: return false
                if (tabView.isSelected) showTab(tab) else tabView.select()
                return true
            }
        }
        return false
    }

    private fun openFragment(tag: String, args: Any) {
        // TAB_SECTION requests never jump to a tab, so the SectionTopic in args is the one shown.
        // Any other tag that exists in the navigation config and is found by selectTab switches
        // tabs and pushes nothing.
        if (tag != TAB_SECTION && NavigationConfig.tabExists(tag) && selectTab(tag)) {
            return
        }
        // args must match the tag. Both section tags need a SectionTopic, or the cast throws
        // ClassCastException. A String becomes the search query, and non-String args give an empty
        // string for the web view and the for-you section. Tags outside this list are ignored.
        val fragment: Fragment = when (tag) {
            TAB_HOME -> HomeFragment()
            TAB_YOUR_STORIES -> ForYouFragment()
            TAB_BOOKMARKS -> BookmarksFragment()
            TAB_SECTIONS -> SectionsFragment()
            TAB_PROFILE -> ProfileFragment()
            TAB_EEDITION -> EEditionFragment()
            TAB_TOPICS_LIST -> TopicsListFragment()
            TAB_ARTICLE_HISTORY -> ArticleHistoryFragment()
            TAB_NOTIFICATIONS_LIST -> NotificationsListFragment()
            TAB_SEARCH -> if (args is String) SearchFragment.newInstance(args) else SearchFragment()
            TAB_WEBKIT -> WebkitFragment.newInstance(args as? String ?: "")
            TAB_TEXT_SETTINGS -> TextSettingFragment()
            TAB_READING_EXPERIENCE -> ReadingExperienceFragment()
            TAB_MANAGE_ACCOUNT -> ManageAccountFragment()
            TAB_FORYOU_SECTION -> FragmentForYouSection.newInstance(args as? String ?: "")
            TAB_FAVORITES -> FavoritesFragment()
            TAB_SECTION_FEED, TAB_SECTION -> SectionFeedFragment.newInstance(args as SectionTopic)
            TAB_MANAGE_WEATHER -> ManageWeatherFragment()
            else -> return
        }
        // Pushed with the tag as both fragment tag and back stack name, so Back returns to the
        // previous screen until a tab change clears the stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frMain, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    private fun setObservers() {
        // Only non-null requests open a screen, and each is acknowledged through fragmentShown
        // right after.
        viewModel.showFragment.observe(this, MainActivitySamAndroidxLifecycleObserverClosure0<Pair<String, Any>?> { pair ->
            if (pair != null) {
                openFragment(pair.first, pair.second)
                viewModel.fragmentShown()
            }
        })

        viewModel.showPaywall.observe(this) { pair ->
            if (pair != null) {
                val accessResult = pair.first
                // The subscribe flow launches only when access was denied, yet paywallShown is
                // reported for every non-null value.
                if (!accessResult.access) {
                    launchSubscribeFlow(this, FROM_PAYWALL, accessResult.ruleJson)
                }
                viewModel.paywallShown()
            }
        }

        viewModel.shouldUpdateLocation.observe(this) { update ->
            if (update == true) {
                // The request is acknowledged before the permission check, so it is acknowledged
                // whether or not permission is then granted.
                viewModel.locationUpdated()
                checkLocationPermission()
            }
        }

        viewModel.audioCardPlaying.observe(this) { card ->
            if (card != null) {
                AudioPlayer.setAudioCard(card, this)
                AudioPlayer.addListener(audioListener) // setAudioCard released the last card's listeners
                // The player dialog is looked up by tag, so a new card arriving while it is open
                // reuses it instead of stacking a second one.
                if (supportFragmentManager.findFragmentByTag(AUDIO_PLAYER) == null) {
                    DialogAudioPlayer().show(supportFragmentManager, AUDIO_PLAYER)
                }
            }
        }
    }

    // The weather bug in the header: the current temperature; a tap opens the weather section or page
    private fun initWeatherBug() {
        val weatherBug = findViewById<View>(R.id.llWeather)
        // Shown only when the weather bug is enabled and weather is not disabled in the profile
        // config.
        weatherBug.visibility = if (ProfileConfig.isWeatherBugEnabled && !ProfileConfig.isWeatherDisabled()) View.VISIBLE else View.GONE
        weatherBug.setOnClickListener { openSectionTopic(ProfileConfig.getWeatherTopic(), this, "weather_bug") }
        viewModel.hourlyWeather.observe(this) { list ->
            val weather = list.firstOrNull() ?: return@observe
            val icon = findViewById<TextView>(R.id.tvWeatherIcon)
            icon.typeface = WeatherUtil.getWeatherIconTypeface(this)
            icon.text = WeatherUtil.getIcon(weather.iconCode, this)
            // Appends a degree sign, so a temperature of 72 gives "72°"; digits follow the default
            // locale.
            findViewById<TextView>(R.id.tvTemperature).text = String.format(Locale.getDefault(), "%d\u00b0", weather.temperature)
        }
    }

    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            updateLocation()
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * Both callers reach this only with ACCESS_COARSE_LOCATION granted: the direct check above or
     * the launcher's grant branch.
     */
    @SuppressLint("MissingPermission")
    private fun updateLocation() {
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnCompleteListener { task ->
                Thread {
                    try {
                        // task.result throws if the task failed, and a null last location fails at
                        // latitude; both land in the catch and show the error dialog.
                        val location = task.result
                        val addresses = Geocoder(this, Locale.getDefault())
                            .getFromLocation(location.latitude, location.longitude, 1)
                        runOnUiThread {
                            if (!addresses.isNullOrEmpty()) {
                                // Only the first address is used; a postal code that is absent is
                                // stored and loaded as an empty string.
                                val postalCode = addresses[0].postalCode ?: ""
                                Prefs.zipcode = postalCode
                                viewModel.loadWeather(postalCode)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            DialogSimpleMessage.create(
                                getString(R.string.unable_to_get_location), supportFragmentManager
                            )
                        }
                    }
                }.start()
            }
    }

    // App-open ad from the monetization settings; not for the ad-free experience
    private fun fetchAd() {
        val adUnit = MonetizationConfig.getAppOpenAdUnit()
        // No ad is loaded for an empty ad unit or an ad-free user.
        if (adUnit.isEmpty() || UserProfile.isAdsFreeExperience) return
        val loadCallback = object : InterstitialAdLoadCallback() {
            // The ad is shown the moment it loads; onAdFailedToLoad is not overridden, so a failed
            // load shows nothing.
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.fullScreenContentCallback = MainActivityAppOpenAdContentCallback()
                ad.show(this@MainActivity)
            }
        }
        InterstitialAd.load(this, adUnit, AdRequest.Builder().build(), loadCallback)
    }

    /**
     * Opens what a deep link, universal link or in-app message link points at
     * ([ProfileConfig.getAppLinkingAction]).
     */
    private fun openLink(url: String) {
        // A URL with no linking action gets an empty action rather than null.
        val action = ProfileConfig.getAppLinkingAction(url) ?: ""
        val uri = Uri.parse(url)
        val uuid = uri.getQueryParameter("uuid") ?: ""
        // Branches are tried in order and the first match wins, so a token outranks any action.
        // The final uuid catch-all is reached only when no earlier branch matched. For example, a
        // follow-author link with a uuid follows the author and opens nothing.
        when {
            // an e-mailed login link on a cold start: the splash hands it on here instead of redeeming it
            uri.getQueryParameter("token") != null -> ViewModelProvider(this)[UserViewModel::class.java]
                .authenticateByCode(uri.getQueryParameter("token") ?: "", "email_link")
            action == LINK_LOGIN -> {
                // Login and register links both start the login flow, and only for a logged-out
                // user.
                if (!UserProfile.isLoggedIn()) launchLoginFlow(this, FROM_PROFILE)
            }
            action == LINK_REGISTER -> {
                if (!UserProfile.isLoggedIn()) launchLoginFlow(this, FROM_PROFILE)
            }
            action == LINK_SUBSCRIBE -> launchSubscribeFlow(this, FROM_PROFILE)
            action == LINK_NOTIFICATIONS || action == LINK_SELECT_PUSH ->
                openFragment(TAB_NOTIFICATIONS_LIST, Unit)
            action == LINK_SELECT_TOPICS -> openFragment(TAB_TOPICS_LIST, Unit)
            action == LINK_SELECT_SECTIONS -> openFragment(TAB_FAVORITES, Unit)
            action == LINK_EDITION_PUBLICATIONS -> openFragment(TAB_EEDITION, Unit)
            // The q parameter, or an empty string, is passed as a String, so
            // SearchFragment.newInstance always receives it.
            action == LINK_SEARCH -> openFragment(TAB_SEARCH, uri.getQueryParameter("q") ?: "")
            action == LINK_FOLLOW_AUTHOR -> {
                // Without a uuid the link does nothing.
                if (uuid.isNotEmpty()) {
                    Prefs.followAuthor(uuid)
                    AnalyticsCollector.followAuthor(authorId = uuid, follow = true, location = "Link")
                }
            }
            action == LINK_SECTION_NAME -> {
                val sectionName = uri.getQueryParameter("section") ?: ""
                ProfileConfig.getSectionTopicByTitle(sectionName)?.let { openSectionTopic(it, this) }
            }
            action.startsWith("$LINK_SECTION_ID/") -> {
                // The section id is the part of action after its first slash.
                ProfileConfig.getSectionTopicById(action.substringAfter("/"))
                    ?.let { openSectionTopic(it, this) }
            }
            action.startsWith("$LINK_SECTION_SUFFIX/") -> {
                ProfileConfig.getSectionTopicByUrl(action.substringAfter("/"))
                    ?.let { openSectionTopic(it, this) }
            }
            action == LINK_SECTION -> {
                // Falls back to the whole URL when it has no path.
                ProfileConfig.getSectionTopicByUrl(uri.path ?: url)?.let { openSectionTopic(it, this) }
            }
            action == LINK_ASSET -> {
                // The asset query parameter takes precedence over uuid.
                val assetId = uri.getQueryParameter("asset") ?: uuid
                openAsset(this, assetId, "article", LINK_DATA, url)
            }
            action == LINK_CONTENT || uuid.isNotEmpty() -> {
                // Without a uuid parameter, the first UUID-shaped text in the URL is used, or an
                // empty string if there is none.
                openAsset(this, uuid.ifEmpty { findUuid(url) }, "article", LINK_DATA, url)
            }
        }
    }

    /**
     * Matches only lowercase hex in the 8-4-4-4-12 shape, so
     * "/story/1b4e28ba-2fa1-11d2-883f-0800200c9a66.html" gives the dashed id; uppercase hex does
     * not match.
     */
    private fun findUuid(url: String): String =
        UUID_PATTERN.find(url)?.value ?: ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLinkEvent(event: Pair<String, String>) {
        // Other Pair<String, String> events on the bus are ignored; link events are delivered on
        // the main thread.
        if (event.first == LINK_DATA) {
            openLink(event.second)
        }
    }

    override fun onDestroy() {
        // Removes the listener added with each audio card, so the finished activity no longer
        // receives completions.
        AudioPlayer.removeListener(audioListener)
        super.onDestroy()
    }

    companion object {
        /**
         * Fragment tag used to find an audio player dialog that is already open.
         */
        private const val AUDIO_PLAYER = "audio_player"
        private val UUID_PATTERN =
            Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")
    }
}

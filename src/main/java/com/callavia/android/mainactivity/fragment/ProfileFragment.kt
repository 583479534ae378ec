/*
 * Builds the profile and settings screen: it inflates the layout, wires each row either to an
 * in-app route on the activity-scoped MainViewModel or to an external web page, mail app or store
 * page, and paints every text, icon, header, cell and indicator with the configured section
 * colors. The account rows follow UserViewModel's userLoggedIn LiveData, which swaps them between
 * logged-in and logged-out layouts, and both paths end in updateSubscription to choose the
 * subscribe, manage or upgrade rows. onStart re-verifies a logged-in user and onResume hides rows
 * that configuration turns off. All view work needs binding, so every other method assumes
 * onCreateView has already run.
 */
package com.callavia.android.mainactivity.fragment

import androidx.fragment.app.Fragment
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.databinding.FragmentProfileBinding
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.launchLoginFlow
import com.callavia.android.user.launchSubscribeFlow
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.addImage
import com.callavia.android.utilities.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hilt entry point, so the view models and any injected members are ready before onCreateView
 * runs.
 */
@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment() {
    
    /**
     * Assigned in onCreateView; setLoggedIn, setLoggedOut, checkHideView and updateSubscription
     * all read it and would throw if called before the view exists.
     */
    lateinit var binding: FragmentProfileBinding
    /**
     * Scoped to this fragment, so login state, billing data and the login prompt flag live as long
     * as the fragment.
     */
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Taken from the activity's store so openFragment calls reach the same instance the hosting
     * activity uses for navigation.
     */
    private lateinit var viewModel : MainViewModel
    /**
     * Holds the job started by the latest ACTION_DOWN on the app settings header; stays null until
     * the first press.
     */
    private var longClickTimer: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        binding.svMain.setBackgroundColor(CustomizationConfig.getSectionBackgroundColor())

        // Each in-app row follows the same order: fire the named prompt event with the view's
        // context, then ask MainViewModel to open the route key.
        binding.llNotification.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context,"profile_notification_select")
            viewModel.openFragment("notificationslist")
        }

        binding.llTextSettings.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context,"profile_text_size_select")
            viewModel.openFragment("textsettings")
        }

        binding.llFavorites.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context,"profile_fav_sections_select")
            viewModel.openFragment("favorites")
        }

        binding.llContact.setOnClickListener {
            // With no configured address the row does nothing when tapped.
            if (ProfileConfig.getContactUsEmail().isNotEmpty()) {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
                // address goes in EXTRA_EMAIL as a one-element array.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(ProfileConfig.getContactUsEmail()))
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.question_about_the_android_app))
                }
                startActivity(Intent.createChooser(intent, ""))
            }
        }

        binding.llTerms.setOnClickListener {
            // Terms, about and policy rows each open their configured URL in
            // ExternalWebViewActivity.
            ExternalWebViewActivity.create(requireContext(), ProfileConfig.getTermsOfUseUrl())
        }

        binding.llAbout.setOnClickListener {
            ExternalWebViewActivity.create(requireContext(), ProfileConfig.getAboutUsUrl())
        }

        binding.llPolicy.setOnClickListener {
            ExternalWebViewActivity.create(requireContext(), ProfileConfig.getPrivacyPolicyUrl())
        }

        binding.llReadingExperience.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context,"profile_reading_exp_select")
            viewModel.openFragment("readingexperience")
        }

        binding.llNewsletter.setOnClickListener {
            // A logged-in user gets the newsletter URL with UserProfile.getUserName() appended
            // after its email fragment; a logged-out user gets the bare page.
            val url = if(UserProfile.isLoggedIn()) "https://newspaper.example/newsletters/#email=" + UserProfile.getUserName()
            else "https://newspaper.example/newsletters/"

            ExternalWebViewActivity.create(requireContext(), url)
            // Logged only after the web page is opened, once per tap.
            AnalyticsCollector.sendScreenEvent("Link: Newsletters")
        }

        binding.llWeather.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context,"profile_manage_weather_select")
            viewModel.openFragment("manageweather")
        }

        // A configured label replaces the layout text only when it is non-empty; otherwise the
        // layout's own string stays.
        if(ProfileConfig.getPrivacyPolicyLabel().isNotEmpty()) {
            binding.tvPolicy.text = ProfileConfig.getPrivacyPolicyLabel()
        }

        if(ProfileConfig.getContactUsLabel().isNotEmpty()) {
            binding.tvContact.text = ProfileConfig.getContactUsLabel()
        }

        if(ProfileConfig.getTermsOfUseLabel().isNotEmpty()) {
            binding.tvTermsOfUse.text = ProfileConfig.getTermsOfUseLabel()
        }

        if(ProfileConfig.getAboutUsLabel().isNotEmpty()) {
            binding.tvAboutUs.text = ProfileConfig.getAboutUsLabel()
        }

        //applying section colors
        arrayOf(binding.tvLogin, binding.tvLogout, binding.tvSubscribe, binding.tvUserName,
            binding.tvNotificationSettings, binding.tvNewsletter, binding.tvArticleContent,
            binding.tvReadingExperience, binding.tvFavorites, binding.tvWeather, binding.tvPolicy,
            binding.tvTermsOfUse, binding.tvAboutUs, binding.tvContact, binding.tvUpgrade).forEach {
            // Row titles and the user name all share the section text color.
            it.setTextColor(CustomizationConfig.getSectionTextColor())
        }

        // Icons get the same color as the text, applied as an image tint so the drawable keeps its
        // shape.
        arrayOf(binding.ivLoginIcon, binding.ivLogoutIcon, binding.ivSubscribeIcon, binding.ivNotification,
            binding.ivNewsletter, binding.ivTextSize, binding.ivReadingExperience,
            binding.ivFavourites, binding.ivWeather,
            binding.ivPolicy, binding.ivTerms, binding.ivAbout, binding.ivContact,
            binding.ivUpgradeIcon).forEach {
            (it as AppCompatImageView).imageTintList =
                ColorStateList.valueOf(CustomizationConfig.getSectionTextColor())
        }

        // Header labels also color their parent container when it is a View; a parent that is not
        // a View is skipped.
        arrayOf(binding.tvAccount, binding.tvNotifications, binding.tvAppSetting,
            binding.tvAbout).forEach {
            (it.parent as? View)?.setBackgroundColor(CustomizationConfig.getSectionBackgroundColor())
            it.setTextColor(CustomizationConfig.getSectionHeaderColor())
        }

        arrayOf(binding.llLogin, binding.llLogout, binding.llSubscribe, binding.llNotification,
            binding.llNewsletter, binding.llTextSettings, binding.llReadingExperience,
            binding.llFavorites, binding.llWeather, binding.llPolicy,
            binding.llTerms, binding.llAbout, binding.llContact, binding.llUpgrade).forEach {
            // Every tappable row gets the cell background, which sits on top of the section
            // background set on svMain.
            it.setBackgroundColor(CustomizationConfig.getSectionCellBackgroundColor())
        }

        arrayOf(binding.indLogin, binding.indLogout, binding.indSubscribe, binding.indNotification,
            binding.indNewsletter, binding.indArticleContent, binding.indReadingExperience,
            binding.indFavorites, binding.indWeather, binding.indPolicy,
            binding.indTerms, binding.indAboutUs, binding.indContact, binding.indUpgrade).forEach {
            // Indicators are tinted through a color filter rather than a tint list.
            it.setColorFilter(CustomizationConfig.getSectionIndicatorColor())
        }

        // Long press on the app settings header starts a timed job, released touches cancel it
        binding.tvAppSetting.setOnTouchListener{ _, event ->
            when (event.action) {
                // Returning true here is required: a listener that ignores ACTION_DOWN never
                // receives the matching ACTION_UP or ACTION_CANCEL.
                MotionEvent.ACTION_DOWN -> {
                    // Runs on lifecycleScope, so the job is cancelled if the fragment is destroyed
                    // mid-press as well as on release.
                    longClickTimer = lifecycleScope.launch(Dispatchers.Default,
                        block = ProfileFragmentOpenDebugMenuAfterDelay(this))

                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A release before the launched block finishes cancels it at its next
                    // suspension point; after it finishes, cancel has no effect. Other actions
                    // such as ACTION_MOVE return false.
                    longClickTimer?.cancel()
                    true
                }

                else -> false
            }
        }

        // Bound to viewLifecycleOwner, so a recreated view gets the current value again and
        // redraws the account rows.
        userViewModel.userLoggedIn.observe(viewLifecycleOwner) {
            if(it) setLoggedIn()
            else setLoggedOut()
        }

        userViewModel.promptToLogin.observe(viewLifecycleOwner) {
            if (it) {
                launchLoginFlow(requireContext(), "profile")
                // Consumed right after launching; since LiveData hands its latest value to each
                // new observer, a true left in place would launch login again when the view is
                // recreated.
                userViewModel.consumeLoginPrompt()
            }
        }

        // Sent once per view creation, not on every resume.
        AnalyticsCollector.sendScreenEvent("Profile")
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Only a user already logged in is re-checked; the result reaches the screen through the
        // userLoggedIn observer.
        if(UserProfile.isLoggedIn()) userViewModel.verifyUser()
    }

    /**
     * Turns the login row into a manage-account link, shows the logout row, then refreshes the
     * subscription rows.
     */
    private fun setLoggedIn() {
        binding.tvUserName.visibility = View.VISIBLE
        // The logged_in_as string is a format pattern that takes the user name as its single
        // argument.
        binding.tvUserName.text = String.format(
            getString(R.string.logged_in_as),
            UserProfile.getUserName()
        )

        binding.tvLogin.setText(R.string.modify_account_information)
        binding.ivLoginIcon.setImageResource(R.drawable.ic_person)
        // setOnClickListener replaces the previous listener, so switching between logged-in and
        // logged-out states never stacks handlers.
        binding.llLogin.setOnClickListener {
            viewModel.openFragment("manageaccount")
        }

        binding.lineLogout.visibility = View.VISIBLE
        binding.llLogout.visibility = View.VISIBLE
        binding.llLogout.setOnClickListener {
            // Logout only runs from the yes button; no listener is set for the no button.
            DialogSimpleMessage.Builder()
                .setMessage(getString(R.string.confirm_logout))
                .setYesMessage(getString(R.string.logout))
                .setNoMessage(getString(R.string.cancel))
                .setYesListener {
                    userViewModel.logout()
                }.show(childFragmentManager)
        }

        updateSubscription()
    }

    /**
     * Hides the name and logout rows and points the login row at the login flow before refreshing
     * subscriptions.
     */
    private fun setLoggedOut() {
        binding.tvUserName.visibility = View.GONE
        binding.tvLogin.setText(R.string.log_in)
        binding.ivLoginIcon.setImageResource(R.drawable.ic_log_in)
        binding.llLogin.setOnClickListener {
            launchLoginFlow(requireContext(), "profile")
        }

        binding.lineLogout.visibility = View.GONE
        binding.llLogout.visibility = View.GONE

        updateSubscription()
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, after the observers have set up the rows, so configuration hiding
        // is applied over them.
        checkHideView()
    }

    private fun checkHideView() {
        // These blocks only set GONE; none of them sets a row back to VISIBLE.
        if (CustomizationConfig.isLoginDisabled()) {
            binding.tvAccount.visibility = View.GONE
            binding.llSubscribe.visibility = View.GONE
            binding.lineSubscribe.visibility = View.GONE
            binding.llLogin.visibility = View.GONE
            binding.lineLogin.visibility = View.GONE
            binding.tvUserName.visibility = View.GONE
        }

        // Reading experience shows only when an eedition tab exists and the config allows it;
        // either check failing hides it.
        if (!NavigationConfig.tabExists("eedition") || !NavigationConfig.showReaderExperience()) {
            binding.llReadingExperience.visibility = View.GONE
            binding.lineReadingExperience.visibility = View.GONE
        }

        if (!CustomizationConfig.showNativeNewsletter()) {
            binding.llNewsletter.visibility = View.GONE
            binding.lineNewsletter.visibility = View.GONE
        }

        // Weather, unlike the rows above, is set in both directions on every resume.
        binding.llWeather.visibility = if (ProfileConfig.isWeatherDisabled()) View.GONE else View.VISIBLE
    }

    /**
     * Three cases: an in-app subscription shows manage plus a possible upgrade, a non-subscriber
     * with configured products sees subscribe, and anyone else has the row hidden.
     */
    private fun updateSubscription() {
        if (UserProfile.hasIAPSubscription()) {
            binding.llSubscribe.visibility = View.VISIBLE
            binding.lineSubscribe.visibility = View.VISIBLE
            binding.tvSubscribe.setText(R.string.manage_subscription)
            binding.ivSubscribeIcon.setImageResource(R.drawable.ic_subscription)

            binding.llSubscribe.setOnClickListener {
                try {
                    // If no app can handle the store URL, startActivity throws and the user gets a
                    // short toast instead.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions?sku=" +
                                    UserProfile.getSubscription() + "&package=" +
                                    requireContext().packageName)
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), R.string.cant_open_playstore, Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }

            // The results arrive later through availableSubscriptions, observed just below.
            userViewModel.getAvailableSubscriptions("", arrayListOf(), "", "")

            userViewModel.availableSubscriptions.observe(viewLifecycleOwner) { subscriptions ->
                userViewModel.billingClient.endConnection()

                // Checked again because results can arrive after the subscription state has
                // changed.
                if (UserProfile.hasIAPSubscription()) {
                    // An empty list leaves the upgrade row as it was.
                    if (subscriptions.isNotEmpty()) {
                        // For example, with priorities [10, 1000], the 1000 product is chosen; if
                        // its productId equals the current subscription the upgrade row hides,
                        // otherwise it shows.
                        val newsPlus = subscriptions.firstOrNull { it.priority == 1000 }
                        if (newsPlus != null && newsPlus.productId != UserProfile.getSubscription()
                        ) {
                            binding.llUpgrade.visibility = View.VISIBLE
                            binding.lineUpgrade.visibility = View.VISIBLE
                            // The image is sized at 85 by 20 dp, converted to pixels for this
                            // device.
                            binding.tvUpgrade.addImage(
                                "News+",
                                R.drawable.news_plus_black,
                                (85f).dpToPx(requireContext()),
                                (20f).dpToPx(requireContext())
                            )

                            binding.tvUpgrade.setOnClickListener {
                                val bundle = Bundle()
                                // logged_in is sent as 1 or 0 rather than a boolean.
                                bundle.putInt("logged_in", if(UserProfile.isLoggedIn()) 1 else 0)
                                bundle.putString("asset_uuid", "")
                                bundle.putString("method", "profile_upsell")
                                AnalyticsCollector.sendFirebaseEvent("paywall_appear", bundle)

                                launchSubscribeFlow(requireContext(), "profile")
                            }
                        }
                        else {
                            binding.llUpgrade.visibility = View.GONE
                            binding.lineUpgrade.visibility = View.GONE
                        }
                    }
                }
            }
        } else if (!UserProfile.isSubscriber() && ProfileConfig.getSubscribeProducts().isNotEmpty()) {
            binding.llSubscribe.visibility = View.VISIBLE
            binding.lineSubscribe.visibility = View.VISIBLE
            binding.tvSubscribe.setText(R.string.subscribe)
            binding.ivSubscribeIcon.setImageResource(R.drawable.ic_subscribe)
            binding.llSubscribe.setOnClickListener {
                launchSubscribeFlow(requireContext(), "profile")
            }
        } else {
            binding.llSubscribe.visibility = View.GONE
            binding.lineSubscribe.visibility = View.GONE
        }
    }
}

/*
 * Runs the onboarding flow by stacking one fragment per step in a single container, driven by the
 * view model's LiveData. Each nextFragment emission is mapped to a new fragment and added. It goes
 * on the back stack only when its key is not in NavigationConfig.onboardingFragments. About 100 ms
 * later the navigation bar (skip and back buttons, indicator dots) is rebuilt from
 * currentPosition. Back presses use the fragment back stack first, then the view model's position.
 * A true completeOnboarding emission stores the shown flag and starts MainActivity in a fresh
 * task.
 */
package com.callavia.android.onboarding

import com.callavia.android.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.databinding.ActivityOnboardingBinding
import com.callavia.android.databinding.ItemCircleBinding
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mainactivity.fragment.NotificationsListFragment
import com.callavia.android.onboarding.fragment.AuthenticationFragment
import com.callavia.android.onboarding.fragment.EmailLoginFragment
import com.callavia.android.onboarding.fragment.GetNotificationsFragment
import com.callavia.android.onboarding.fragment.LoginFragment
import com.callavia.android.onboarding.fragment.ReadingExperienceFragment
import com.callavia.android.onboarding.fragment.SelectTopicsFragment
import com.callavia.android.onboarding.fragment.SignupFragment
import com.callavia.android.onboarding.fragment.SubscribeFragment
import com.callavia.android.onboarding.fragment.WeatherFragment
import com.callavia.android.search.ui.TopicsListFragment
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.applyScreenInsets
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity() {
    /**
     * Assigned in onCreate before any observer is registered, so updateNavBar and every observer
     * can rely on it being set.
     */
    lateinit var binding: ActivityOnboardingBinding
    private val viewModel: OnboardingViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the layout is inflated, so the views created below take this theme.
        setTheme(R.style.Theme_SplashTheme)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyScreenInsets(binding.frContainer)
        CustomizationConfig.setUnselectedColors(binding.bBack)
        CustomizationConfig.setUnselectedColors(binding.bSkip)
        binding.bBack.setOnClickListener {
            onBackPressed()
        }
        // The same button acts as Skip or Save depending on showSaveButton. Either way it fires a
        // prompt keyed by the current step and then advances.
        binding.bSkip.setOnClickListener {
            when (viewModel.nextFragment.value) {
                OnboardingFragment.AUTHENTICATION_FRAGMENT -> PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_login_skip")
                OnboardingFragment.NOTIFICATION_FRAGMENT -> PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_notification_skip")
                OnboardingFragment.NOTIFICATION_LIST_FRAGMENT -> PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_notification_save_topics")
                OnboardingFragment.TOPIC_FRAGMENT -> PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_topics_skip")
                OnboardingFragment.WEATHER_FRAGMENT -> PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_weather_skip")
                OnboardingFragment.READING_FRAGMENT -> PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_reading_exp_save")
                else -> {}
            }

            // Raised before advancing. updateNavBar posts false again once the next step is shown,
            // so the flag lasts for a single step change.
            viewModel.saveButtonClicked.postValue(true)
            viewModel.showNextFragment()
        }

        binding.rvIndicators.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvIndicators.adapter = IndicatorAdapter(viewModel)

        viewModel.setOnboarding(true)
        AnalyticsCollector.sendFirebaseEvent("tutorial_begin", Bundle())

        // The observer below is registered afterwards but still receives this step, because
        // LiveData hands its latest value to an observer when it becomes active.
        viewModel.showFragment(OnboardingFragment.AUTHENTICATION_FRAGMENT)

        viewModel.nextFragment.observe(this) {
            // Throws if a null key is emitted. Keys listed in onboardingFragments are not stacked
            // and are reached through currentPosition. Any other key, such as a sub-screen opened
            // from a step, is stacked so Back pops it.
            addFragment(getFragment(it!!), it !in NavigationConfig.onboardingFragments)
            lifecycleScope.launch {
                // The transaction commit is asynchronous. The pause gives it and the position
                // change time to land before updateNavBar reads backStackEntryCount.
                delay(100)
                updateNavBar()
            }
        }
        viewModel.clearBackStack.observe(this) {
            if (it) {
                // Passing null with POP_BACK_STACK_INCLUSIVE pops every stacked entry. The view
                // model is then told the clear has happened.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                viewModel.backStackCleared()
            }
        }
        viewModel.completeOnboarding.observe(this) {
            if (it) {
                completeOnboarding()
            }
        }
        viewModel.isLoading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observe(this) { message ->
            if (message != null) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                // Called after each toast is shown, so a message is not shown twice.
                viewModel.consumeError()
            }
        }
        // Switches the skip button between selected colours with the save label and unselected
        // colours with the skip label.
        viewModel.showSaveButton.observe(this) {
            if (it) {
                CustomizationConfig.setSelectedColors(binding.bSkip)
                binding.bSkip.text = getString(R.string.save)
            } else {
                CustomizationConfig.setUnselectedColors(binding.bSkip)
                binding.bSkip.text = getString(R.string.skip)
            }
        }
    }

    /**
     * Indexes onboardingFragments by currentPosition, so a position outside that list throws here.
     */
    internal fun updateNavBar() {
        val currentFragment = NavigationConfig.onboardingFragments[viewModel.currentPosition]
        // INVISIBLE rather than GONE keeps the button's space in the layout while account screens
        // are shown and an account is required.
        binding.bSkip.visibility = if ((currentFragment == OnboardingFragment.AUTHENTICATION_FRAGMENT || currentFragment == OnboardingFragment.LOGIN_FRAGMENT || currentFragment == OnboardingFragment.SIGN_UP_FRAGMENT) && NavigationConfig.requireAccount()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // Back is hidden only with no stacked screens at position 0. For example, position 2 with
        // an empty stack shows it, and position 0 with one stacked screen also shows it.
        binding.bBack.visibility = if (supportFragmentManager.backStackEntryCount <= 0 && viewModel.currentPosition <= 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Hide the back button for a logged-in user on one of the first two fragments
        if (UserProfile.isLoggedIn() && viewModel.currentPosition in 0..1 && currentFragment == viewModel.nextFragment.value) {
            binding.bBack.visibility = View.GONE
        }

        // Resets the save state on every refresh, so each step starts with the Skip label.
        viewModel.showSaveButton.postValue(false)
        viewModel.saveButtonClicked.postValue(false)

        // Rebinds every dot so the highlight follows the new currentPosition.
        binding.rvIndicators.adapter?.notifyDataSetChanged()
    }

    /**
     * Creates a new instance on each call. The when has no else, so adding a key needs a new
     * branch here.
     */
    private fun getFragment(key: OnboardingFragment): Fragment {
        return when (key) {
            OnboardingFragment.AUTHENTICATION_FRAGMENT -> AuthenticationFragment()
            OnboardingFragment.NOTIFICATION_FRAGMENT -> GetNotificationsFragment()
            OnboardingFragment.NOTIFICATION_LIST_FRAGMENT -> NotificationsListFragment()
            OnboardingFragment.TOPIC_FRAGMENT -> SelectTopicsFragment()
            OnboardingFragment.WEATHER_FRAGMENT -> WeatherFragment()
            OnboardingFragment.READING_FRAGMENT -> ReadingExperienceFragment()
            OnboardingFragment.LOGIN_FRAGMENT -> LoginFragment()
            OnboardingFragment.SIGN_UP_FRAGMENT -> SignupFragment()
            OnboardingFragment.SUBSCRIBE_FRAGMENT -> SubscribeFragment()
            OnboardingFragment.TOPIC_LIST_FRAGMENT -> TopicsListFragment()
            OnboardingFragment.EMAIL_LOGIN_FRAGMENT -> EmailLoginFragment()
        }
    }

    /**
     * Uses add rather than replace, so earlier fragments remain in the container beneath the new
     * one.
     */
    private fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.frContainer, fragment)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }
        fragmentTransaction.commit()
    }

    /**
     * Clearing the task together with finish() leaves MainActivity as the only screen, so Back
     * cannot return to onboarding.
     */
    private fun completeOnboarding() {
        Prefs.setOnboardingShown()
        AnalyticsCollector.sendFirebaseEvent("tutorial_complete", Bundle())
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Checks run in order: stacked sub-screens are popped first, then the step position moves
     * back. At position 0 with nothing stacked, the activity closes.
     */
    override fun onBackPressed() {
        val currentFragment = NavigationConfig.onboardingFragments[viewModel.currentPosition]

        if (UserProfile.isLoggedIn() && viewModel.currentPosition in 0..1 && currentFragment == viewModel.nextFragment.value) {
            finish()
        }

        if (supportFragmentManager.backStackEntryCount > 0) {
            // Pops the top stacked screen. The nav bar is refreshed here directly, because no new
            // nextFragment value triggers the observer.
            super.onBackPressed()
            updateNavBar()
        } else if (viewModel.currentPosition > 0) {
            // Step changes go through the view model, whose nextFragment emission then adds the
            // earlier step's fragment.
            viewModel.showPreviousFragment()
        } else {
            finish()
        }
    }

    /**
     * Draws one dot per entry in onboardingFragments and keeps no state of its own. It reads
     * currentPosition at bind time, so the dot at that index gets buttonColor and all others get
     * buttonTextColor.
     */
    class IndicatorAdapter(val viewModel: OnboardingViewModel) : RecyclerView.Adapter<IndicatorHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorHolder {
            val binding = ItemCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return IndicatorHolder(binding)
        }

        override fun onBindViewHolder(holder: IndicatorHolder, position: Int) {
            holder.binding.ivCircle.setColorFilter(if (position == viewModel.currentPosition) CustomizationConfig.buttonColor else CustomizationConfig.buttonTextColor)
        }

        override fun getItemCount(): Int {
            return NavigationConfig.onboardingFragments.size
        }
    }

    /**
     * Holds the inflated dot binding, so onBindViewHolder can recolour the dot without looking the
     * view up again.
     */
    class IndicatorHolder(val binding: ItemCircleBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows the onboarding entry screen with create-account and login buttons, styled from
 * configuration values, and routes taps to the sign-up or login screen through the shared
 * OnboardingViewModel. The view model is scoped to the activity, so this fragment shares
 * navigation state with the other onboarding screens. On resume, a user who is already logged in
 * is moved on to the notification screen after a short delay, unless the subscribe screen is
 * already the pending destination.
 */
package com.callavia.android.onboarding.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.FragmentAuthenticationBinding
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.PromptUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthenticationFragment : Fragment(R.layout.fragment_authentication) {

    private lateinit var viewModel: OnboardingViewModel

    lateinit var binding: FragmentAuthenticationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every fragment in the same activity gets this same view model instance, so showFragment
        // calls here reach whatever observes nextFragment.
        viewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        val b = FragmentAuthenticationBinding.bind(view)
        b.ivTop.backgroundTintList =
            ColorStateList.valueOf(CustomizationConfig.getButtonColor())
        b.ivTop.setColorFilter(CustomizationConfig.getButtonTextColor())
        ProfileConfig.loadHeader(b.ivLogo)
        // The bundled string is used only when the configured title is an empty string, and the
        // description below works the same way.
        b.tvLoginTitle.text = NavigationConfig.getLoginTitle().ifEmpty { getString(R.string.login_title) }
        b.tvLoginDescription.text = NavigationConfig.getLoginDescription().ifEmpty { getString(R.string.login_description) }
        CustomizationConfig.setSelectedColors(b.bCreateAccount)
        CustomizationConfig.setOutlineColors(b.bLogin)
        b.bCreateAccount.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_create_account")
            
            viewModel.showFragment(OnboardingFragment.SIGN_UP_FRAGMENT)
        }
        b.bLogin.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_login_account")
            
            viewModel.showFragment(OnboardingFragment.LOGIN_FRAGMENT)
        }
        // binding is lateinit, so reading it before this assignment throws.
        binding = b
    }

    override fun onResume() {
        super.onResume()
        if (UserProfile.isLoggedIn()) {
            // This check keeps a pending subscribe destination from being replaced by the
            // notification screen.
            if (viewModel.nextFragment.value != OnboardingFragment.SUBSCRIBE_FRAGMENT) {
                // lifecycleScope cancels this coroutine if the fragment is destroyed within the
                // 200 ms delay, so the navigation then never runs.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(200)
                    viewModel.showFragment(OnboardingFragment.NOTIFICATION_FRAGMENT)
                }
            }
        }
    }
}

/*
 * Builds the onboarding login screen: inflates the layout, tints its controls from
 * CustomizationConfig, and wires the reset-password, login, email-link and remember-me controls. A
 * login click passes the credentials to UserViewModel.authenticate, and the fragment then observes
 * that view model's loading, error and logged-in LiveData. Loading state is forwarded to the
 * activity-scoped OnboardingViewModel, errors are shown once and then consumed, and a successful
 * login shows a success dialog whose confirmation moves onboarding to the notification step.
 */
package com.callavia.android.onboarding.fragment

import androidx.fragment.app.Fragment
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.databinding.FragmentLoginBinding
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.user.UserViewModel
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.hideKeyboard
import com.callavia.android.utilities.network.loadAssertionUrlInBackground
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment() {

  /**
   * Scoped to the activity, so its state and the showFragment requests are shared with other
   * fragments in the same activity.
   */
  private lateinit var viewModel: OnboardingViewModel
  /**
   * Scoped to this fragment; it owns the authentication state observed below.
   */
  private val userViewModel: UserViewModel by viewModels()

  /**
   * Assigned only at the end of onCreateView, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: FragmentLoginBinding

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    viewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]
    val binding = FragmentLoginBinding.inflate(inflater, container, false)

    binding.ivTop.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.buttonColor)
    binding.ivTop.setColorFilter(CustomizationConfig.buttonTextColor)
    CustomizationConfig.setSelectedColors(binding.bLogin)
    CustomizationConfig.setOutlineColors(binding.etEmail)
    CustomizationConfig.setOutlineColors(binding.etPassword)

    // resetPassword
    binding.tvResetPassword.paintFlags = binding.tvResetPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    binding.tvResetPassword.setOnClickListener {
      PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_login_forgot_password")
      ExternalWebViewActivity.create(requireActivity(), "https://newspaper.example/users/forgot")
    }

    binding.bLogin.setOnClickListener {
      PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_login_account")
      // The email is trimmed, but the password is kept exactly as typed, so any leading or
      // trailing spaces in it are sent.
      val email = binding.etEmail.text.toString().trim()
      val password = binding.etPassword.text.toString()
      userViewModel.authenticate(email, password, "onboarding", binding.cbRememberMe.isChecked)
    }

    binding.bEmailLogin.setOnClickListener { viewModel.showFragment(OnboardingFragment.EMAIL_LOGIN_FRAGMENT) }
    binding.bEmailLogin.visibility = if (ProfileConfig.showRequestLoginLinkButton()) View.VISIBLE else View.GONE

    // A null rememberMe hides the checkbox.
    binding.cbRememberMe.visibility = if (NavigationConfig.rememberMe != null) View.VISIBLE else View.GONE
    // A hidden checkbox still defaults to checked, so authenticate then receives true.
    binding.cbRememberMe.isChecked = NavigationConfig.rememberMe ?: true
    binding.cbRememberMe.buttonTintList = ColorStateList.valueOf(CustomizationConfig.buttonColor)

    // The local binding shadows the property, so the property is set here, once all wiring is
    // done.
    this.binding = binding

    userViewModel.isLoading.observe(viewLifecycleOwner) {
      viewModel.isLoading.postValue(it)
      // The keyboard is hidden only when loading starts, not when it ends.
      if(it) requireActivity().hideKeyboard()
    }
    userViewModel.showError.observe(viewLifecycleOwner) {
      if (it != null) {
        showErrorDialog(it)
        // Clearing the error stops LiveData from redelivering it and reopening the dialog when a
        // new observer attaches.
        userViewModel.consumeError()
      }
    }
    userViewModel.userLoggedIn.observe(viewLifecycleOwner) {
      if (it) {
        PromptUtil.triggerObdeVikPrompt(requireContext(), "onboarding_login_successful")
        loadAssertionUrlInBackground(requireContext())
        DialogSimpleMessage.Builder()
            .setTitle(getString(R.string.success))
            .setMessage(getString(R.string.login_successful))
            .setYesListener {
              // Onboarding advances only when the dialog is confirmed, not at the moment login
              // succeeds.
              viewModel.showFragment(OnboardingFragment.NOTIFICATION_FRAGMENT)
            }
            .show(childFragmentManager)
        PromptUtil.actionTriggered(PromptUtil.ACTION_USER_LOGGED_IN, requireContext())
        userViewModel.loginCompleted()
      }
    }

    return binding.root
  }

  private fun showErrorDialog(errorMessage: String) {
      DialogSimpleMessage.create(errorMessage, childFragmentManager)
  }
}

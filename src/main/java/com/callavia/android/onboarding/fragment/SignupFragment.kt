/*
 * Runs the sign-up step of onboarding. Clicks send the typed email and passwords to a
 * fragment-scoped UserViewModel. Its loading, error and login LiveData are watched for the
 * lifetime of the view. Loading state is copied into an activity-scoped OnboardingViewModel. A
 * successful login shows a dialog whose confirm button asks that shared model for the next screen.
 */
package com.callavia.android.onboarding.fragment

import androidx.fragment.app.Fragment
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentSignUpBinding
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.hideKeyboard
import com.callavia.android.utilities.network.loadAssertionUrlInBackground
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SignupFragment: Hilt_SignupFragment(){

    /**
     * Assigned in onCreateView; any use before that throws, because the property is lateinit.
     */
    private lateinit var viewModel: OnboardingViewModel
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so every fragment of that activity shares this instance, and
        // showFragment calls reach the host screen.
        viewModel= ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]
        val binding = FragmentSignUpBinding.inflate(
            inflater, container, false
        )
        binding.ivTop.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.buttonColor)
        binding.ivTop.setColorFilter(CustomizationConfig.buttonTextColor)
        CustomizationConfig.setSelectedColors(binding.bSignUp)
        CustomizationConfig.setOutlineColors(binding.etEmail)
        CustomizationConfig.setOutlineColors(binding.etPassword)
        CustomizationConfig.setOutlineColors(binding.etRepeatPassword)

        // The email is trimmed but the passwords are passed untouched, so spaces in a password
        // still count. The "onboarding" string and the checkbox state go along with the
        // credentials.
        binding.bSignUp.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(it.context, "onboarding_signup_account")
            userViewModel.createNewUser(
                binding.etEmail.text.toString().trim(),
                binding.etPassword.text.toString(),
                binding.etRepeatPassword.text.toString(),
                "onboarding",
                binding.cbRememberMe.isChecked
            )
        }
        // A null rememberMe hides the box and leaves it checked. For example, null means hidden
        // and checked, while false means visible and unchecked.
        binding.cbRememberMe.isVisible=NavigationConfig.rememberMe!=null
        binding.cbRememberMe.isChecked = NavigationConfig.rememberMe ?: true
        binding.cbRememberMe.buttonTintList =
            ColorStateList.valueOf(CustomizationConfig.buttonColor)
        this.binding=binding
        // Uses postValue, so the shared model's loading flag updates on a later main-thread pass
        // rather than at once. The keyboard is hidden only when loading turns on.
        userViewModel.isLoading.observe(viewLifecycleOwner){
            viewModel.isLoading.postValue(it)
            if (it) requireActivity().hideKeyboard()
        }
        userViewModel.showError.observe(viewLifecycleOwner) {
            if (it != null) {
                showErrorDialog(it)
                // Clearing the error after showing it stops the same message from reappearing when
                // the observer fires again.
                userViewModel.consumeError()
            }
        }
        userViewModel.userLoggedIn.observe(viewLifecycleOwner) {
            if (it){
                loadAssertionUrlInBackground(requireContext())
                DialogSimpleMessage.Builder()
                    .setTitle(getString(R.string.success))
                    .setMessage(getString(R.string.login_successful))
                    .setYesListener {
                        // Offer a subscription to non-subscribers when products exist, otherwise go on to notifications
                        viewModel.showFragment(
                            if(!UserProfile.isSubscriber() && ProfileConfig.subscribeProducts.isNotEmpty())
                                OnboardingFragment.SUBSCRIBE_FRAGMENT
                            else
                                OnboardingFragment.NOTIFICATION_FRAGMENT
                        )
                        }
                .show(childFragmentManager)
                // Runs as soon as the dialog is shown, before the user presses its confirm button.
                userViewModel.loginCompleted()
            }
        }
        return binding.root
    }


    /**
     * Public and lateinit, set in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSignUpBinding

        /**
         * Uses childFragmentManager, so the dialog belongs to this fragment rather than to the
         * activity.
         */
        private fun showErrorDialog(message:String){
        DialogSimpleMessage.create(message, childFragmentManager)
    }
}

/*
 * Sends a passwordless login link to the email the user types and reports the result on the same
 * screen. The send button passes the trimmed address to UserViewModel, whose loading, error and
 * email-sent LiveData drive this screen. Loading is forwarded to the activity-wide
 * OnboardingViewModel, errors open a dialog, and success reveals a panel with an open-mail button.
 * On resume, an already logged-in user gets a greeting toast and is moved on to the notification
 * step.
 */
package com.callavia.android.onboarding.fragment

import androidx.fragment.app.Fragment
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentEmailLoginBinding
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.onboarding.OnboardingViewModel
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.utilities.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class EmailLoginFragment: Hilt_EmailLoginFragment(R.layout.fragment_email_login) {

    /**
     * Assigned in onViewCreated; reading it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentEmailLoginBinding

    /**
     * Scoped to this fragment, so each fragment instance gets its own copy of the email-login
     * state.
     */
    private val userViewModel: UserViewModel by viewModels()
    private lateinit var viewModel: OnboardingViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Taken from the activity so the loading flag and fragment switching are shared with the
        // other onboarding screens.
        viewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]

        binding = FragmentEmailLoginBinding.bind(view).apply {
            ivTop.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.buttonColor)
            ivTop.setColorFilter(CustomizationConfig.buttonTextColor)
            CustomizationConfig.setOutlineColors(etEmail)
            CustomizationConfig.setSelectedColors(bSendEmail)

            bSendEmail.setOnClickListener {
                // The address is trimmed before sending; the outcome comes back only through the
                // observers registered below.
                userViewModel.sendEmailLoginLink(etEmail.text.toString().trim())
            }
        }

        // The loading state is copied to the shared model so the host can reflect it; the keyboard
        // is hidden only when loading starts, not when it ends.
        userViewModel.isLoading.observe(viewLifecycleOwner) {
            viewModel.isLoading.postValue(it)
            if (it) {
                requireActivity().hideKeyboard()
            }
        }

        // Null values are ignored, and consumeError runs after the dialog is created.
        userViewModel.showError.observe(viewLifecycleOwner) {
            if (it != null) {
                showErrorDialog(it)
                userViewModel.consumeError()
            }
        }

        userViewModel.emailSent.observe(viewLifecycleOwner) {
            if(it){
                // emailSentProcessed is called before the panel is configured.
                userViewModel.emailSentProcessed()
                binding.apply {
                    clEmailSent.isVisible = true

                    ivEmailSent.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.buttonColor)
                    ivEmailSent.setColorFilter(CustomizationConfig.buttonTextColor)

                    CustomizationConfig.setSelectedColors(bOpenMail)
                    // The template receives the field's current text, which is not trimmed here,
                    // and the result is rendered as compact HTML.
                    tvEmailSentDescription.text = Html.fromHtml(String.format(
                        Locale.getDefault(),
                        getString(R.string.we_just_sent_you_a_link_to_),
                        etEmail.text.toString()
                    ), Html.FROM_HTML_MODE_COMPACT)
                    tvReEnterEmail.text = Html.fromHtml(getString(R.string.can_t_see_the_email_), Html.FROM_HTML_MODE_COMPACT)
                    // Hiding the panel shows the email form again so the user can resend.
                    tvReEnterEmail.setOnClickListener { clEmailSent.isVisible = false }

                    bOpenMail.setOnClickListener {
                        // ACTION_MAIN with CATEGORY_APP_EMAIL asks the system for a mail app, and
                        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity?.startActivity(intent)
                    }
                }
            }
        }
    }

    private fun showErrorDialog(message: String) {
        DialogSimpleMessage.create(message, childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        if (UserProfile.isLoggedIn()) {
            val toast = Toast.makeText(
                activity,
                "You are logged in. Hello Again, " + UserProfile.getVisibleUserName() + "!",
                Toast.LENGTH_LONG
            )
            // Places the toast at the top centre, offset 200 pixels down.
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 200)
            toast.show()

            // Already logged in: move on to the notification step after a short pause
            lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                viewModel.showFragment(OnboardingFragment.NOTIFICATION_FRAGMENT)
            }
        }
    }
}

/*
 * Shows an account screen where the user changes either the screen name or the password, with only
 * one of the two forms visible at a time. Button clicks pass the raw field text to UserViewModel,
 * which does the actual work. The fragment then observes the view model's LiveData for the login
 * prompt, loading state, errors and success. For the login prompt, errors and success it acts only
 * on a true or non-null value, then calls the matching view-model method after handling it.
 */
package com.callavia.android.mainactivity.fragment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentManageAccountBinding
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.launchLoginFlow
import com.callavia.android.utilities.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ManageAccountFragment : Hilt_ManageAccountFragment(R.layout.fragment_manage_account) {

    /**
     * Assigned in onViewCreated; setChangePassword and every observer read it, so none may run
     * before that assignment.
     */
    lateinit var binding: FragmentManageAccountBinding
    private val viewModel: UserViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentManageAccountBinding.bind(view)

        binding.tvScreenName.text = UserProfile.getScreenName()
        // The fields are passed as typed, without trimming or a local equality check, so the view
        // model decides whether the two entries match.
        binding.bChangeName.setOnClickListener { viewModel.changeScreenName(binding.etName.text.toString(), binding.etRepeatName.text.toString()) }
        binding.bChangePassword.setOnClickListener { viewModel.changePassword(binding.etCurrentPassword.text.toString(), binding.etNewPassword.text.toString(), binding.etRepeatPassword.text.toString()) }

        binding.clMain.setBackgroundColor(CustomizationConfig.sectionBackgroundColor)
        binding.tvScreenName.setTextColor(CustomizationConfig.sectionHeaderColor)

        listOf(binding.labelScreenName, binding.labelConfirmScreenName, binding.labelPassword, binding.labelNewPassword, binding.labelRepeatPassword).forEach { it.setTextColor(CustomizationConfig.sectionTextColor) }
        CustomizationConfig.setSelectedColors(binding.bChangeName)
        CustomizationConfig.setSelectedColors(binding.bChangePassword)

        // The screen opens on the screen-name form; the two text views below act as tabs that
        // switch forms.
        setChangePassword(false)
        binding.tvChangePassword.setOnClickListener { setChangePassword(true) }
        binding.tvChangeScreenName.setOnClickListener { setChangePassword(false) }

        viewModel.promptToLogin.observe(viewLifecycleOwner) { prompt ->
            if (!prompt) return@observe

            // The "profile" argument is passed through as is.
            launchLoginFlow(requireContext(), "profile")

            viewModel.consumeLoginPrompt()
        }

        // A true value shows the spinner and hides the keyboard; false only hides the spinner.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE

            // Hide the keyboard while loading
            if (isLoading) requireActivity().hideKeyboard()
        }

        // A null message means there is no error, so nothing is shown or consumed.
        viewModel.showError.observe(viewLifecycleOwner) { msg ->
            msg ?: return@observe

            showMessage(msg)

            viewModel.consumeError()
        }

        viewModel.changeScreenName.observe(viewLifecycleOwner) { changeScreenName ->
            if (!changeScreenName) return@observe

            // If the fragment is detached, activity is null and the UI refresh is skipped, but
            // screenNameChanged below still runs.
            activity?.runOnUiThread {
                binding.tvScreenName.text = UserProfile.getScreenName()
                binding.etName.setText("")
                binding.etRepeatName.setText("")
                showMessage(getString(R.string.screenname_changed))
            }

            viewModel.screenNameChanged()
        }

        viewModel.changePassword.observe(viewLifecycleOwner) { changePassword ->
            if (!changePassword) return@observe

            activity?.runOnUiThread {
                binding.etCurrentPassword.setText("")
                binding.etNewPassword.setText("")
                binding.etRepeatPassword.setText("")
                showMessage(getString(R.string.password_changed))
            }

            viewModel.passwordChanged()
        }

    }

    /**
     * Swaps both visibility and tab colors: the active tab gets the buttonColor background with
     * buttonTextColor text, and the inactive tab gets the reverse. For example, true shows
     * llPassword, hides llScreenname and fills tvChangePassword with buttonColor.
     */
    private fun setChangePassword(changePassword: Boolean) {
        binding.llPassword.visibility = if (changePassword) View.VISIBLE else View.GONE
        binding.llScreenname.visibility = if (changePassword) View.GONE else View.VISIBLE

        if (changePassword) {
            binding.tvChangePassword.setTextColor(CustomizationConfig.buttonTextColor)
            binding.tvChangePassword.setBackgroundColor(CustomizationConfig.buttonColor)
            binding.tvChangeScreenName.setTextColor(CustomizationConfig.buttonColor)
            binding.tvChangeScreenName.setBackgroundColor(CustomizationConfig.buttonTextColor)
        }
        else {
            binding.tvChangePassword.setTextColor(CustomizationConfig.buttonColor)
            binding.tvChangePassword.setBackgroundColor(CustomizationConfig.buttonTextColor)
            binding.tvChangeScreenName.setTextColor(CustomizationConfig.buttonTextColor)
            binding.tvChangeScreenName.setBackgroundColor(CustomizationConfig.buttonColor)
        }
    }

    /**
     * Uses childFragmentManager, so the dialog is managed by this fragment rather than by the
     * activity.
     */
    private fun showMessage(message: String) {
        DialogSimpleMessage.create(message, childFragmentManager)
    }
}

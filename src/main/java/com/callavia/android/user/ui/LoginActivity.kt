/*
 * Shows a screen that switches between logging in and creating an account, with its mode, texts
 * and visible controls set by the "called_from" intent extra. onCreate colours the views from
 * CustomizationConfig and wires the buttons to UserViewModel calls. It also observes the view
 * model's LiveData flags for loading, errors, login, sign-up and sent email links, and after
 * handling a flag it calls the matching view model method. toggleSignup swaps the form between the
 * two modes by rewriting labels, showing or hiding the confirm-password field and replacing the
 * main button's click listener. onResume shows a success dialog and closes the screen whenever a
 * user is already logged in, except in the "subscription" flow.
 */
package com.callavia.android.user.ui

import com.callavia.android.base.BaseActivity
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.databinding.ActivityLoginBinding
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.continueSubscribeFlow
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.hideKeyboard
import com.callavia.android.utilities.network.loadAssertionUrlInBackground
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    lateinit var binding: ActivityLoginBinding
    private val viewModel: UserViewModel by viewModels()
    /**
     * The starting value never reaches the UI, because onCreate always calls toggleSignup, which
     * overwrites it.
     */
    private var isSignup = true
    /**
     * Stays empty when the extra is absent. It is compared with "subscription",
     * "subscription_new_account", "paywall" and "profile" to choose prompts, the initial mode and
     * what happens after login.
     */
    private var calledFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)
        if (intent.hasExtra("called_from")) {
            // getStringExtra can still return null when the key exists but holds no string, so the
            // elvis operator keeps calledFrom non-null.
            calledFrom = intent.getStringExtra("called_from") ?: ""
        }

        binding.root.applyScreenInsets(binding.clActionBar)
        root.setBackgroundColor(CustomizationConfig.sectionBackgroundColor)
        binding.clActionBar.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
        binding.ivBack.setColorFilter(CustomizationConfig.navBarTextColor)
        binding.ivBack.setOnClickListener { finish() }

        ProfileConfig.loadHeader(binding.ivLogo)
        // In the "subscription" flow the mode toggle is hidden and the email field is prefilled
        // with the stored user name (see below), so the screen is login only.
        binding.tvCreateAccount.visibility = if(calledFrom=="subscription") View.GONE else View.VISIBLE
        binding.ivTop.backgroundTintList =
            ColorStateList.valueOf(CustomizationConfig.buttonColor)
        binding.ivTop.setColorFilter(CustomizationConfig.buttonTextColor)
        CustomizationConfig.setSelectedColors(binding.bLogin)
        CustomizationConfig.setOutlineColors(binding.etEmail)
        CustomizationConfig.setOutlineColors(binding.etPassword)
        CustomizationConfig.setOutlineColors(binding.etConfirmPassword)
        binding.tvLogin.setTextColor(CustomizationConfig.sectionHeaderColor)
        binding.tvForgotPassword.setTextColor(CustomizationConfig.sectionHeaderColor)
        // A single loop gives every label, input and link the section text colour.
        listOf<TextView>(binding.labelEmail,binding.labelConfirmPassword,binding.labelPassword,
            binding.etEmail, binding.etPassword, binding.etConfirmPassword, binding.tvResetPassword,
            binding.tvOr, binding.tvCreateAccount)
            .forEach { it.setTextColor(CustomizationConfig.sectionTextColor) }
        if(calledFrom=="subscription")  binding.etEmail.setText(UserProfile.getUserName())

        binding.tvResetPassword.paintFlags = binding.tvResetPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvCreateAccount.paintFlags = binding.tvResetPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvResetPassword.setOnClickListener {
            PromptUtil.triggerObdeVikPrompt(this,
                if(calledFrom == "paywall")
                    "paywall_login_forget_password"
                else
                    "profile_login_forget_password")
            ExternalWebViewActivity.create(this, "https://citypaper.example/users/forgot") }

        // When rememberMe is null the checkbox is hidden but still checked, so authenticate and
        // createNewUser receive true.
        binding.cbRememberMe.visibility =
            if(NavigationConfig.rememberMe==null)  View.GONE else View.VISIBLE
        binding.cbRememberMe.isChecked=
            NavigationConfig.rememberMe ?: true
        binding.cbRememberMe.buttonTintList =
            ColorStateList.valueOf(CustomizationConfig.buttonColor)
        binding.cbRememberMe.setTextColor(CustomizationConfig.sectionTextColor)


        // Each tap flips the mode. isSignup is read at click time, so it reflects the last
        // toggleSignup call.
        binding.tvCreateAccount.setOnClickListener { toggleSignup(!isSignup) }
        // Only "subscription_new_account" opens in sign-up mode; every other value, including an
        // empty one, opens in login mode. This call also installs bLogin's first click listener.
        toggleSignup(calledFrom=="subscription_new_account")
        binding.bEmailLogin.setOnClickListener {
            viewModel.sendEmailLoginLink(binding.etEmail.text.toString().trim())
        }
        viewModel.isLoading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            if(it) hideKeyboard() }
        // The error is consumed after showing it, so LiveData does not deliver the same message
        // again to a re-attached observer.
        viewModel.showError.observe(this) {
            if (it != null) {
                showErrorDialog(it)
                viewModel.consumeError()
        } }
        viewModel.userLoggedIn.observe(this){
            if(it){
                PromptUtil.triggerObdeVikPrompt(this,
                  if(calledFrom == "paywall")
                      "paywall_login_successful"
                  else
                      "profile_login_successful")
                // The flag is reset before navigating or showing dialogs, the same pattern the
                // other observers follow after handling a true value.
                viewModel.loginCompleted()
                loadAssertionUrlInBackground(this)
                // In the new-account flow no dialog is shown. A non-subscriber continues the
                // subscribe flow with the "rule_json" extra, or an empty string if it is missing,
                // and the screen finishes in both cases.
                if(calledFrom=="subscription_new_account"){
                    if(!UserProfile.isSubscriber()){
                        continueSubscribeFlow(this,
                                intent.getStringExtra("rule_json") ?: "")
                    }
                    finish()
                } else {
                    var message = getString(R.string.login_successful)
                    // After a login from the "subscription" flow, the success text becomes a
                    // thank-you message and the checkout-completed prompt fires.
                    if(calledFrom=="subscription"){
                        PromptUtil.triggerObdeVikPrompt(this,
                            "subscribe_checkout_completed")
                        message = getString(R.string.thank_you_for_purchase_again)
                    }
                    DialogSimpleMessage.Builder()
                        .setMessage(message)
                        .setYesListener {
                            finish()
                        }.show(supportFragmentManager)
                    PromptUtil.actionTriggered(PromptUtil.ACTION_USER_LOGGED_IN, this)
                }
            }
        }
        // After a successful sign-up the form moves to login mode and the toggle is hidden, so the
        // new account has to be used to log in.
        viewModel.userSignedUp.observe(this) {
            if (it) {
                viewModel.signUpCompleted()
                toggleSignup(false)
                binding.tvCreateAccount.visibility = View.GONE
            }
        }
        viewModel.emailSent.observe(this) {
            if (it) {
                val message = getString(R.string.email_link_success)
                // showErrorDialog only shows a simple message dialog, so it also carries this
                // success text.
                showErrorDialog(message)
                viewModel.emailSentProcessed()
            }
        }
        // The login-select prompt fires only for the "profile" and "subscription_new_account"
        // flows.
        if(calledFrom=="profile" || calledFrom=="subscription_new_account")
            PromptUtil.triggerObdeVikPrompt(this,"profile_login_select")
    }

    /**
     * Reassigns the whole mode each time, because bLogin keeps only the listener set here. The
     * email is trimmed but passwords are passed exactly as typed.
     */
    private fun toggleSignup(signup: Boolean) {
        isSignup = signup
        if (isSignup) {
            binding.tvCreateAccount.setText(R.string.login_with_existing_account)
            binding.bLogin.setText(R.string.signup)
            binding.tvLogin.setText(R.string.create_account)
            binding.tvForgotPassword.setText(R.string.already_have_an_account)
            binding.layoutTextInputConfirmPassword.visibility = View.VISIBLE
            // Clears the confirmation on each switch into sign-up, so an earlier entry is not sent
            // with a new password.
            binding.etConfirmPassword.setText("")
            binding.labelConfirmPassword.visibility = View.VISIBLE
            binding.bLogin.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(this,
                    if(calledFrom == "paywall")
                        "paywall_signup_account"
                    else
                        "profile_signup_account")
                val email = binding.etEmail.text.toString().trim()
                val password = binding.etPassword.text.toString()
                val pw2 = binding.etConfirmPassword.text.toString()
                // The confirmation text goes to the view model together with the password, and the
                // view model decides the outcome, which then arrives through its observed flags.
                viewModel.createNewUser(email, password, pw2, calledFrom,binding.cbRememberMe.isChecked)
            }
            // Sign-up mode hides the email-link button, the reset link and the "or" divider. Login
            // mode shows the reset link and divider, and shows the email-link button only when
            // ProfileConfig allows it.
            binding.bEmailLogin.visibility = View.GONE
            binding.tvResetPassword.visibility = View.GONE
            binding.tvOr.visibility = View.GONE
            // A screen event is sent on every mode switch, including the first one from onCreate.
            AnalyticsCollector.sendSegmentScreenEvent("Signup")
        } else {
            binding.tvCreateAccount.setText(R.string.create_an_account)
            binding.bLogin.setText(R.string.login)
            binding.tvLogin.setText(R.string.log_in)
            binding.tvForgotPassword.setText(R.string.forgot_your_password)
            binding.layoutTextInputConfirmPassword.visibility = View.GONE
            binding.labelConfirmPassword.visibility = View.GONE
            binding.bLogin.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(this,
                    if(calledFrom == "paywall")
                        "paywall_login_account"
                    else
                        "profile_login_account")
                val email = binding.etEmail.text.toString().trim()
                val password = binding.etPassword.text.toString()
                viewModel.authenticate(email, password,calledFrom,binding.cbRememberMe.isChecked)
            }
            binding.bEmailLogin.visibility = if(
                ProfileConfig.showRequestLoginLinkButton()) View.VISIBLE else View.GONE
            binding.tvResetPassword.visibility = View.VISIBLE
            binding.tvOr.visibility = View.VISIBLE
            AnalyticsCollector.sendSegmentScreenEvent("Login")
        }
    }

    private fun showErrorDialog(errorString: String) {
        DialogSimpleMessage.create(errorString, supportFragmentManager)
    }

    /**
     * Runs after onCreate and each time the screen returns to the foreground. An already logged-in
     * user gets the success dialog and the logged-in action unless calledFrom is "subscription",
     * where the screen stays open for login.
     */
    override fun onResume() {
        super.onResume()
        if (UserProfile.isLoggedIn() && calledFrom!="subscription") {
            DialogSimpleMessage.Builder()
                .setMessage(getString(R.string.login_successful))
                .setYesListener {
                    finish()
                }.show(supportFragmentManager)
            PromptUtil.actionTriggered(PromptUtil.ACTION_USER_LOGGED_IN, this)
        }
    }

}

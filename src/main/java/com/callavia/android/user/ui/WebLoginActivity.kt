/*
 * Signs the user in through a web page shown in a WebView and passes the resulting auth cookie to
 * the user view model. onCreate styles the bar, reads the caller tag from the intent, clears
 * cookies, installs a client that checks each navigation for the cookie, and then loads the login
 * page. Once authentication starts, the view model's loading, error and logged-in LiveData drive
 * the progress bar, the error dialogs and a success dialog. The caller tag picks the success text
 * and decides whether the subscribe flow opens after the user confirms.
 */
package com.callavia.android.user.ui

import com.callavia.android.base.BaseActivity
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.ActivityWebLoginBinding
import com.callavia.android.user.UserViewModel
import com.callavia.android.user.launchSubscribeFlow
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class WebLoginActivity : Hilt_WebLoginActivity() {

    /**
     * Assigned in onCreate before any use; reading it earlier throws.
     */
    lateinit var binding: ActivityWebLoginBinding
    private val viewModel by viewModels<UserViewModel>()
    /**
     * Stays empty unless the intent carries "called_from"; only "subscription" and
     * "subscription_new_account" change behaviour below.
     */
    private var calledFrom: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            root.applyScreenInsets(clActionBar)
            clActionBar.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
            ivBack.setColorFilter(CustomizationConfig.navBarTextColor)
            ivBack.setOnClickListener { finish() }
            ProfileConfig.loadHeader(ivLogo)

            if (intent.hasExtra("called_from")) {
                calledFrom = intent.getStringExtra("called_from") ?: ""
            }

            webView.settings.javaScriptEnabled = true

            // Start without any stored cookies.
            try {
                // Clears the app-wide cookie store without waiting for completion, since the
                // callback is null; a failure is only printed.
                android.webkit.CookieManager.getInstance().removeAllCookies(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            webView.webViewClient = object : WebViewClient() {
                @Suppress("OVERRIDE_DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

                    // Once the auth cookie is present, authenticate with it instead of loading the URL
                    try {
                        // Checked on each navigation; the first request made after the login sets
                        // the cookie is the one intercepted.
                        val cookie = android.webkit.CookieManager.getInstance().getCookie(request.url.toString())
                        // Any failure while reading or splitting the cookie string is caught, and
                        // the URL then loads normally.
                        for (item in cookie.split("; ")) {
                            if (item.startsWith("tncms-auth=")) {
                                // For example, "tncms-auth=abc" passes "abc"; returning true stops
                                // the WebView from loading the URL.
                                viewModel.authenticateByCookie(item.substring("tncms-auth=".length), calledFrom)
                                return true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // With no auth cookie present, the WebView handles the navigation itself.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            // These headers go only with this one loadUrl call.
            val extraHeaders = HashMap<String, String>()
            extraHeaders["X-Callavia-Now-API-Version"] = "3.0"

            // The return URL uses the app's package name as its scheme.
            webView.loadUrl("https://publisher.example/tncms/auth/federated/?source=native&return=$packageName://login", extraHeaders)

            viewModel.isLoading.observe(this@WebLoginActivity, { loading ->
                progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                // The keyboard is hidden whenever loading starts, so the progress bar is not
                // covered.
                if (loading) this@WebLoginActivity.hideKeyboard()
            })

            viewModel.showError.observe(this@WebLoginActivity, { errorMessage ->
                errorMessage?.let {
                    showErrorDialog(errorMessage)
                    viewModel.consumeError()
                }
            })

            viewModel.userLoggedIn.observe(this@WebLoginActivity, { userLoggedIn ->
                if (userLoggedIn) {
                    // Called before the dialog is built, whatever the caller tag is.
                    viewModel.loginCompleted()
                    var message = getString(R.string.login_successful)
                    // "subscription" gets the purchase thank-you text; every other tag gets the
                    // plain success text.
                    if (calledFrom == "subscription"){
                        message = getString(R.string.thank_you_for_purchase_again)
                    }
                    DialogSimpleMessage.Builder()
                        .setMessage(message)
                        .setYesListener {
                            // Only new-account subscriptions reopen the paywall, passing the
                            // "rule_json" extra or an empty string; every path then finishes.
                            if (calledFrom == "subscription_new_account") {
                                launchSubscribeFlow(this@WebLoginActivity, "paywall", intent.getStringExtra("rule_json")?:"")
                            }
                            finish()
                        }
                        .show(supportFragmentManager)
                    // Fires when the dialog is shown, without waiting for the user to confirm it.
                    PromptUtil.actionTriggered(PromptUtil.ACTION_USER_LOGGED_IN, this@WebLoginActivity)
                }
            })
        }
    }

    /**
     * Opens a simple message dialog on this activity's fragment manager.
     */
    private fun showErrorDialog(message: String) {
        DialogSimpleMessage.create(message, supportFragmentManager)
    }
}

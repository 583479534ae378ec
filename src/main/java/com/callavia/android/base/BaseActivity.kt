/*
 * Base activity whose subclasses get shared behaviour: push messages that arrive while in the
 * foreground, the Android 13+ notification permission flow, a user check for logged-in users and
 * interaction tracking. Push messages arrive as local broadcasts, received only between onResume
 * and onPause, and are shown as a dialog whose Open button routes the payload to
 * openAssetFromNotification. An EventBus subscription, held from onCreate to onDestroy, finishes
 * every activity except MainActivity when a LINK_DATA event is posted. The permission request
 * keeps the caller's callback in a field until the system result arrives.
 */
package com.callavia.android.base

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.chartbeat.androidsdk.Tracker
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.getUTCTimestamp
import com.callavia.android.utilities.openAsset
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(AppCompatActivity::class)
open class BaseActivity : Hilt_BaseActivity() {
    /**
     * Created as a field initializer because AndroidX requires launchers to be registered before
     * the activity reaches STARTED; the result reaches the caller only through
     * notificationPermissionListener.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        val event = if (isGranted) {
            "notification_user_opt_in"
        } else {
            "notification_user_opt_out"
        }
        val bundle = Bundle()
        AnalyticsCollector.sendFirebaseEvent(event, bundle)
        PromptUtil.triggerObdeVikPrompt(
            this@BaseActivity, if (isGranted)
                "permission_notification_allow" else "permission_notification_decline"
        )
        notificationPermissionListener?.invoke(isGranted)
    }

    /**
     * Set by checkNotificationPermission before any launch, so the launcher callback can report
     * the user's later answer to that caller.
     */
    private var notificationPermissionListener: ((isGranted: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting light status bars below makes the status bar icons dark, for use on a light
        // background.
        enableEdgeToEdge()
        if (CustomizationConfig.showDarkStatusBar()) {
            with(WindowInsetsControllerCompat(window, window.decorView)) {
                isAppearanceLightStatusBars = true
            }
        }
        // Balanced by the unregister in onDestroy; EventBus finds the @Subscribe method
        // onMessageEvent on this class.
        EventBus.getDefault().register(this)
    }

    fun openAssetFromNotification(extras: Bundle?) {
        // Null extras do nothing; missing keys become empty strings instead of null.
        extras?.apply {
            openAsset(
                this@BaseActivity,
                getString(ASSET_ID, ""),
                getString(ASSET_TYPE, ""),
                whereFrom = "push_notification",
                getString(ASSET_URL, "")
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so a push message shows a dialog only over the visible
        // activity.
        LocalBroadcastManager.getInstance(this@BaseActivity)
            .registerReceiver(remoteMessageReceiver, IntentFilter(REMOTE_MESSAGE))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this@BaseActivity)
            .unregisterReceiver(remoteMessageReceiver)
    }

    // Shows incoming push messages as a dialog while the app is in the foreground
    private val remoteMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            DialogSimpleMessage.Builder()
                .setMessage(intent.getStringExtra("title") ?: "")
                .setYesMessage(getString(R.string.open))
                .setYesListener {
                    // Passes the broadcast's whole extras bundle, so the sender must put the asset
                    // keys at the top level of the intent.
                    openAssetFromNotification(intent.extras)
                }
                .setNoMessage(getString(R.string.dismiss))
                .setNoListener {
                    (intent.getBundleExtra("asset_bundle") ?: Bundle()).apply {
                        putString("device_time", getUTCTimestamp())
                        AnalyticsCollector.sendFirebaseEvent(
                            "app_notification_foreground_dismiss",
                            this
                        )
                    }
                }
                .show(supportFragmentManager)
        }
    }

    fun verifyUser() {
        if (UserProfile.isLoggedIn()) {
            // The provider is scoped to this activity, so repeated calls reuse one UserViewModel
            // instance.
            val model: UserViewModel = ViewModelProvider(this@BaseActivity)[UserViewModel::class.java]
            model.verifyUser()
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Any exception from the config check or the tracker is printed and swallowed, so user
        // interaction is never interrupted.
        try {
            if (CustomizationConfig.enableChartBeatAnalytics()) {
                Tracker.userInteracted()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkNotificationPermission(listener: (isGranted: Boolean) -> Unit) {
        notificationPermissionListener = listener
        // Below API 33 there is no runtime notification permission, so the caller is told it is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED -> {
                    if (Prefs.isNotificationPermissionDenied()) {
                        // The callback receives false before the dialog is shown; the user's
                        // choice in the dialog is not reported back.
                        notificationPermissionListener?.invoke(false)
                        DialogSimpleMessage.Builder()
                            .setTitle(getString(R.string.notification_permission_was_denied))
                            .setMessage(getString(R.string.notification_settings_enable_message))
                            .setYesMessage(
                                getString(R.string.ok)
                            )
                            .setYesListener {
                                val intent = Intent()
                                // Opens this app's notification settings screen, where the user
                                // can enable notifications after an earlier denial.
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                                startActivity(intent)
                            }
                            .setNoMessage(
                                getString(R.string.cancel)
                            )
                            .show(supportFragmentManager)
                    } else {
                        // Recorded before launching; the answer arrives later in the
                        // permissionLauncher callback, not in this call.
                        Prefs.setNotificationPermissionShown()
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
                else -> {
                    notificationPermissionListener?.invoke(true)
                }
            }
        } else {
            notificationPermissionListener?.invoke(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Pair<String, String>) {
        // Any posted Pair<String, String> reaches this method; only a LINK_DATA event acts,
        // closing every open activity except MainActivity.
        if (event.first == LINK_DATA && this@BaseActivity !is MainActivity) {
            finish()
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

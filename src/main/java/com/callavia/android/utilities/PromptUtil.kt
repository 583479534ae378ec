/*
 * Decides when the prompts configured in ProfileConfig should appear after a user action, and runs
 * the dialog flows for them. actionTriggered filters prompts by action code, by the shown flag and
 * by the days elapsed since install or since the last dismissal, all stored in Prefs. Upgrade
 * prompts go to an update dialog. Review prompts go to a yes/no question that branches into a
 * positive or a negative follow-up, and those follow-ups either mark the prompt shown or record a
 * dismiss date so it can come back later. Each step reports an analytics event, and the dialogs
 * cast the given Context to AppCompatActivity to reach its fragment manager.
 */
package com.callavia.android.utilities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.callavia.android.base.LINK_DATA
import com.google.android.play.core.review.ReviewManagerFactory
import com.obdevik.promotion.PathType
import com.obdevik.promotion.PromotionManager
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.appsetup.model.Prompt
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Card
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.network.appendMacrosToUrl
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PromptUtil {
    /**
     * Action codes compared with prompt.action in actionTriggered; a prompt is considered only for
     * the action whose code equals its own.
     */
    const val ACTION_APP_OPEN: Int = 0
    const val ACTION_ARTICLE_READ: Int = 1
    const val ACTION_VIDEO_COMPLETED: Int = 2
    const val ACTION_E_EDITION_READ: Int = 3
    const val ACTION_OPENED_FROM_NOTIFICATION: Int = 4
    const val ACTION_USER_LOGGED_IN: Int = 5
    const val ACTION_USER_SUBSCRIBED: Int = 6
    const val ACTION_ASSET_SHARED: Int = 7

    /**
     * Analytics event names passed to sendAnalyticsEvent, one for each stage of a prompt's flow.
     */
    private const val PROMPT_APPEARS: String = "prompt_appears"
    private const val PROMPT_COMPLETED: String = "prompt_completed"
    private const val PROMPT_DISMISSED: String = "prompt_dismissed"
    private const val PROMPT_INITIALIZED: String = "prompt_initialized"

    var articleRead: Boolean = false
    var eEditionRead: Boolean = false

    /**
     * Checks every configured prompt whose action matches, that does not require an upgrade and
     * that is not marked shown. Each one whose timing rule is met opens its own dialog, so several
     * due prompts for one action can all appear.
     */
    fun actionTriggered(action: Int, context: Context)
    {
        for (prompt in ProfileConfig.getPrompts())
        {
            val isPromptShown: Boolean = Prefs.isPromptShown(prompt.id)

            if (!prompt.requireUpgrade && !isPromptShown && action == prompt.action)
            {
                val currentTime = System.currentTimeMillis()
                val installDate = Prefs.getPromptInstallDate(prompt.id)
                val timeSinceInstall = currentTime - installDate

                val dismissDate = Prefs.getPromptDismissDate(prompt.id)
                // With no recorded dismissal the gap is forced to zero, so only the install rule
                // below can apply.
                val timeSinceDismiss = if (dismissDate > 0) currentTime - dismissDate else 0L
                // Integer division truncates: a dismissal 47 hours ago gives hours 47 and
                // daysSinceDismiss 1.
                val hours = timeSinceDismiss / 1000 / 60 / 60
                val daysSinceDismiss = hours / 24

                // Whole days since the stored install date, truncated; 36 hours elapsed gives 1.
                val days = timeSinceInstall / 1000 / 60 / 60 / 24

                // A never-dismissed prompt waits daysAfterInstall days from install. Once it has
                // been dismissed it waits daysAfterDismiss days from that dismissal instead, and
                // the install delay no longer counts. Example: daysAfterDismiss 3 with a dismissal
                // 2.5 days ago gives daysSinceDismiss 2, so the prompt stays hidden.
                val shouldShowPrompt = when
                {
                    dismissDate == 0L && prompt.daysAfterInstall <= days -> true
                    dismissDate > 0L && prompt.daysAfterDismiss <= daysSinceDismiss -> true
                    else -> false
                }

                if (shouldShowPrompt)
                {
                    when(prompt.type)
                    {
                        Prompt.Type.UPGRADE ->
                        {
                            showUpgradeDialog(prompt, context)
                        }

                        Prompt.Type.REVIEW ->
                        {
                            showReviewDialog(prompt, context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for a forced update: the dialog has no dismiss button and cannot be cancelled.
     */
    fun showUpgradeRequiredDialog(context: Context, prompt: Prompt)
    {
        showUpgradeDialog(prompt, context, true)
    }

    /**
     * Shows nothing unless ProfileConfig reports that an update is required, even when the timing
     * rules in actionTriggered have passed. Neither button marks the prompt shown, so a
     * non-mandatory prompt can appear again on the next matching action.
     */
    private fun showUpgradeDialog(prompt: Prompt, context: Context, mandatory: Boolean = false)
    {
        if (ProfileConfig.isUpdateRequired)
        {
            sendAnalyticsEvent(prompt, PROMPT_APPEARS)

            val dialog = DialogSimpleMessage.Builder().setTitle(prompt.title).setMessage(prompt.description)
                    .setYesMessage(context.getString(R.string.update))
                    .setNoMessage(if (mandatory) null else context.getString(R.string.dismiss))
                    .setCancellable(!mandatory)
                    .setYesListener {

                        sendAnalyticsEvent(prompt, PROMPT_COMPLETED)

                        val packageName = context.packageName

                        try
                        {
                            // Opens the store listing through the market scheme first; if no
                            // activity handles that, the web listing URL is opened instead.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                        }
                        catch (ex: android.content.ActivityNotFoundException) // Google Play app not found
                        {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                        }
                    }.setNoListener {
                        // Dismissal is reported as ignored, and no dismiss date is recorded here.
                        sendAnalyticsEvent(prompt, PROMPT_DISMISSED, true)
                    }

            dialog.show((context as AppCompatActivity).supportFragmentManager)
        }
    }

    /**
     * First question of the review flow. Yes leads to the in-app review, directly or through a
     * follow-up dialog; no leads to the feedback branch.
     */
    private fun showReviewDialog(prompt: Prompt, context: Context)
    {
        sendAnalyticsEvent(prompt, PROMPT_APPEARS)

        DialogSimpleMessage.Builder().setTitle(prompt.title).setMessage(prompt.description)
                .setYesMessage(context.getString(R.string.yes))
                .setNoMessage(context.getString(R.string.no))
                .setCancellable(true)
                .setYesListener {
                    // In simple mode the follow-up dialog is skipped, and yes counts as completed
                    // at once.
                    when (prompt.simpleMode)
                    {
                        true ->
                        {
                            sendAnalyticsEvent(prompt, PROMPT_COMPLETED, sentiment = true)

                            // The prompt is marked shown before the review request, so it is not
                            // offered again even if the review flow fails.
                            Prefs.setPromptShown(prompt.id)

                            val manager = ReviewManagerFactory.create(context)
                            val request = manager.requestReviewFlow()

                            // launchReviewFlow needs the ReviewInfo from a successful request;
                            // when the request fails, nothing further is shown.
                            request.addOnCompleteListener {
                                if (it.isSuccessful)
                                {
                                    manager.launchReviewFlow(context as AppCompatActivity, it.result)
                                }

                            }
                        }

                        false -> {
                            showReviewLikeDialog(prompt, context)
                        }
                    }
                }.setNoListener {
                    showReviewNotLikeDialog(prompt, context)
                }.show(
                (context as AppCompatActivity).supportFragmentManager)
    }

    /**
     * Follow-up for a positive answer with three outcomes. Yes (opening the in-app review) and no
     * thanks both end the prompt for good. Remind me later stores a dismiss date, so
     * actionTriggered can show the prompt again after daysAfterDismiss days.
     */
    private fun showReviewLikeDialog(prompt: Prompt, context: Context)
    {
        sendAnalyticsEvent(prompt, PROMPT_INITIALIZED, sentiment = true)

        DialogSimpleMessage.Builder().setTitle(prompt.getPositiveTitle(context)).setMessage(prompt.getPositiveDescription(context))
                .setYesMessage(context.getString(R.string.yes))
                .setNoMessage(context.getString(R.string.no_thanks))
                .setNeutralMessage(context.getString(R.string.remind_me_later))
                .setYesListener {
                    sendAnalyticsEvent(prompt, PROMPT_COMPLETED, sentiment = true)

                    Prefs.setPromptShown(prompt.id)

                    val manager = ReviewManagerFactory.create(context)
                    val request = manager.requestReviewFlow()

                    request.addOnCompleteListener {
                        if (it.isSuccessful)
                        {
                            manager.launchReviewFlow(context as AppCompatActivity, it.result)
                        }
                    }
                }
                .setNoListener {
                    // Reported as ignored, with positive sentiment.
                    sendAnalyticsEvent(prompt, PROMPT_DISMISSED, true, true)

                    Prefs.setPromptShown(prompt.id)
                }.setNeutralListener {
                    sendAnalyticsEvent(prompt, PROMPT_DISMISSED, sentiment = true)

                    Prefs.setPromptDismissDate(prompt.id)
                }.show(
                (context as AppCompatActivity).supportFragmentManager)
    }

    /**
     * Follow-up for a negative answer. It mirrors the positive one, but yes sends the user to the
     * prompt's feedback link instead of the store review.
     */
    private fun showReviewNotLikeDialog(prompt: Prompt, context: Context)
    {
        sendAnalyticsEvent(prompt, PROMPT_INITIALIZED, sentiment = false)

        DialogSimpleMessage.Builder().setTitle(prompt.getNegativeTitle(context)).setMessage(prompt.getNegativeDescription(context))
                .setYesMessage(context.getString(R.string.yes))
                .setNoMessage(context.getString(R.string.no_thanks))
                .setNeutralMessage(context.getString(R.string.remind_me_later))
                .setYesListener {
                    sendAnalyticsEvent(prompt, PROMPT_COMPLETED, sentiment = false)

                    Prefs.setPromptShown(prompt.id)

                    // The feedback link is wrapped in a Card so that appendMacrosToUrl can process
                    // it before the result opens in ExternalWebViewActivity.
                    val card = Card(title = prompt.getNegativeTitle(context), type = "link", url = prompt.feedbackLink)

                    val url = appendMacrosToUrl(card.url, card, "", 0, 0)

                    ExternalWebViewActivity.create(context, url)
                }
                .setNoListener {
                    sendAnalyticsEvent(prompt, PROMPT_DISMISSED, true, false)

                    Prefs.setPromptShown(prompt.id)
                }.setNeutralListener {
                    sendAnalyticsEvent(prompt, PROMPT_DISMISSED, sentiment = false)

                    Prefs.setPromptDismissDate(prompt.id)
                }.show(
                (context as AppCompatActivity).supportFragmentManager)
    }

    //valid values for eventName are prompt_appears, prompt_initialized (interim step), prompt_completed (the final step), prompt_dismissed
    private fun sendAnalyticsEvent(prompt: Prompt, eventName: String, ignored: Boolean = false, sentiment: Boolean? = null)
    {
        // Every event carries the prompt type in lower case, the prompt id and a 1/0 subscriber
        // flag.
        val bundle = Bundle()
        val type = prompt.type.toString().lowercase()
        bundle.putString("type", type)
        bundle.putString("prompt_id", prompt.id)
        bundle.putInt("is_subscriber", if(UserProfile.isSubscriber()) 1 else 0)

        // Only the appears event of an upgrade prompt gets the version_number key.
        if (eventName == PROMPT_APPEARS && prompt.type == Prompt.Type.UPGRADE)
        {
            bundle.putString("version_number", "9.18")
            bundle.putString("sentiment", null)
        }

        //if eventName is prompt_appears, we don't send was_ignored
        if (eventName != PROMPT_APPEARS)
        {
            // Every stage after appears reports was_ignored as 1 or 0.
            bundle.putInt("was_ignored", if (ignored) 1 else 0)
        }

        //if sentiment is null, we don't send the key
        if (sentiment != null)
        {
            bundle.putBoolean("sentiment", sentiment)
        }

        // The finished bundle is handed to AnalyticsCollector under the given event name.
        AnalyticsCollector.sendFirebaseEvent(eventName, bundle)
    }
    /**
     * Trigger ObdeVik UI via clickId.
     */
    fun triggerObdeVikPrompt(context: Context, clickId: String) {
        Log.d("ObdevikClick", clickId)
        // Does nothing when the feature is switched off in CustomizationConfig.
        if (CustomizationConfig.enableObdeVik()) {
            try {
                // Only the first interstitial prompt returned for the click id is shown; an empty
                // list shows nothing.
                PromotionManager.getTriggerablePrompts(
                        clickId = clickId,
                        type = PathType.INTERSTITIAL
                ) { prompts ->
                    prompts.firstOrNull()?.let { firstPrompt ->
                        PromotionManager.showModal(firstPrompt.id, context) { result ->
                            when (result.code.name) {
                                "accepted" -> {
                                    // On acceptance, the action entry of the result's meta map is
                                    // taken as the deeplink.
                                    var deeplink = result.meta?.get("action") as String

                                    // Underscores are removed and each hyphen becomes a uuid query
                                    // marker; for example "a_b-c" becomes "ab?uuid=c".
                                    deeplink = deeplink
                                            .replace("_", "")
                                            .replace("-", "?uuid=")

                                    // The link is posted after a 300 ms delay from an IO
                                    // coroutine, as a Pair keyed by LINK_DATA for EventBus
                                    // subscribers.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        delay(300)
                                        EventBus.getDefault().post(Pair(LINK_DATA, deeplink))
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception thrown synchronously by the request is printed and swallowed.
                e.printStackTrace()
            }
        }
    }
}

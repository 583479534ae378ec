/*
 * Keeps the fetched prompt data for the app in one singleton and decides which prompt, if any, to
 * show for a screen change, a button click or a direct request. initPromotion must run first: it
 * builds promotionApi, resets LocalStorage, sets up purchases and starts the background update
 * through updatePing. Screen and click handling read the shared actions data, pick a path, check
 * holdout state in LocalStorage and then launch a dialog, either right away or after a timer.
 * Accepting a shown prompt sets actions back to null, so later calls report missing action data
 * until actions is set again.
 */
package com.obdevik.promotion

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.obdevik.iap.IapManager
import com.obdevik.promotion.logic.InteractionsHandler
import com.obdevik.promotion.logic.WildCardMatcher
import com.obdevik.promotion.mappers.PromptMapper
import com.obdevik.promotion.model.Prompt
import com.obdevik.promotion.utils.Utils
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object PromotionManager {
    /**
     * lateinit, so ping, showDebugView, setUserId and the screen and click handlers throw if they
     * are called before initPromotion assigns it.
     */
    internal lateinit var promotionApi: PromotionApi
    private var initJob: Job? = null
    /**
     * Stored so that setUserId can rerun the update with the same callback that the caller gave to
     * initPromotion.
     */
    private var initOnComplete: ((PromotionResult) -> Unit)? = null
    /**
     * While this is null, setScreenName, buttonClick, getInlines and purchaseIap return early
     * without calling their callbacks, and only record lastError.
     */
    internal var actions: ActionsData? = null
    internal val timer = Timer()

    /**
     * launchModal compares against this, so a delayed launch that was scheduled for an earlier
     * screen does nothing once the screen has changed.
     */
    internal var currentScreenName: String = ""

    /**
     * Set to Error_InvalidAction whenever a call finds no usable action data.
     */
    private var lastError: String = ""
    private var typeface: Typeface? = null
    fun getTypeface(): Typeface? {
        return typeface
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
    }

    internal var initialPing = true
    internal var initialPingDelay = 60
    internal var lastGoodPingInterval = 60
    internal val maxPingInterval = 3084
    /**
     * Holds at most one pending delayed launch. It is cancelled on every matching screen trigger
     * and on every click launch, so only the latest request can fire.
     */
    private var screenChangeDelay: Timer? = null
    private const val Error_InvalidAction = "no action data available"

    fun initPromotion(
        context: Context,
        appId: String,
        userId: String,
        deviceType: String = "android_os",
        onComplete: ((PromotionResult) -> Unit)?
    ) {
        promotionApi = PromotionApi(context, appId, userId, deviceType)
        LocalStorage.initStorage(context)
        // Storage is initialised and reset before the first update is launched, so that update
        // starts from a cleared state.
        LocalStorage.reset(true)

        IapManager.setupIap(context)

        updatePing(onComplete)
    }

    fun setUIParams(tf: Typeface?) {
        typeface = tf
    }

    fun ping(properties: Map<String, String>) {
        // Each property key is wrapped, so {"plan" to "pro"} is sent as "properties[plan]" =
        // "pro". Because of that prefix, no property can overwrite the plain "id" entry added
        // after the loop.
        val requestBody = mutableMapOf<String, String>()
        for ((key, value) in properties) {
            requestBody["properties[$key]"] = value
        }
        requestBody["id"] = promotionApi.appId

        GlobalScope.launch(block = PromotionManagerUserPing(requestBody))
    }

    internal fun updatePing(onComplete: ((PromotionResult) -> Unit)?) {
        // Any update still running gets a cancellation request, so that two update closures do not
        // race to deliver results.
        if (initJob?.isActive == true) {
            initJob?.cancel()
        }
        initOnComplete = onComplete
        initJob = GlobalScope.launch(block = PromotionManagerUpdatePingClosure(onComplete))
    }

    fun showDebugView(userId: String, postUserId: ((String) -> Unit)) {
        val alertDialog = AlertDialog.Builder(promotionApi.context)
        alertDialog.setTitle("Change user Id")
        // Inflated with a null root. The builder then places the view inside the dialog.
        val view = LayoutInflater.from(promotionApi.context).inflate(R.layout.debug_view, null)
        val txtView = view.findViewById<EditText>(R.id.username)
        txtView.setText(userId)
        alertDialog.setView(view).setNeutralButton("Change user") { dialog, _ ->
            setUserId(txtView.text.toString())
            postUserId(txtView.text.toString())
            dialog.dismiss()
        }.setPositiveButton("Reset goals") { dialog, _ ->
            setUserId(txtView.text.toString())
            postUserId(txtView.text.toString())
            dialog.dismiss()
        }.setNegativeButton("Cancel") { _, _ ->
        }
        val createDialog = alertDialog.create()
        createDialog.show()
    }

    fun setUserId(userId: String) {
        // Clearing actions first makes screen and click calls return early while the update for
        // the new user is pending.
        PromotionManager.actions = null
        promotionApi.userId = userId
        updatePing(initOnComplete)
    }

    fun resetGoal() {
        LocalStorage.reset(false)
        GlobalScope.launch(block = PromotionManagerResetGoalClosure())
    }

    //region Promotion

    private fun getPath(actions: ActionsData?): PathItem? {
        // A missing or empty path list means there is nothing to show for any trigger.
        if (actions == null || actions.paths.isNullOrEmpty()) {
            return null
        }

        // The first path in list order wins, but only if its type is supported and its device type
        // resolves to android_os. Paths that come later are never looked at once a match is found.
        for (path in actions.paths) {
            val pathType = PathType.entries.find { it.value == path.path_type }
            val isSupported = pathType?.supported ?: false
            if (isSupported) {
                val dType = promotionApi.getDeviceType(path.device_type)
                if (dType == DeviceType.android_os) {
                    return path
                }
            }
        }

        return null
    }

    private fun checkTriggerScreenName(trigger: Trigger): Boolean {
        // With use_regex a partial match is enough, so the pattern "Home" matches "HomeDetail".
        // Without it the screen name must equal url_path exactly.
        return if (trigger.use_regex) {
            val regEx = trigger.url_path.toRegex()
            regEx.containsMatchIn(currentScreenName)
        } else
            trigger.url_path == currentScreenName
    }

    /**
     * A path without an id is never suppressed. A holdout path is always suppressed, and its
     * holdout is recorded on the main thread the first time. Any other path is suppressed only if
     * it was already marked as presented.
     */
    private fun isSuppressedByHoldout(path: PathItem): Boolean {
        if (path.id == null)
            return false

        val alreadyPresented = LocalStorage.hasHoldOutPresented(path.id)
        if (path.holdout == true) {
            if (!alreadyPresented) {
                GlobalScope.launch(Dispatchers.Main, block = PromotionManagerRecordPathHoldout(path))
            }
            return true
        }
        return alreadyPresented
    }

    /**
     * Same rule as the path overload, but keyed by the action id, and the group id is passed along
     * when the holdout is recorded.
     */
    private fun isSuppressedByHoldout(actionId: String, isHoldout: Boolean?, actionGroupId: String?): Boolean {
        val alreadyPresented = LocalStorage.hasHoldOutPresented(actionId)
        if (isHoldout == true) {
            if (!alreadyPresented) {
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = PromotionManagerRecordHoldout(actionId, actionGroupId)
                )
            }
            return true
        }
        return alreadyPresented
    }

    fun setScreenName(
        parent: View,
        name: String, onComplete: ((PromotionResult) -> Unit)
    ) {
        // The name is stored before the actions check, so later delayed launches compare against
        // the newest screen even when no data has arrived yet.
        currentScreenName = name

        if (actions == null) {
            lastError = Error_InvalidAction
            return
        }
        val path = getPath(actions)

        if (path == null) {
            onComplete(PromotionResult(PromotionResultCode.notApplicable))
            return
        }

        // Only screen triggers, meaning those with a blank click_id, are considered here. The
        // first one whose screen matches decides the outcome.
        for (trigger in path.triggers ?: emptyList()) {
            if (trigger.click_id.isNullOrBlank()) {
                if (checkTriggerScreenName(trigger)) {
                    if (isSuppressedByHoldout(path)) {
                        onComplete(
                            PromotionResult(
                                PromotionResultCode.holdout,
                                meta = path.actions?.rf_metadata
                            )
                        )
                        return
                    }

                    screenChangeDelay?.cancel()
                    // With delay_seconds = 3 the launch task runs after 3000 ms. That task
                    // receives onComplete and reports through it later.
                    if (trigger.delay_seconds != null) {
                        screenChangeDelay = Timer()
                        screenChangeDelay?.schedule(
                            PromotionManagerLaunchModalTimerTask(
                                name,
                                parent,
                                path,
                                onComplete
                            ), trigger.delay_seconds.toLong() * 1000L
                        )
                        return
                    }
                    // A matching trigger without a delay ends the search, and the call then falls
                    // through to notApplicable.
                    break
                }
            }
        }
        onComplete(PromotionResult(PromotionResultCode.notApplicable))
    }

    //endregion

    //region Inlines

    fun onInlineClicked(path: PathItem, onComplete: (PromotionResult) -> Unit) {
        // A path without an id returns without calling onComplete.
        if (path.id == null)
            return

        GlobalScope.launch(block = PromotionManagerOnInlineClickedClosure(path))

        // The result is reported at once. It does not wait for the launched click closure to
        // finish.
        onComplete(PromotionResult(PromotionResultCode.accepted, null, meta = path.actions?.rf_metadata))
    }

    fun getInlines(type: InlineType, onComplete: ((Array<PathItem>) -> Unit)) {
        if (actions == null) {
            lastError = Error_InvalidAction
            return
        }
        val inlines = arrayListOf<PathItem>()
        actions?.paths?.forEach {
            // Only paths that have a zone id qualify. InlineType.all accepts any zone. The holdout
            // check may record a holdout as a side effect.
            if (it.actions?.rf_settings_zone_id != null) {
                if (it.actions!!.rf_settings_zone_id == type.value || type == InlineType.all) {
                    if (!isSuppressedByHoldout(it)) {
                        inlines.add(it)
                    }
                }
            }
        }

        onComplete((inlines.toTypedArray()))
    }

    fun getPrompt(promptId: String): Prompt? {
        // Returns the first path whose id matches, mapped to a Prompt. If nothing matches or
        // actions is null, the result is null and lastError is set.
        return actions?.paths?.firstOrNull {
            it.id == promptId
        }?.let { PromptMapper.toPrompt(it) } ?: let {
            lastError = Error_InvalidAction
            null
        }
    }

    fun getPrompts(type: PathType, zoneId: String? = null): List<Prompt> {
        // PathType.ALL keeps every path type, and a null zoneId keeps every zone. An empty result
        // with data present is not treated as an error: only a null actions or paths list sets
        // lastError.
        return actions?.paths?.filter { item ->
            item.path_type == type.value || type == PathType.ALL
        }?.filter { item ->
            zoneId?.let { item.actions?.rf_settings_zone_id == zoneId } ?: true
        }?.map {
            PromptMapper.toPrompt(it)
        } ?: emptyList<Prompt>().also {
            lastError = Error_InvalidAction
        }
    }

    fun getTriggerablePrompts(
        screenName: String = "*",
        clickId: String = "*",
        type: PathType = PathType.MODAL,
        zoneId: String? = null,
        onComplete: ((Array<Prompt>) -> Unit)
    ) {
        val interactionsHandler = InteractionsHandler()
        // Both names empty yields no prompts. The "*" defaults let the wildcard matcher accept any
        // value.
        if (screenName.isEmpty() && clickId.isEmpty()) {
            return onComplete(emptyArray<Prompt>())
        }
        val paths = getPrompts(type, zoneId)
        if (paths.isEmpty()) {
            return onComplete(emptyArray<Prompt>())
        }

        val matcher = WildCardMatcher()
        val validPaths: MutableList<Prompt> = mutableListOf()

        for (prompt in paths) {
            // A trigger counts only if both its click_id and its url_path match the given values,
            // and the first such trigger is used.
            var matchedTrigger: Any? =
                prompt.triggers?.firstOrNull {
                    matcher.matchStrings(clickId, it.click_id) && matcher.matchStrings(
                        screenName,
                        it.url_path
                    )
                }

            // Inline prompts without triggers always match
            if(type == PathType.INLINE && prompt.triggers.isNullOrEmpty()){
                // Any non-null value works here, because later steps only test for null.
                matchedTrigger = Any()
            }

            // Holdout state is checked, and possibly recorded, only for matched prompts. The
            // interval check runs for every prompt.
            val isHoldOut = matchedTrigger != null && isSuppressedByHoldout(prompt.id, prompt.holdout, prompt.actionGroupId)
            val isIntervalPassed = interactionsHandler.isIntervalPassed(prompt.id)

            if (!isHoldOut && matchedTrigger != null && isIntervalPassed) {
                validPaths.add(prompt)
            }
        }
        onComplete(validPaths.toTypedArray())
    }

    //endregion

    //region App usage

    fun buttonClick(parent: View, buttonId: String, onComplete: ((PromotionResult) -> Unit)) {
        if (actions == null) {
            lastError = Error_InvalidAction
            return
        }
        val path = getPath(actions)
        // Set once a prompt has been launched for this click
        var launched = false
        if (path != null) {
            for (trigger in path.triggers ?: emptyList()) {
                // A click trigger needs both the same click id and a matching screen.
                if (trigger.click_id == buttonId && checkTriggerScreenName(trigger)) {
                    if (isSuppressedByHoldout(path)) {
                        onComplete(
                            PromotionResult(
                                PromotionResultCode.holdout,
                                meta = path.actions?.rf_metadata
                            )
                        )
                        launched = true
                        break
                    }
                    // A pending delayed screen launch is cancelled, so it cannot open on top of
                    // the modal launched for this click.
                    screenChangeDelay?.cancel()
                    GlobalScope.launch(
                        Dispatchers.Main,
                        block = PromotionManagerLaunchClickedModal(parent, path, onComplete)
                    )
                    launched = true
                    break
                }
            }
        }
        // Reached when there is no path, no matching trigger, or an empty trigger list.
        if (!launched) {
            onComplete(PromotionResult(PromotionResultCode.notApplicable))
        }
        // Usage tracking runs after the prompt decision whatever that decision was. Only the first
        // usage entry with this button id is tracked.
        val usages = actions?.configs?.usage
        if (usages == null) {
            lastError = Error_InvalidAction
            return
        }
        for (usage in usages) {
            if (usage.id == buttonId) {
                GlobalScope.launch(block = PromotionManagerTrackUsageEvent(usage))
                break
            }
        }
    }

    fun getIapItems(sku: String, onComplete: ((List<IapProduct>) -> Unit)) {
        IapManager.getIapItems(sku, onComplete = onComplete)
    }

    fun purchaseIap(sku: String, onComplete: ((Boolean) -> Unit)) {
        // Without action data the purchase is not started and onComplete is never called.
        if (actions == null) {
            lastError = Error_InvalidAction
            return
        }
        IapManager.purchaseIap(sku) { success ->
            onComplete(success)
        }
    }

    fun customTrack(customFieldId: String) {
        GlobalScope.launch(block = PromotionManagerCustomTrackClosure(customFieldId))
    }

    fun showModal(promptId: String, context: Context, onComplete: ((PromotionResult) -> Unit)) {
        /*
        **Warning:** This method ignores supported types.
         */
        actions?.paths?.firstOrNull { it.id == promptId }?.let { path ->
            show(path, context, onComplete)
        } ?: let {
            // Called when actions is null or no path has this id.
            onComplete(PromotionResult(PromotionResultCode.notApplicable))
        }
    }

    internal fun launchModal(
        screenName: String,
        context: Context,
        path: PathItem,
        onComplete: ((PromotionResult) -> Unit)
    ) {
        // A stale timer for an earlier screen, or a path without an id, returns silently.
        if (path.id == null || screenName != currentScreenName) {
            return
        }
        // An overlay disabled in storage reports disabled instead of showing.
        if (!LocalStorage.isOverlayEnabled(path.id)) {
            onComplete(PromotionResult(PromotionResultCode.disabled, meta = path.actions?.rf_metadata))
            return
        }
        show(path, context, onComplete)
    }

    private fun show(path: PathItem, context: Context, onComplete: ((PromotionResult) -> Unit)) {
        // Unknown types fall back to RtModal. Interstitials need a phone in portrait. On a
        // landscape phone the message reads "Current prompt type is not supported for non portrait
        // orientation".
        val modal = when (path.path_type) {
            PathType.MODAL.value -> RtModal(context)
            PathType.INTERSTITIAL.value -> {
                val deviceType = Utils.deviceType
                val isPortrait = Utils.isPortrait
                if (deviceType == Utils.Device.phone && isPortrait) {
                    RtInterstitial(context)
                } else {
                    var message = "Current prompt type is not supported"
                    message += if (isPortrait) " on ${deviceType.name}" else " for non portrait orientation"
                    onComplete(
                        PromotionResult(
                            PromotionResultCode.notSupported,
                            mapOf("Message" to message),
                            meta = path.actions?.rf_metadata
                        )
                    )
                    return
                }
            }
            PathType.BOTTOM_BANNER.value -> RtBottomBanner(context)
            PathType.VIDEO.value -> RtVideoModal(context)
            else -> RtModal(context)
        }
        modal.showDialog(path) { result ->
            if (result.code == PromotionResultCode.accepted) {
                // Clearing actions after an accept means later screen and click calls see no data
                // until actions is set again.
                actions = null
            }
            onComplete(result)
        }
    }

    fun getMetadatas(): Map<String, Any>? {
        // Null data gives null, while an empty path list gives an empty map, so callers can tell
        // the two cases apart.
        if (actions == null) {
            return null
        }
        if (actions?.paths.isNullOrEmpty()) {
            return mapOf()
        }

        val metadatas: MutableMap<String, Any> = mutableMapOf()

        // Only INVISIBLE paths contribute. Iterating from last to first means that for a duplicate
        // key the earlier path wins: with paths[0] {"k":1} and paths[2] {"k":2} the result is k=1.
        for (i in actions?.paths!!.size - 1 downTo 0) {
            val path = actions?.paths!![i]
            if (path.path_type != null && path.path_type == PathType.INVISIBLE.value) {
                path.actions?.rf_metadata?.let {
                    for ((k, v) in it) {
                        metadatas[k] = v
                    }
                }
            }
        }
        return metadatas
    }

    //endregion
}

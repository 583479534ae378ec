/*
 * Decides whether the user may open a paywalled asset by checking server-delivered rules against
 * the asset, the user's login state, the user's entitlements and meter counts kept on the device.
 * init stores the context and preferences, then asks BLOXAppMan for rules. When createRules
 * receives the rules JSON, it rebuilds the rule and meter lists, orders them by priority and
 * resets meters according to their lifespan. Each verifyAsset variant grants free and
 * already-unlocked assets first, then walks the rules in order, and the first rule whose criteria
 * all pass decides through its methods. setUserAccess fills the entitlement sets that subscription
 * methods and subscriberstatus criteria read, and init must run before any check that touches
 * preferences.
 */
package com.callavia.bloxsdk

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Constants.BLOXSDK
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AccessControl {
    private var rulesListener: RulesListener? = null
    /**
     * When true, every "subscription" method grants access whatever its id.
     */
    private var iapSubscription: Boolean = false

    /**
     * Set by init; any call that reaches appContext or prefs before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    private lateinit var prefs: SharedPreferences

    /**
     * Holds only enabled rules, sorted by descending priority once createRules finishes.
     */
    private val rules = arrayListOf<Rule>()
    /**
     * Holds only meter definitions; the running counts are stored in prefs under each meter id.
     */
    private val meters = arrayListOf<Meter>()
    /**
     * Access ids from the user JSON; subscription methods look up their method id here, and
     * hasSubscription checks a prefix.
     */
    private val userAccess = hashSetOf<String>()
    /**
     * Flattened values of the user's criteria_ids map; a subscriberstatus criterion passes when
     * its own id is in this set.
     */
    private val userCriteria = hashSetOf<String>()

    /**
     * dmp criteria match audience ids against this set; in this object it is only cleared, by
     * clearUserAccess.
     */
    internal val userAudiences = hashSetOf<String>()

    const val ACCESS_CONTROL_EXCEPTION_EMPTY_API_KEY = -1
    const val ACCESS_CONTROL_EXCEPTION_NO_RULES = -2
    const val ACCESS_CONTROL_EXCEPTION_NETWORK = -3
    const val ACCESS_CONTROL_EXCEPTION_PARSING = -4

    /**
     * Meter counts are stored under the bare meter id, and reset times under the id plus "/reset",
     * in this same preferences file.
     */
    private const val BLOX_ACCESS_CONTROL_PREFS = "BLOX_ACCESS_CONTROL_PREFS"
    private const val IS_METER_DAYS = "IS_METER_DAYS"
    private const val FREE_ASSETS = "FREE_ASSETS"

    /**
     * Kept in memory only, starting at 0; only the days-versus-month mode is persisted.
     */
    private var meterDaysCount: Int = 0
    /**
     * Token whose entitlements were last requested; the token-based check refetches only when a
     * different token arrives, and clearing this forces a refetch.
     */
    private var authToken: String = ""


    interface RulesListener {
        fun onSuccess(message: String)
        fun onFailure(exception: AccessControlException)
    }

    /**
     * Uses the application context so the stored reference is not tied to the caller's lifetime.
     * The listener is replaced on every call and later receives the outcome from createRules or
     * returnError.
     */
    @JvmOverloads
    fun init(context: Context, listener: RulesListener? = null) {
        appContext = context.applicationContext
        rulesListener = listener
        prefs = context.getSharedPreferences(BLOX_ACCESS_CONTROL_PREFS, Context.MODE_PRIVATE)
        BLOXAppMan.getAccessControlRules()
    }

    /**
     * A null response becomes an empty JsonObject, which makes setUserAccess fail on the missing
     * "success" key and leave both sets empty; the returned exception is discarded.
     */
    suspend fun updateUserAccess(token: String) {
        setUserAccess(BLOXAppMan.getAccessControlUser(token) ?: JsonObject())
    }

    /**
     * authToken is left unchanged, so a later token-based check with the same token keeps these
     * sets empty until another token arrives or updateSubscriptions clears it.
     */
    fun clearUserAccess() {
        userAccess.clear()
        userAudiences.clear()
        userCriteria.clear()
    }

    fun setIAPSubscription(subscribed: Boolean) {
        iapSubscription = subscribed
    }

    private fun hasAuthorization(id: String): Boolean = userAccess.contains(id)

    /**
     * Decides without any network call, using the caller's login flag and the entitlements already
     * held. Checks run in this order: the asset's own FREE type, then the list of assets already
     * unlocked by a meter, then the rules. When no rule applies, access is granted.
     */
    fun verifyAsset(asset: BLOXAsset, isLoggedIn: Boolean): Result {
        if (asset.getTypeAccess() == com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset.AccessType.FREE) {
            return Result(true)
        }
        if (isFreeAsset(asset.getIdAccess())) {
            return Result(true)
        }
        if (rules.isEmpty()) {
            val msg = appContext.getString(R.string.rules_not_loaded)
            // The exception constructor of Result sets access to true, so missing rules let the
            // asset through and attach the error.
            return Result(
                AccessControlException(
                    ACCESS_CONTROL_EXCEPTION_NO_RULES,
                    msg
                )
            )
        }
        // verifyRule returns null for a rule whose criteria fail, so the first rule in priority
        // order whose criteria all pass decides the result.
        for (rule in rules) {
            val res = verifyRule(asset, rule, isLoggedIn)
            if (res != null) {
                // Normalises a null message to an empty string, so callers always receive a
                // non-null message.
                if (res.message == null) res.message = ""
                return res
            }
        }
        return Result(true)
    }

    /**
     * Same ordering as the login-flag variant, but login state is token.isNotEmpty(), and user
     * entitlements are fetched only when the token changes.
     */
    suspend fun verifyAsset(asset: BLOXAsset, token: String): Result {
        if (asset.getTypeAccess() == com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset.AccessType.FREE) {
            return Result(true)
        }
        if (isFreeAsset(asset.getIdAccess())) {
            return Result(true)
        }
        if (rules.isEmpty()) {
            val msg = appContext.getString(R.string.rules_not_loaded)
            return Result(
                AccessControlException(
                        ACCESS_CONTROL_EXCEPTION_NO_RULES,
                    msg
                )
            )
        }
        var userException: AccessControlException? = null
        // An empty token is treated as logged out; userAudiences is not cleared here.
        if (token.isEmpty()) {
            authToken = ""
            userAccess.clear()
            userCriteria.clear()
        } else {
            if (token != authToken) {
                // The token is stored before the fetch, so if the fetch fails the same token is
                // not retried until updateSubscriptions clears it.
                authToken = token
                BLOXAppMan.getAccessControlUserServices(token)
                val json = BLOXAppMan.getAccessControlUser(token)
                // A fetch failure does not change the verdict; it is only attached to whichever
                // result is returned.
                if (json == null) {
                    userException =
                        AccessControlException(
                            ACCESS_CONTROL_EXCEPTION_NETWORK,
                            "Error receiving user authorizations"
                        )
                } else {
                    userException = setUserAccess(json)
                }
            }
        }

        for (rule in rules) {
            val res = verifyRule(asset, rule, token.isNotEmpty())
            if (res != null) {
                if (res.message == null) res.message = ""
                // A user-loading error replaces any exception on the rule's result, while leaving
                // its access flag unchanged.
                if (userException != null) res.exception = userException
                return res
            }
        }
        val res = Result(true)
        res.exception = userException
        return res
    }

    /**
     * With no listener registered, the error is dropped.
     */
    internal fun returnError(exception: AccessControlException) {
        rulesListener?.onFailure(exception)
    }

    /**
     * Verifies asynchronously and reports through the listener. launch runs on Dispatchers.IO, so
     * onResult is called on a background thread, not the main thread.
     */
    fun verifyAsset(
        asset: BLOXAsset,
        token: String,
        updateRules: Boolean,
        updateSubscriptions: Boolean,
        listener: ResultListener
    ) {
        // Clearing authToken makes the token-based verifyAsset fetch the entitlements again.
        if (updateSubscriptions) authToken = ""
        if (updateRules) {
            // Reuses the stored appContext, so init must have run before. The wrapper permanently
            // replaces any earlier RulesListener, and verification waits for the new rules to
            // arrive.
            init(appContext, object : RulesListener {
                override fun onSuccess(message: String) {
                    MainScope().launch(context = Dispatchers.IO) {
                        var result: Result
                        try {
                            verifyAsset(asset, token).let {
                                result = it
                            }
                        } catch (e: AccessControlException) {
                            // A thrown AccessControlException becomes a Result with access true.
                            result = Result(e)
                        }
                        listener.onResult(
                            result.access,
                            result.message ?: "",
                            result.offerMessage,
                            result.ruleMessage,
                            result.exception
                        )
                    }
                }

                override fun onFailure(exception: AccessControlException) {
                    // If the rules fail to load, access is granted and the error is passed along.
                    listener.onResult(true, "", "", "", exception)
                }
            })
        } else {
            MainScope().launch(context = Dispatchers.IO) {
                var result: Result
                try {
                    verifyAsset(asset, token).let {
                        result = it
                    }
                } catch (e: AccessControlException) {
                    result = Result(e)
                }
                listener.onResult(
                    result.access,
                    result.message ?: "",
                    result.offerMessage,
                    result.ruleMessage,
                    result.exception
                )
            }
        }
    }

    /**
     * Builds a VerifiedAsset from plain values, then follows the callback variant.
     */
    fun verifyAsset(
        token: String,
        assetType: String,
        flags: List<String>,
        keywords: List<String>,
        assetURL: String,
        startTime: String,
        id: String,
        access: String,
        updateRules: Boolean,
        updateSubscriptions: Boolean,
        listener: ResultListener
    ) {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
        var start = Date()
        try {
            // If startTime cannot be parsed, start stays at the current time, so starttime
            // criteria treat the asset as brand new.
            start = df.parse(startTime) ?: Date()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val vReq =
            VerifiedAsset(
                id,
                assetType,
                flags,
                keywords,
                access,
                assetURL,
                start
            )
        verifyAsset(vReq, token, updateRules, updateSubscriptions, listener)
    }

    /**
     * Returns null when any criterion, after negation, fails, meaning the rule does not apply.
     * Otherwise it starts from a denial and tries methods in order until one grants. A denial
     * carries the rule's offer and message JSON.
     */
    private fun verifyRule(bloxAsset: BLOXAsset, rule: Rule, isLoggedIn: Boolean): Result? {
        var result = Result(false)
        // createRules places metercheck criteria last, so a meter is only previewed once every
        // other criterion has passed.
        for (criteria in rule.criteria) {
            val tempResult = verifyCriteria(bloxAsset, criteria, isLoggedIn)
            // Negation also flips failures caused by parse errors. For example, a user criterion
            // with login_required "1" and negate set passes only for logged-out users.
            if (criteria.negate) {
                tempResult.access = !tempResult.access
            }
            if (!tempResult.access) {
                return null
            } else {
                if (!tempResult.message.isNullOrEmpty()) {
                    // This message survives only when no method below assigns a new result.
                    result.message = tempResult.message
                }
            }
        }
        for (method in rule.methods) {
            // Once a method grants access, later methods are skipped, so a meter listed after a
            // granting method is not counted.
            if (result.access) break
            when (method.type) {
                "free" -> result = Result(true)
                "subscription" -> result = Result(iapSubscription || hasAuthorization(method.id))
                "user" -> result = Result(isLoggedIn
                )
                "meter" -> {
                    // Every meter with this id is checked and counted; the last match decides the
                    // result.
                    for (meter in meters) {
                        if (meter.id == method.id) {
                            result = verifyMeter(meter, bloxAsset.getIdAccess(), false)
                        }
                    }
                }
            }
        }
        if (!result.access) {
            // offerMessage receives the rule's offer_config JSON, and ruleMessage receives its
            // message JSON, following the Rule constructor order.
            result.offerMessage = rule.offerMessage
            result.ruleMessage = rule.message
            result.ruleJson = rule.json
        }
        return result
    }

    /**
     * Any exception, such as a missing key giving a null element or a wrong JSON type, is logged
     * and treated as a failure, and so is an unknown criterion type.
     */
    private fun verifyCriteria(bloxAsset: BLOXAsset, criteria: Criteria, isLoggedIn: Boolean): Result {
        try {
            when (criteria.type) {
                "metercheck" -> {
                    // Checks the meter without counting; if no meter has this id, the loop ends
                    // and the criterion fails.
                    val meterId = criteria.data["meter"].asString
                    for (meter in meters) {
                        if (meter.id == meterId) {
                            return verifyMeter(meter, bloxAsset.getIdAccess(), true)
                        }
                    }
                }
                "user" -> {
                    // A login_required value other than "1" or "0" falls through to a failure.
                    val loginRequired = criteria.data["login_required"].asString
                    if (loginRequired == "1") {
                        return Result(isLoggedIn)
                    } else if (loginRequired == "0") {
                        return Result(!isLoggedIn)
                    }
                }
                "url" -> {
                    // A url_exclude key missing from the data throws, so the criterion fails.
                    val urls = criteria.data["url"].asJsonArray
                    val excludeUrls = criteria.data["url_exclude"].asJsonArray
                    var critMatch = false
                    for (url in urls) {
                        if (isUrlMatching(bloxAsset.getUrlAccess(), url.asString)) {
                            critMatch = true
                        }
                    }
                    // Exclusion uses a substring match anywhere in the asset URL, while inclusion
                    // requires a path prefix.
                    for (url in excludeUrls) {
                        if (bloxAsset.getUrlAccess().contains(url.asString)) {
                            critMatch = false
                        }
                    }
                    return Result(critMatch)
                }
                "appman" -> {
                    val appifyId = criteria.data["profile_id"].asString
                    // Passes only for the SDK's configured profile id.
                    return Result(BLOXSDK.PROFILE_ID == appifyId)
                }
                "keyword" -> {
                    val keywords = criteria.data["keyword"].asJsonArray
                    for (keyword in keywords) {
                        if (bloxAsset.getKeywordsAccess().contains(keyword.asString)) {
                            return Result(true)
                        }
                    }
                    return Result(false)
                }
                "dmp" -> {
                    val dmps = criteria.data["dmp"].asJsonArray
                    for (dmp in dmps) {
                        if (userAudiences.contains(dmp.asJsonObject["id"].asString)) {
                            return Result(true)
                        }
                    }
                    return Result(false)
                }
                "starttime" -> {
                    var startAge = criteria.data["starttime"].asString
                    // Keeps only the digits, so "30 days" becomes 30, and the asset passes if its
                    // date is after now minus 30 days. A value with no digits throws
                    // NumberFormatException, and the criterion fails.
                    startAge = startAge.replace("[^0-9]".toRegex(), "")
                    val minus = Integer.parseInt(startAge)
                    val maxAge = Calendar.getInstance()
                    maxAge.add(Calendar.DAY_OF_YEAR,  -minus)
                    // A ParseException from getDateAccess is caught below and counts as a failure.
                    return Result(bloxAsset.getDateAccess().after(maxAge.time))
                }
                "subscriberstatus" -> {
                    return Result(userCriteria.contains(criteria.id))
                }
                "asseteditortoggle" -> {
                    val toggles = criteria.data["access"].asJsonArray
                    for (toggle in toggles) {
                        // Compares the enum constant name case-insensitively, so "free" matches
                        // FREE.
                        if (bloxAsset.getTypeAccess().name.equals(toggle.asString, true)) {
                            return Result(true)
                        }
                    }
                    return Result(false)
                }
                "urlpattern" -> {
                    val patterns = criteria.data["pattern"].asJsonArray
                    for (pattern in patterns) {
                        // Plain substring match, unlike the host-anchored prefix test used for
                        // "url".
                        if (bloxAsset.getUrlAccess().contains(pattern.asString)) {
                            return Result(true)
                        }
                    }
                    return Result(false)
                }
                "assettype" -> {
                    val assetTypes = criteria.data["assettype"].asJsonArray
                    for (assetType in assetTypes) {
                        if (bloxAsset.getAssetTypeAccess() == assetType.asString) {
                            return Result(true)
                        }
                    }
                    return Result(false)
                }
                "assetflag" -> {
                    val flags = criteria.data["assetflag"].asJsonArray
                    for (flag in flags) {
                        if (bloxAsset.getFlagsAccess().contains(flag.asString)) {
                            return Result(true)
                        }
                    }
                    return Result(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Result(false)
    }

    /**
     * A method call counts first and then reads the count; a criterion check reads the count and
     * adds one without storing it. With a meter limit of 3, counting calls reach 1, 2 and 3 and
     * are granted; the fourth reaches 4 and is denied. The count keeps rising on later denials.
     */
    private fun verifyMeter(meter: Meter, assetID: String, isMeterCheck: Boolean): Result {
        if (!isMeterCheck) addMeterCount(meter.id)
        var count = getMeter(meter.id)
        if (isMeterCheck) count++
        if (count > meter.meter) {
            return Result(false)
        }
        // Records granted assets so verifyAsset lets them through later without counting again;
        // meter resets do not clear this list.
        if (assetID.isNotEmpty() && !isMeterCheck) addFreeAsset(assetID)
        // messages is keyed by show_at, so the message shown matches the count just reached.
        if (meter.messages.containsKey(count)) {
            return Result(true, meter.messages[count])
        }
        return Result(true, "")
    }

    /**
     * Used when the lifespan mode changes, so counts gathered under the old mode start from zero.
     */
    private fun resetAllMeters() {
        meters.forEach {
            resetMeter(it.id)
            setMeterResetDate(it.id)
        }
    }

    private fun resetMetersIfNeeded() {
        meters.forEach {
            if (isMeterDays()) {
                // Days mode resets a meter once more than meterDaysCount days have passed since
                // its last reset; for example, 7 days is 604,800,000 ms.
                if (System.currentTimeMillis() - getMeterResetDate(it.id) > meterDaysCount * (24 * 60 * 60) * 1000L) {
                    resetMeter(it.id)
                    setMeterResetDate(it.id)
                }
            } else {
                // A meter that has never been reset has a stored time of 0 (January 1970), so its
                // first check resets it and records the reset time.
                if (!isSameMonth(Date(getMeterResetDate(it.id)), Date())) {
                    resetMeter(it.id)
                    setMeterResetDate(it.id)
                }
            }
        }
    }

    private fun isSameMonth(date1: Date, date2: Date): Boolean {
        // The month and year are compared in the default time zone.
        val sdf = SimpleDateFormat("MMyyyy", Locale.getDefault())
        return sdf.format(date1) == sdf.format(date2)
    }

    /**
     * Clears both lists before parsing. A single malformed rule is logged and skipped, while a
     * malformed top-level array aborts parsing, keeps whatever was built so far and reports a
     * PARSING error.
     */
    internal fun createRules(data: JsonObject) {
        try {
            rules.clear()
            meters.clear()
            data["rules"].asJsonArray.forEach {
                try {
                    val ruleJson = it.asJsonObject
                    val criteria = arrayListOf<Criteria>()
                    ruleJson["criteria"].asJsonArray.forEach { cri ->
                        val cObj = cri.asJsonObject
                        val crit = Criteria(
                            cObj["id"].asString,
                                cObj["driver"].asString,
                            cObj["name"].asString,
                            cObj["negate"].asInt == 1,
                            cObj["data"].asJsonObject
                        )
                        // Disabled criteria are dropped, so they never block a rule; inserting at
                        // index 0 places the remaining criteria in reverse order, ahead of
                        // metercheck.
                        if (cObj["enabled"].asInt == 1) {
                            // metercheck criteria are evaluated last
                            if (crit.type == "metercheck") criteria.add(crit)
                            else criteria.add(0, crit)
                        }
                    }
                    val methods = arrayListOf<Method>()
                    ruleJson["methods"].asJsonArray.forEach { mobj ->
                        val met = mobj.asJsonObject
                        var serviceID = ""
                        if (met["metadata"] is JsonObject) {
                            serviceID = met["metadata"].asJsonObject["service_id"]?.asString ?: ""
                        }
                        val method = Method(
                            met["id"].asString,
                            met["name"].asString,
                            met["type"].asString,
                            serviceID
                        )
                        methods.add(method)
                    }
                    var offerConfig = ""
                    if (ruleJson["offer_config"] is JsonObject) {
                        offerConfig = ruleJson["offer_config"].asJsonObject?.toString() ?: ""
                    }
                    var offerMsg = ""
                    if (ruleJson["message"] is JsonObject) {
                        // Adds "name" as JSON null when it is missing; this changes ruleJson
                        // itself, so the stored rule JSON below includes it too.
                        offerMsg = ruleJson["message"].asJsonObject.also {msg ->
                            if (!msg.has("name")) {
                                msg.add("name", null)
                            }
                        }.toString()
                    }
                    val rule = Rule(
                        ruleJson["name"].asString,
                        ruleJson["id"].asString,
                        ruleJson["priority"].asInt,
                        criteria,
                        methods,
                        offerConfig,
                        offerMsg,
                        ruleJson.toString()
                    )
                    // Disabled rules are parsed but not kept.
                    if (ruleJson["enabled"].asInt == 1) {
                        rules.add(rule)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // o2 minus o1 puts higher priority first; with priorities 10 and 5, 10 is checked
            // first.
            rules.sortWith { o1, o2 ->
                o2.priority - o1.priority
            }
            data["meters"].asJsonArray.forEach {
                val meter = it.asJsonObject
                val messages = hashMapOf<Int, String>()
                meter["messages"].asJsonArray.forEach { msg ->
                    val msgObj = msg.asJsonObject
                    // A duplicate show_at value overwrites the earlier message.
                    messages[msgObj["show_at"].asInt] = msgObj["message"].asString
                }
                meters.add(
                    Meter(
                        meter["id"].asString,
                        meter["name"].asString,
                        meter["meter"].asInt,
                        messages
                    )
                )
            }
            // An absent or malformed lifespan block leaves both the mode and meterDaysCount
            // unchanged. A mode change resets all meters before the new mode is saved.
            try {
                val life =  data["meter_lifespan"].asJsonObject
                val isDays = life["mode"].asString == "total_days"
                if (isDays) meterDaysCount = life["number_of_days"].asInt
                if (isDays != isMeterDays()) resetAllMeters()
                setMeterDays(isDays)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            resetMetersIfNeeded()
            // The listener is notified only after the meters have been reset.
            rulesListener?.onSuccess(appContext.getString(R.string.rules_received))
        } catch (e: Exception) {
            e.printStackTrace()
            returnError(AccessControlException(ACCESS_CONTROL_EXCEPTION_PARSING, e.message.toString()))
        }
    }

    /**
     * Clears both sets first, so a failure leaves the user with no entitlements. The keys of
     * criteria_ids are ignored; only the values in its arrays are kept.
     */
    private fun setUserAccess(json: JsonObject): AccessControlException? {
        try {
            userAccess.clear()
            userCriteria.clear()
            if (json["success"].asBoolean) {
                json["access_ids"].asJsonArray.forEach {
                    userAccess.add(it.asString)
                }
                for ((_, value) in json["criteria_ids"].asJsonObject.entrySet()) {
                    value.asJsonArray.forEach {
                        userCriteria.add(it.asString)
                    }
                }
                return null
            } else {
                return AccessControlException(
                    ACCESS_CONTROL_EXCEPTION_PARSING,
                    json["msg"].asString
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return AccessControlException(ACCESS_CONTROL_EXCEPTION_PARSING,  e.message.toString())
        }
    }

    /**
     * Runs in a new IO scope that is not tied to any lifecycle. The fully qualified name calls the
     * package-level function rather than this method.
     */
    fun getAudienceForUser(userId: String, isAnonymous: Boolean, listener: AudiencesResultListener?) {
        CoroutineScope(Dispatchers.IO).launch {
            com.callavia.bloxsdk.getAudienceForUser(userId, isAnonymous, listener)
        }
    }


    /**
     * In createRules, type comes from the "type" JSON field.
     */
    private class Method constructor(val id: String, val name: String, val type: String, val serviceId: String?)
    /**
     * Here type comes from the JSON "driver" field and is matched in verifyCriteria.
     */
    private class Criteria constructor(val id: String, val type: String, val name: String, val negate: Boolean, val data: JsonObject)
    /**
     * Values the rule engine reads from an asset.
     */
    interface BLOXAsset {
        fun getIdAccess(): String
        fun getTypeAccess(): com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset.AccessType
        @Throws(ParseException::class)
        fun getDateAccess(): Date
        fun getKeywordsAccess(): List<String>
        fun getFlagsAccess(): List<String>
        fun getAssetTypeAccess(): String
        fun getUrlAccess(): String
    }
    private class Rule constructor(val name: String, val id: String, val priority: Int, val criteria: List<Criteria>, val methods: List<Method>, val offerMessage: String, val message: String, val json: String)
    private class Meter constructor(val id: String, val name: String, val meter: Int, val messages: HashMap<Int, String>)
    /**
     * Results built from an exception allow access, so errors let the asset through. ruleJson,
     * offerMessage and ruleMessage are filled only on denial.
     */
    class Result {
        var access: Boolean = false
        var exception: AccessControlException? = null
        var offerMessage: String = ""
        var ruleMessage: String = ""
        var ruleJson: String = ""
        var message: String? = ""
        constructor(access: Boolean) {
            this.access = access
        }
        constructor(access: Boolean, message: String?) {
            this.access = access
            this.message = message
        }
        constructor(exception: AccessControlException) {
            this.access = true
            this.exception = exception
        }
    }
    class AccessControlException constructor(val code: Int,override val message: String) :Exception(message)

    interface AudiencesResultListener {
        fun onResult(success: Boolean, exception: AccessControlException? = null)
    }

    /**
     * When invoked from the callback variants of verifyAsset, this runs on an IO thread.
     */
    interface ResultListener {
        fun onResult(
            access: Boolean,
            message: String,
            offerMessage: String,
            ruleMessage: String,
            error: AccessControlException?
        )
    }

    private fun addMeterCount(id: String) {
        val count = getMeter(id)
        // Reads and writes through apply, so the write is saved asynchronously.
        prefs.edit().putInt(id, count + 1).apply()
    }

    private fun getMeter(id: String): Int {
        return prefs.getInt(id, 0)
    }

    private fun resetMeter(id: String) {
        prefs.edit().putInt(id, 0).apply()
    }

    private fun setMeterResetDate(id: String) {
        prefs.edit().putLong("$id/reset", System.currentTimeMillis()).apply()
    }

    private fun getMeterResetDate(id: String): Long {
        return prefs.getLong("$id/reset", 0L)
    }

    private fun addFreeAsset(id: String) {
        // Copies the set before changing it, since the set that getStringSet returns must not be
        // modified.
        val set = prefs.getStringSet(FREE_ASSETS, HashSet())?.toMutableSet()
        set?.add(id)
        prefs.edit().putStringSet(FREE_ASSETS, set).apply()
    }

    private fun isFreeAsset(id: String): Boolean {
        val set = prefs.getStringSet(FREE_ASSETS, HashSet()) ?: return false
        return set.contains(id)
    }

    private fun isMeterDays(): Boolean {
        return prefs.getBoolean(IS_METER_DAYS, false)
    }

    private fun setMeterDays(isDays: Boolean) {
        prefs.edit().putBoolean(IS_METER_DAYS, isDays).apply()
    }

    private fun isUrlMatching(assetUrl: String, criteriaUrl: String): Boolean {
        val startUrl = assetUrl.substring(0, assetUrl.indexOf("/", 8))
        return assetUrl.startsWith(startUrl+criteriaUrl)
    }

    fun hasSubscription(): Boolean {
        // Treats any access id starting with "tncms-service-" as a subscription, whatever rules
        // are loaded.
        userAccess.forEach {
            if (it.startsWith("tncms-service-")) {
                return true
            }
        }
        return false
    }

}

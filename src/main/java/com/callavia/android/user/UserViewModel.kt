/*
 * Runs sign-in, sign-up, account changes and Google Play subscription purchases for the UI, and
 * reports each outcome through LiveData. Network calls go through the repository on IO coroutines,
 * and their Gson-parsed results are written to UserProfile and Prefs. Most outcomes are one-shot
 * flags that the observer resets with the matching completed or processed function, so an event
 * does not replay. Every successful sign-in path ends in getAccessControlUserEntitlements, which
 * alone sets userLoggedIn to true. A purchase moves from launchBillingFlow to onPurchasesUpdated,
 * then handlePurchase, validatePurchase and postPurchaseAuthenticate, with isLoading shared by all
 * of these coroutines.
 */
package com.callavia.android.user

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.volley.VolleyError
import com.callavia.android.base.AD_FREE_ACQUIRED
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.callavia.android.R
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.db.Prefs
import com.callavia.android.user.model.Offer
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.ContextUtil
import com.callavia.android.utilities.network.getBoolean
import com.callavia.android.utilities.network.getInt
import com.callavia.android.utilities.network.getJsonObject
import com.callavia.android.utilities.network.getLong
import com.callavia.android.utilities.network.getString
import com.callavia.android.utilities.network.isValidEmail
import com.callavia.bloxsdk.AccessControl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the BillingClient's PurchasesUpdatedListener, so Play purchase results arrive in
 * onPurchasesUpdated on this same instance that holds the selected offer.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    private val userRepository: UserRepository,
    internal val contextUtil: ContextUtil
) : ViewModel(), PurchasesUpdatedListener {

    /**
     * Holds the latest user-facing error text and is posted from background coroutines. LiveData
     * replays its last value to new observers, so consumeError sets it back to null after display.
     */
    internal val _showError = MutableLiveData<String?>()
    val showError: LiveData<String?> get() = _showError

    /**
     * Uses setValue rather than postValue, so it must be called on the main thread.
     */
    fun consumeError() { _showError.value = null }

    /**
     * Becomes true only after entitlements load. Logout and failed verification post false, and
     * loginCompleted resets the flag once the UI has reacted.
     */
    private val _userLoggedIn = MutableLiveData(false)
    val userLoggedIn: LiveData<Boolean> get() = _userLoggedIn
    fun loginCompleted() { _userLoggedIn.postValue(false) }

    /**
     * Posted true by createNewUser right after it starts authenticate, so it can arrive before the
     * login itself finishes.
     */
    private val _userSignedUp = MutableLiveData(false)
    val userSignedUp: LiveData<Boolean> get() = _userSignedUp
    fun signUpCompleted() { _userSignedUp.postValue(false) }

    /**
     * Many coroutines post true and false on their own, and the last post wins. Sign-in paths
     * leave it true on success until getAccessControlUserEntitlements clears it.
     */
    internal val _isLoading = MutableLiveData(false)
    val isLoading get() = _isLoading

    /**
     * Created on first access with this ViewModel as the purchases listener. Several methods
     * reconnect it with startConnection before each use, because it is disconnected after
     * acknowledging and after loading purchases.
     */
    val billingClient: BillingClient by lazy { contextUtil.provideBillingClient(this) }
    /**
     * Offers shown to the user. selectedPosition indexes into this list to choose the product to
     * buy.
     */
    internal val _availableSubs = MutableLiveData<List<Offer>>()
    val availableSubscriptions: LiveData<List<Offer>> get() = _availableSubs
    /**
     * Zero-based index into availableSubscriptions. Most analytics calls receive it plus one.
     */
    var selectedPosition = 0

    /**
     * Carries finished purchase parameters to the UI, which launches the flow with an Activity.
     * billingFlowStarted clears it to null so the flow is not launched twice.
     */
    private val _billingFlow = MutableLiveData<BillingFlowParams?>()
    val billingFlow: LiveData<BillingFlowParams?> get() = _billingFlow
    fun billingFlowStarted() { _billingFlow.postValue(null) }

    /**
     * One-shot success flags for the profile edit screens. Each is reset to false by its matching
     * function once handled.
     */
    private val _changeScreenName = MutableLiveData(false)
    val changeScreenName: LiveData<Boolean> get() = _changeScreenName
    fun screenNameChanged() { _changeScreenName.postValue(false) }
    private val _changePassword = MutableLiveData(false)
    val changePassword: LiveData<Boolean> get() = _changePassword
    fun passwordChanged() { _changePassword.postValue(false) }

    /**
     * True once the server has answered "true" to a login-link request.
     */
    private val _emailSent = MutableLiveData(false)
    val emailSent: LiveData<Boolean> get() = _emailSent
    fun emailSentProcessed() { _emailSent.postValue(false) }

    /**
     * Set when re-authenticating after a validated purchase fails.
     */
    private val _authenticateFailed = MutableLiveData(false)
    val authenticateFailed: LiveData<Boolean> get() = _authenticateFailed
    fun authenticateFailedProcessed() { _authenticateFailed.postValue(false) }

    /**
     * getOffer searches this list by product id. When nothing matches, analytics calls receive a
     * null offer.
     */
    internal val offersList = mutableListOf<Offer>()

    /**
     * Bounds-checked lookup of the selected product. For example, with three offers and
     * selectedPosition 3 it returns null, and it also returns null before any offers have been
     * posted.
     */
    fun getSelectedProduct(): ProductDetails? {
        return if (_availableSubs.value != null && (_availableSubs.value!!.size > selectedPosition)) {
            _availableSubs.value!![selectedPosition].productDetails
        } else {
            null
        }
    }

    /**
     * Returns the first offer whose productId matches, or null.
     */
    private fun getOffer(id: String): Offer? {
        return offersList.find { o -> o.productId == id }
    }

    /**
     * Set when sign-in must be done by hand: after a failed retry from verifyUser, or after a
     * forced logout.
     */
    private val _promptToLogin = MutableLiveData(false)
    val promptToLogin: LiveData<Boolean> get() = _promptToLogin
    fun consumeLoginPrompt() { _promptToLogin.postValue(false) }

    /**
     * Turns any failure into a message on showError and records it in Crashlytics. For a
     * VolleyError it parses the HTTP body as JSON and shows its "message". If networkResponse is
     * null or the body is not a JSON object, the catch falls back to the exception message, or
     * else the generic login error string.
     */
    private fun processException(e: Exception) {
        e.printStackTrace()
        if (e is VolleyError) {
            try {
                val error =
                    JsonParser.parseString(e.networkResponse.data.decodeToString()).asJsonObject
                Log.e("Error", error.toString())
                FirebaseCrashlytics.getInstance().recordException(Exception(error.toString()))
                _showError.postValue(error.getString("message"))
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                _showError.postValue(
                    e.message
                        ?: contextUtil.getString(R.string.login_unexpected_error)
                )
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
            _showError.postValue(
                e.message ?: contextUtil.getString(R.string.login_unexpected_error)
            )
        }
    }

    /**
     * Checks input before any network call: empty fields post complete_fields, and a malformed
     * email posts email_invalid. On success it stores the profile, token, membership and assertion
     * URL, then hands off to getAccessControlUserEntitlements. Because of that, isLoading is
     * deliberately left true on this path.
     */
    fun authenticate(
        email: String,
        password: String,
        calledFrom: String,
        rememberUser: Boolean = false
    ) {
        if (email.isNotEmpty() && password.isNotEmpty()) {
            if (isValidEmail(email)) {
                viewModelScope.launch(Dispatchers.IO) {
                    this@UserViewModel._isLoading.postValue(true)
                    try {
                        val response = userRepository.authenticateUser(email, password)
                        // The response must be a JSON object with authtoken, cookies and the
                        // top-level fields read below. Any parse failure is handled by the catch.
                        val jsonResponse = JsonParser.parseString(response).asJsonObject
                        val id = jsonResponse.getString("id")
                        val screenName = jsonResponse.getString("screen_name")
                        val authToken =
                            jsonResponse.getJsonObject("authtoken").getString("value")
                        val authTokenExpires =
                            jsonResponse.getJsonObject("authtoken").getLong("expires")
                        val authAssertionUrl =
                            jsonResponse.getString("auth_assertion_url")
                        val leeFalconMembership =
                            jsonResponse.getJsonObject("cookies")
                                .getJsonObject("leefalcon_membership").getString("value")
                        UserProfile.saveUser(
                            email,
                            id,
                            screenName,
                            if (rememberUser) password else null
                        )
                        UserProfile.setAuthToken(authToken, authTokenExpires)
                        UserProfile.setLeeFalconMembership(leeFalconMembership)
                        Prefs.authAssertionUrl = authAssertionUrl
                        contextUtil.fireLoginAnalyticsEvents(calledFrom)
                        // Clears any earlier verification prompt now that sign-in has worked.
                        _promptToLogin.postValue(false)
                        getAccessControlUserEntitlements()
                    } catch (e: Exception) {
                        processException(e)
                        // "verification" is the caller tag verifyUser passes when it retries. If
                        // that silent retry fails, the user is asked to sign in by hand.
                        if (calledFrom == "verification") {
                            _promptToLogin.postValue(true)
                        }
                        // Cleared here only on failure; on success
                        // getAccessControlUserEntitlements clears it.
                        _isLoading.postValue(false)
                    }
                }
            } else {
                _showError.postValue(contextUtil.getString(R.string.email_invalid))
            }
        } else {
            _showError.postValue(contextUtil.getString(R.string.complete_fields))
        }
    }

    /**
     * Checks the stored auth token with the server. On success it refreshes the membership value
     * and entitlements. On any failure it logs out with AUTH_TOKEN_INVALID and, when allowed,
     * signs in again with the remembered credentials.
     */
    fun verifyUser() {
        viewModelScope.launch(Dispatchers.IO) {
            this@UserViewModel._isLoading.postValue(true)
            try {
                val response = userRepository.verifyUser(UserProfile.getAuthToken())
                val jsonResponse = JsonParser.parseString(response).asJsonObject
                UserProfile.setLeeFalconMembership(
                    jsonResponse.getJsonObject("custom").getString("leefalcon_membership"))
                // Posted false and then immediately true again by
                // getAccessControlUserEntitlements, which posts false once more when it finishes.
                _isLoading.postValue(false)
                getAccessControlUserEntitlements()
            } catch (e: Exception) {
                // The username and password are read before UserProfile.logout runs, so the retry
                // uses the values that were stored before the reset.
                val userName = UserProfile.getUserName()
                val password = UserProfile.getUserPassword()
                UserProfile.logout(UserProfile.LogoutReason.AUTH_TOKEN_INVALID)
                _userLoggedIn.postValue(false)
                e.printStackTrace()
                // Retry with the remembered credentials unless auto login is disabled
                if (!ProfileConfig.disableAutoLogin() && password.isNotEmpty()) {
                    // rememberUser is true so the password stays stored after the retry.
                    // authenticate starts its own coroutine, and this one ends here.
                    authenticate(userName, password, "verification", true)
                } else {
                    _isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Checks input in order, posting the first error found: all three fields filled, then a valid
     * email, then matching passwords. After the account is created it fires sign-up analytics and
     * calls authenticate, which starts its own coroutine and returns at once. As a result,
     * userSignedUp is posted before the login outcome is known.
     */
    fun createNewUser(
        email: String,
        password: String,
        confirmPassword: String,
        calledFrom: String,
        rememberUser: Boolean = false
    ) {
        if (email.isNotEmpty() && password.isNotEmpty() && confirmPassword.isNotEmpty()) {
            if (isValidEmail(email)) {
                if (password == confirmPassword) {
                    viewModelScope.launch(Dispatchers.IO) {
                        this@UserViewModel._isLoading.postValue(true)
                        try {
                            val response = userRepository.createNewUser(email, password)
                            val jsonResponse = JsonParser.parseString(response).asJsonObject
                            val screenName = jsonResponse.getString("screen_name")
                            contextUtil.fireSignUpAnalyticsEvents(calledFrom, email, screenName)
                            _isLoading.postValue(false)
                            authenticate(email, password, calledFrom, rememberUser)
                            this@UserViewModel._userSignedUp.postValue(true)
                        } catch (e: Exception) {
                            _isLoading.postValue(false)
                            processException(e)
                        }
                    }
                } else {
                    _showError.postValue(contextUtil.getString(R.string.fields_dont_match))
                }
            } else {
                _showError.postValue(contextUtil.getString(R.string.email_invalid))
            }
        } else {
            _showError.postValue(contextUtil.getString(R.string.complete_fields))
        }
    }

    /**
     * The repository answer is compared with the literal string "true". Any other text posts
     * email_link_failure, and exceptions go to processException.
     */
    fun sendEmailLoginLink(email: String) {
        if (email.isNotEmpty() && isValidEmail(email)) {
            viewModelScope.launch(Dispatchers.IO) {
                this@UserViewModel._isLoading.postValue(true)
                try {
                    val response = userRepository.sendEmailLoginLink(email)
                    if (response == "true") {
                        this@UserViewModel._emailSent.postValue(true)
                    } else {
                        this@UserViewModel._showError.postValue(
                            contextUtil.getString(
                                R.string.email_link_failure
                            )
                        )
                    }
                } catch (e: Exception) {
                    processException(e)
                }
                // Outside the try, so loading is cleared on every outcome.
                _isLoading.postValue(false)
            }
        } else {
            _showError.postValue(contextUtil.getString(R.string.enter_email_login_link))
        }
    }

    /**
     * Trades a one-time code for a token and its expiry, taken from the pair's first and second
     * values. It then loads the profile through getUser.
     */
    fun authenticateByCode(code: String, calledFrom: String) {
        viewModelScope.launch(Dispatchers.IO) {
            this@UserViewModel._isLoading.postValue(true)
            try {
                val authenticateData = userRepository.authenticateUserByCode(code)
                UserProfile.setAuthToken(
                    authenticateData.first,
                    authenticateData.second.toLong()
                )
                _isLoading.postValue(false)
                getUser(calledFrom)
            } catch (e: Exception) {
                _isLoading.postValue(false)
                processException(e)
            }
        }
    }

    /**
     * Runs on the caller's thread and sets the token synchronously before getUser reads it.
     */
    fun authenticateByCookie(token: String, calledFrom: String) {
        // Token from the cookie is treated as valid for one year
        UserProfile.setAuthToken(
            token,
            System.currentTimeMillis() + (365L * 24 * 60 * 60 * 1000)
        )
        getUser(calledFrom)
    }

    /**
     * Fetches the profile with the stored token and saves the id, email, screen name and
     * membership. It shares the entitlement hand-off with authenticate, so loading stays true on
     * success.
     */
    private fun getUser(calledFrom: String) {
        viewModelScope.launch(Dispatchers.IO) {
            this@UserViewModel._isLoading.postValue(true)
            try {
                val response = userRepository.getUser(UserProfile.getAuthToken())
                val jsonResponse = JsonParser.parseString(response).asJsonObject
                val id = jsonResponse.getString("id")
                val userName = jsonResponse.getString("email")
                val screenName = jsonResponse.getString("screen_name")
                val leeFalconMembership =
                    jsonResponse.getJsonObject("custom").getString("leefalcon_membership")
                UserProfile.saveUser(userName, id, screenName)
                UserProfile.setLeeFalconMembership(leeFalconMembership)
                contextUtil.fireLoginAnalyticsEvents(calledFrom)
                getAccessControlUserEntitlements()
            } catch (e: Exception) {
                _isLoading.postValue(false)
                processException(e)
            }
        }
    }

    /**
     * Both fields must be non-empty and equal. The local screen name is updated only after the
     * server call returns without throwing, so a failure leaves the old name in place.
     */
    fun changeScreenName(name: String, repeatName: String) {
        if (name.isNotEmpty() && repeatName.isNotEmpty()) {
            if (name == repeatName) {
                viewModelScope.launch(Dispatchers.IO) {
                    this@UserViewModel._isLoading.postValue(true)
                    try {
                        userRepository.changeScreenName(name, UserProfile.getAuthToken())
                        UserProfile.setScreenName(name)
                        this@UserViewModel._changeScreenName.postValue(true)
                    } catch (e: Exception) {
                        processException(e)
                    }
                    _isLoading.postValue(false)
                }
            } else {
                _showError.postValue(contextUtil.getString(R.string.fields_dont_match))
            }
        } else {
            _showError.postValue(contextUtil.getString(R.string.complete_fields))
        }
    }

    /**
     * Needs three non-empty fields and a matching new and repeated password. It first
     * re-authenticates with the stored username and the old password to get a fresh token, then
     * changes the password with that token.
     */
    fun changePassword(oldPassword: String, newPassword: String, repeatPassword: String) {
        if (oldPassword.isNotEmpty() && newPassword.isNotEmpty() && repeatPassword.isNotEmpty()) {
            if (newPassword == repeatPassword) {
                viewModelScope.launch(Dispatchers.IO) {
                    this@UserViewModel._isLoading.postValue(true)
                    // Re-authenticate with the old password to get a fresh auth token
                    var response: String? = null
                    try {
                        response = userRepository.authenticateUser(UserProfile.getUserName(), oldPassword)
                    } catch (e: Exception) {
                        this@UserViewModel._isLoading.postValue(false)
                        // A VolleyError whose body carries a non-blank message forces a logout. If
                        // the error body cannot be parsed, the error is shown through
                        // processException instead.
                        if (e is VolleyError) {
                            try {
                                val error = JsonParser.parseString(
                                    e.networkResponse.data.decodeToString()
                                ).asJsonObject
                                if (error.getString("message").isNotBlank()) {
                                    e.printStackTrace()
                                    forceLogout()
                                }
                            } catch (e2: Exception) {
                                this@UserViewModel._isLoading.postValue(false)
                                processException(e)
                            }
                        }
                    }

                    // Stays null whenever re-authentication threw, which skips the password change
                    // entirely.
                    if (response != null) {
                        try {
                            val jsonResponse = JsonParser.parseString(response).asJsonObject
                            val authToken =
                                jsonResponse
                                    .getJsonObject("authtoken")
                                    .getString("value")
                            val authTokenExpires =
                                jsonResponse
                                    .getJsonObject("authtoken")
                                    .getLong("expires")
                            UserProfile.setAuthToken(authToken, authTokenExpires)
                            userRepository.changePassword(newPassword, UserProfile.getAuthToken())
                            // Only replaces a remembered password. An empty stored password means
                            // the user chose not to remember it, and that choice is kept.
                            if (UserProfile.getUserPassword().isNotEmpty()) {
                                UserProfile.saveUserPassword(newPassword)
                            }
                            this@UserViewModel._changePassword.postValue(true)
                            _isLoading.postValue(false)
                        } catch (e: Exception) {
                            this@UserViewModel._isLoading.postValue(false)
                            processException(e)
                        }
                    }
                }
            } else {
                _showError.postValue(contextUtil.getString(R.string.fields_dont_match))
            }
        } else {
            _showError.postValue(contextUtil.getString(R.string.complete_fields))
        }
    }

    /**
     * Server logout is best effort: a failure is logged and recorded, and the local logout still
     * runs. The audience call then uses the profile as it stands after logout.
     */
    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userRepository.logout(UserProfile.getAuthToken())
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            UserProfile.logout(UserProfile.LogoutReason.BUTTON_PROFILE)
            this@UserViewModel._userLoggedIn.postValue(false)
            AccessControl.getAudienceForUser(
                UserProfile.getUserPPID(),
                !UserProfile.isLoggedIn(),
                null
            )
        }
    }

    /**
     * Called from the changePassword coroutine. It resets local state, asks the user to sign in,
     * and then runs logout, which calls UserProfile.logout again with BUTTON_PROFILE and also
     * notifies the server.
     */
    private fun forceLogout() {
        UserProfile.logout(UserProfile.LogoutReason.AUTH_TOKEN_INVALID)
        _userLoggedIn.postValue(false)
        _promptToLogin.postValue(true)
        _isLoading.postValue(false)
        logout()
    }

    /**
     * Shared end point of authenticate, verifyUser, getUser and postPurchaseAuthenticate. The
     * audience request runs on the caller's thread. The access update runs on IO, and only if it
     * succeeds is userLoggedIn posted true and the Chartbeat status sent.
     */
    private fun getAccessControlUserEntitlements() {
        AccessControl.getAudienceForUser(
            UserProfile.getUserPPID(),
            !UserProfile.isLoggedIn(),
            null
        )
        viewModelScope.launch(Dispatchers.IO) {
            this@UserViewModel._isLoading.postValue(true)
            try {
                AccessControl.updateUserAccess(UserProfile.getAuthToken())
                this@UserViewModel._userLoggedIn.postValue(true)
                AnalyticsCollector.sendChartBeatUserStatus()
            } catch (e: Exception) {
                processException(e)
            }
            // Runs whether or not the update succeeded, so this is where the sign-in paths finally
            // clear loading.
            _isLoading.postValue(false)
        }
    }

    /**
     * Mutates offers in place and has two modes. If offers were supplied, each offer whose
     * serviceId is a key in services gets that service's product id and priority, and the others
     * are left alone. If offers is empty, one Offer is built for each service that is neither
     * hidden nor disabled. For example, services {a: visible, b: hidden} produce one offer with
     * serviceId "a".
     */
    internal fun populateOffers(offers: MutableList<Offer>, services: Map<String, JsonObject>) {
        if (offers.isNotEmpty()) {
            for (o in offers) {
                if (services.containsKey(o.serviceId)) {
                    // The empty JsonObject fallback is reached only when the key maps to a null
                    // value, since containsKey was already checked.
                    val service = services[o.serviceId] ?: JsonObject()
                    o.productId =
                        service.getJsonObject("config").getString("android_product_id")
                    o.priority = service.getInt("priority")
                }
            }
        } else {
            for (s in services) {
                if (!s.value.getBoolean("hidden") && !s.value.getBoolean("disabled")) {
                    val title = s.value.getString("description")
                    val productId = s.value.getJsonObject("config")
                        .getString("android_product_id")
                    val priority = s.value.getInt("priority")
                    val logoUrl = s.value.getJsonObject("graphic").getString("location")
                    val newOffer =
                        Offer(
                            productId = productId,
                            serviceId = s.key,
                            title = title,
                            image = logoUrl,
                            priority = priority
                        )
                    offers.add(newOffer)
                }
            }
        }
    }

    /**
     * Keeps only offers whose productId appears in ProfileConfig.subscribeProducts and turns each
     * into a SUBS product query, in offer order. Offers with a null productId are skipped. For
     * example, ids [x, y, null] with a master list [y] yield a single query for y.
     */
    internal fun getSubscribeProducts(offers: List<Offer>): List<QueryProductDetailsParams.Product> {
        val masterList = ProfileConfig.subscribeProducts
        val onList = mutableListOf<String>()
        for (offer in offers) {
            if (offer.productId != null && masterList.contains(offer.productId)) {
                onList.add(offer.productId!!)
            }
        }
        return onList.map { item ->
            QueryProductDetailsParams.Product.newBuilder().setProductId(item)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
    }

    /**
     * Posts loading on the caller's thread, then fetches the subscription services on IO. It
     * passes them, together with the offers and analytics context, to the
     * SubscriptionStateListener that handles the connected client.
     */
    fun getAvailableSubscriptions(calledFrom: String, offers: List<Offer>, ruleName: String, listId: String) {
        _isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val services = userRepository.getSubscriptionServices()
                billingClient.startConnection(
                    SubscriptionStateListener(
                        this@UserViewModel,
                        offers, services, calledFrom, ruleName, listId
                    )
                )
            } catch (e: Exception) {
                processException(e)
            }
        }
    }

    /**
     * Returns without doing anything when no product is selected. Otherwise it fires the
     * add-to-cart event and builds purchase parameters. A user who already holds an IAP
     * subscription gets upgrade parameters added before the parameters are posted to billingFlow
     * for the UI to launch.
     */
    fun launchBillingFlow() {
        val productDetails = getSelectedProduct() ?: return
        contextUtil.fireIAPAddToCartEvent(
            productDetails,
            selectedPosition + 1,
            getOffer(productDetails.productId)
        )

        // Uses the first subscription offer's token, or an empty string when the product has no
        // offer details.
        val offerToken =
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""


        val params =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        // The builder is left unbuilt so the asynchronous callback below can still add the
        // subscription update parameters before build.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(params)
        if (UserProfile.hasIAPSubscription()) {
            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        // do nothing
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            billingClient.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                            ) { purchaseResult, purchases ->
                                if (purchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    // With no active purchases the stored subscription is stale,
                                    // so it is reset and the flow proceeds as a new purchase.
                                    if (purchases.isEmpty()) {
                                        UserProfile.resetSubscription()
                                    } else {
                                        // Replaces the first active subscription, using its
                                        // purchase token, with CHARGE_FULL_PRICE replacement.
                                        val subscriptionUpdateParams =
                                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                .setOldPurchaseToken(purchases.first().purchaseToken)
                                                .setSubscriptionReplacementMode(
                                                    BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE
                                                )
                                                .build()
                                        billingFlowParams.setSubscriptionUpdateParams(
                                            subscriptionUpdateParams
                                        )
                                    }
                                    // Posted only when the purchase query succeeded. A failed
                                    // connection or query posts nothing, so no flow is launched.
                                    _billingFlow.postValue(billingFlowParams.build())
                                }
                            }
                        }
                    }
                }
            )
        } else {
            _billingFlow.postValue(billingFlowParams.build())
        }
    }


    /**
     * Called by the billing library with the result of a purchase flow. When a product is
     * selected, it fires a cancelled event for USER_CANCELED and a checkout event for OK or
     * BILLING_UNAVAILABLE.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val product = getSelectedProduct()
        if (product != null) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                contextUtil.fireIAPCancelledEvent(
                    product,
                    selectedPosition + 1,
                    getOffer(product.productId)
                )
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.OK || billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                contextUtil.fireIAPCheckoutEvent(
                    product,
                    selectedPosition + 1,
                    getOffer(product.productId)
                )
            }
        }
        Log.d(
            "purchasesUpdated",
            billingResult.debugMessage + "/" + billingResult.responseCode
        )
        // Matches the purchase whose first product is the selected product. With no selection, the
        // comparison is against "", which matches no purchase with a product id.
        val purchase = purchases?.find { x -> x.products.firstOrNull() == (getSelectedProduct()?.productId ?: "") }
        // Skipped when the stored subscription already equals this product, so a purchase that has
        // already been processed is not handled again.
        if (purchase != null && UserProfile.getSubscription() != purchase.products.firstOrNull()) {
            handlePurchase(purchase)
        }
    }

    /**
     * Handles only purchases that are PURCHASED and not yet acknowledged, so pending or
     * already-acknowledged purchases are ignored. Acknowledgement comes first; then the connection
     * is closed and backend validation starts.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                // Mark purchase as not validated yet
                Prefs.isPurchaseValidated = false
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if (billingResult != null) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            billingClient.endConnection()
                            validatePurchase(purchase)
                        } else {
                            Log.e(
                                "Billing error",
                                billingResult.debugMessage + "/" + billingResult.responseCode
                            )
                            FirebaseCrashlytics.getInstance().recordException(
                                Exception(
                                    billingResult.debugMessage + "/" + billingResult.responseCode
                                )
                            )
                            // The billing library's debug message is shown to the user as is.
                            _showError.postValue(billingResult.debugMessage)
                        }
                    }
                }
            }
        }
    }


    /**
     * Validates the purchase's first product with the backend. When valid, it marks the purchase
     * validated, stores the subscription, announces ad-free access if it applies, fires the
     * completed event and re-authenticates. An invalid answer changes nothing except the loading
     * flag, and an empty product list throws into processException.
     */
    private fun validatePurchase(purchase: Purchase) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val sku = purchase.products.first()
                val isValid = userRepository.validatePurchase(
                    sku,
                    purchase.purchaseToken,
                    UserProfile.getUserName(),
                    UserProfile.getAuthToken()
                )
                if (isValid) {
                    Prefs.isPurchaseValidated = true
                    UserProfile.setSubscription(sku)
                    if (UserProfile.isAdsFreeExperience) {
                        EventBus.getDefault().post(AD_FREE_ACQUIRED)
                    }

                    // fire IAP completed event
                    val product = getSelectedProduct()
                    if (product != null) {
                        // Unlike the other IAP events, this one receives the zero-based
                        // selectedPosition.
                        contextUtil.fireIAPCompletedEvent(
                            purchase,
                            product,
                            selectedPosition,
                            getOffer(product.productId)
                        )
                    }
                    // Launches its own coroutine, so the loading posts from both coroutines may
                    // interleave.
                    postPurchaseAuthenticate()
                }
            } catch (e: Exception) {
                processException(e)
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * Signs in again with the stored username and password to get a token and membership that
     * reflect the new subscription, then refreshes entitlements and sends the Segment identify
     * call. Any failure posts authenticateFailed rather than an error message.
     */
    private fun postPurchaseAuthenticate() {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val response =
                    userRepository.authenticateUser(
                        UserProfile.getUserName(),
                        UserProfile.getUserPassword()
                    )
                val jsonResponse = JsonParser.parseString(response).asJsonObject
                val authToken =
                    jsonResponse.getJsonObject("authtoken").getString("value")
                val authTokenExpires =
                    jsonResponse.getJsonObject("authtoken").getLong("expires")
                val authAssertionUrl = jsonResponse.getString("auth_assertion_url")
                val leeFalconMembership =
                    jsonResponse.getJsonObject("cookies")
                        .getJsonObject("leefalcon_membership").getString("value")
                UserProfile.setAuthToken(authToken, authTokenExpires)
                UserProfile.setLeeFalconMembership(leeFalconMembership)
                Prefs.authAssertionUrl = authAssertionUrl
                getAccessControlUserEntitlements()
                AnalyticsCollector.segmentIdentify()
            } catch (e: Exception) {
                this@UserViewModel._authenticateFailed.postValue(true)
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * Syncs the stored subscription with Play. If any subscription is active, the first one is
     * validated again when the last validation did not complete, and otherwise its first product
     * is stored as the subscription. With none active, the stored subscription is reset.
     */
    fun loadPurchases() {
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // do nothing
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        ) { purchaseResult, purchases ->
                            if (purchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                if (purchases.isNotEmpty()) {
                                    if (!Prefs.isPurchaseValidated) {
                                        validatePurchase(purchases.first())
                                    } else {
                                        UserProfile.setSubscription(purchases.first().products.first())
                                    }
                                } else {
                                    UserProfile.resetSubscription()
                                }
                            }
                            // Called after every query result, successful or not. It does not run
                            // when setup itself fails.
                            billingClient.endConnection()
                        }
                    }
                }
            }
        )
    }

    /**
     * Ends the billing connection before the ViewModel is destroyed.
     */
    override fun onCleared() {
        billingClient.endConnection()
        super.onCleared()
    }
}

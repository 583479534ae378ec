/*
 * Wraps four subscription-related HTTP requests, each sent asynchronously with enqueue through an
 * AppDataService built from API.retrofit, so every public method returns at once and reports only
 * through the listener it is given. Successful bodies are mapped to model objects with Gson, or to
 * a plain string for the user-services call, and their fields go to the listener's onSuccess.
 * Failed responses share one pattern: the error text starts as "Error" plus the HTTP code and is
 * replaced by the "message" field of a JSON error body when one can be parsed. The object holds no
 * fields, so the methods can be called in any order.
 */
package com.callavia.bloxsdk

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Listener.CancelSubscriptionListener
import com.callavia.bloxsdk.Listener.CreateSubscriptionListener
import com.callavia.bloxsdk.Listener.ServiceListener
import com.callavia.bloxsdk.Listener.UserServiceListener
import com.callavia.bloxsdk.Model.CancelSubscriptionModel
import com.callavia.bloxsdk.Model.ServiceModel
import com.callavia.bloxsdk.Model.SubscriptionModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BLOXSubscriptionManager {
    /**
     * Asks the server to create a subscription of serviceID for user; on success the listener gets
     * the id, price, service and trial values read from SubscriptionModel.
     */
    fun createSubscription(
        user: String?,
        serviceID: String?,
        createSubscriptionListener: CreateSubscriptionListener
    ) {
        val callService = API.retrofit.create(AppDataService::class.java)
        val call = callService.createSubscription(user, serviceID)
        // The listener is invoked from this callback after createSubscription has already
        // returned, not from within the call itself.
        call!!.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                    Log.d("APITest-Auth-Succ:", "" + response.body())
                    // The JsonObject body is written back to text and read by Gson into
                    // SubscriptionModel, so field mapping follows that model's declared names.
                    val billngModal: SubscriptionModel = Gson().fromJson(
                        response.body().toString(),
                        SubscriptionModel::class.java
                    )
                    createSubscriptionListener.onSuccess(
                        billngModal.id,
                        billngModal.price,
                        billngModal.service,
                        billngModal.trial
                    )
                } else {
                    // With status 403 and a body like {"message":"denied"}, error ends as
                    // "denied"; with a non-JSON body or no error body, the exception is caught and
                    // error stays "Error403". A JSON body without a message key yields an empty
                    // string, since optString defaults to "".
                    var error = "Error" + response.code()
                    try {
                        val errorBody = response.errorBody()!!.string()
                        val jsonObject1 = JSONObject(errorBody)
                        error = jsonObject1.optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The boolean marks 400 and 401 responses apart from every other HTTP failure;
                    // transport failures in onFailure also pass false.
                    if (response.code() == 400 || response.code() == 401) {
                        createSubscriptionListener.onFailed(error, true)
                    } else {
                        createSubscriptionListener.onFailed(error, false)
                    }
                }
            }

            // Reached when no HTTP response arrives, such as on a connection error; the
            // throwable's message, which may be null, is forwarded as the error.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.d("APITest-Auth-Fail:", "" + t.message)
                createSubscriptionListener.onFailed(t.message, false)
            }
        })
    }

    /**
     * Cancels the subscription identified by id for user and reports only the sucess field of
     * CancelSubscriptionModel; error handling matches createSubscription, with true only for 400
     * and 401.
     */
    fun cancelSubscription(
        user: String?,
        id: String?,
        cancelSubscriptionListener: CancelSubscriptionListener
    ) {
        val callService = API.retrofit.create(AppDataService::class.java)
        val call = callService.cancelSubscription(user, id)
        call!!.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                    Log.d("APITest-Auth-Succ:", "" + response.body())
                    val billingModal: CancelSubscriptionModel = Gson().fromJson(
                        response.body().toString(),
                        CancelSubscriptionModel::class.java
                    )
                    cancelSubscriptionListener.onSuccess(billingModal.sucess)
                } else {
                    var error = "Error" + response.code()
                    try {
                        val errorBody = response.errorBody()!!.string()
                        val jsonObject1 = JSONObject(errorBody)
                        error = jsonObject1.optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (response.code() == 400 || response.code() == 401) {
                        cancelSubscriptionListener.onFailed(error, true)
                    } else {
                        cancelSubscriptionListener.onFailed(error, false)
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.d("APITest-Auth-Fail:", "" + t.message)
                cancelSubscriptionListener.onFailed(t.message, false)
            }
        })
    }

    /**
     * Fetches the services of user as a JSON array and reports a single id string, or "0" when the
     * array is empty; failures here carry no status flag.
     */
    fun getUserServices(user: String?, userServiceListener: UserServiceListener) {
        val callService = API.retrofit.create(AppDataService::class.java)
        // The current epoch time in milliseconds is sent with each request alongside the user.
        val call = callService.getUserServices(user, System.currentTimeMillis())
        call!!.enqueue(object : Callback<JsonArray?> {
            override fun onResponse(call: Call<JsonArray?>, response: Response<JsonArray?>) {
                if (response.isSuccessful) {
                    Log.d("APITest-UserService1:", "" + response.body())
                    val name = response.body().toString()
                    // An empty array prints as "[]", exactly two characters, so anything longer is
                    // treated as holding a value.
                    if (name.length > 2) {
                        // Strip the array brackets, then the quotes around the first value
                        val finalName = name.substring(1, name.length - 1)
                        // For a body ["42"], finalName is "42" with its quotes still on, and
                        // finalId becomes 42.
                        val finalId = finalName.substring(1, finalName.length - 1)
                        Log.d("finalId-", "" + finalId)
                        userServiceListener.onSuccess(finalId)
                    } else {
                        userServiceListener.onSuccess("0")
                    }
                } else {
                    var error = "Error" + response.code()
                    try {
                        val errorBody = response.errorBody()!!.string()
                        val jsonObject1 = JSONObject(errorBody)
                        error = jsonObject1.optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    userServiceListener.onFailed(error)
                }
            }

            override fun onFailure(call: Call<JsonArray?>, t: Throwable) {
                Log.d("APITest-UserService2:", "" + t.message)
                userServiceListener.onFailed(t.message)
            }
        })
    }

    /**
     * Looks up the service with the given id and reports its id, name, description and driver from
     * ServiceModel.
     */
    fun getServices(id: String?, serviceListener: ServiceListener) {
        val callService = API.retrofit.create(AppDataService::class.java)
        val call = callService.getServices(id)
        call!!.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                    Log.d("APITest-Ser-Succ:", "" + response.body())
                    val name = response.body().toString()
                    // The response object is expected to hold the service under a key equal to the
                    // requested id, e.g. {"7":{...}} for id 7; only that nested object is mapped
                    // by Gson.
                    val jsonObject = JSONObject(name).optJSONObject(id) as JSONObject
                    val serviceModel: ServiceModel = Gson().fromJson(
                        jsonObject.toString(),
                        ServiceModel::class.java
                    )
                    serviceListener.onSuccess(
                        serviceModel.id,
                        serviceModel.name,
                        serviceModel.description,
                        serviceModel.driver
                    )
                } else {
                    var error = "Error" + response.code()
                    try {
                        val errorBody = response.errorBody()!!.string()
                        val jsonObject1 = JSONObject(errorBody)
                        error = jsonObject1.optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // As in getUserServices, failures report only the message, with the same
                    // "Error" plus code fallback.
                    serviceListener.onFailed(error)
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.d("APITest-Ser-Fail:", "" + t.message)
                serviceListener.onFailed(t.message)
            }
        })
    }
}

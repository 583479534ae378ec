/*
 * Wraps five user-account calls to a remote service: sign-in, account creation, password change,
 * screen-name change and profile lookup. Each public method builds a Retrofit call from
 * API.retrofit and AppDataService, enqueues it to run asynchronously, and reports the outcome
 * through the listener passed in. A transport failure goes to onFailed with the throwable's
 * message. A successful response with a body is turned back into JSON text, parsed by Gson into a
 * model, and its fields are handed to onSuccess. A non-success status goes to onFailed with the
 * text built by errorMessage. The object keeps no state between calls, so they need no particular
 * order.
 */
package com.callavia.bloxsdk

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Listener.AuthenticateListener
import com.callavia.bloxsdk.Listener.ChangeNameListener
import com.callavia.bloxsdk.Listener.ChangePasswordListener
import com.callavia.bloxsdk.Listener.CreateUserListener
import com.callavia.bloxsdk.Listener.ProfileInfoListener
import com.callavia.bloxsdk.Model.AuthenticateModel
import com.callavia.bloxsdk.Model.ChangeScreenNameModel
import com.callavia.bloxsdk.Model.CreateUserModel
import com.callavia.bloxsdk.Model.UserInfoModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BLOXUserManager {

    fun authenticateUser(userName: String?, password: String?, authenticateListener: AuthenticateListener) {
        val authenticateUser = API.retrofit.create(AppDataService::class.java)
                .getAuthenticateUser(userName, password)

        // The !! throws right here, before anything is enqueued, if the service method returned
        // null. The listener is not told in that case.
        authenticateUser!!.enqueue(object : Callback<JsonObject?> {
            override fun onFailure(call: Call<JsonObject?>, throwable: Throwable) {
                Log.d("APITest-Auth-Fail:", throwable.message.toString())
                authenticateListener.onFailed(throwable.message)
            }

            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful && response.body() != null) {
                    Log.d("APITest-Auth-Succ:", response.code().toString())
                    // The Gson JsonObject is serialized back to text so Gson can map it onto the
                    // typed model in the next step.
                    val jsonObject = response.body().toString()
                    val authenticateModel = Gson().fromJson<AuthenticateModel>(jsonObject, AuthenticateModel::class.java)

                    // When services is null or empty, "0" is passed as the last argument.
                    // Otherwise only the first entry is passed, so services ["a","b"] yields "a".
                    // A missing auth token becomes an empty string rather than null.
                    if(authenticateModel.services.isNullOrEmpty()){
                        authenticateListener.onSuccess(authenticateModel.id, authenticateModel.authtoken?.value ?: "", authenticateModel.avatarUrl, authenticateModel.screenName, "0")
                    }else{
                        authenticateListener.onSuccess(authenticateModel.id, authenticateModel.authtoken?.value ?: "", authenticateModel.avatarUrl, authenticateModel.screenName, authenticateModel.services?.get(0))
                    }

                } else {
                    authenticateListener.onFailed(errorMessage(response))
                }
            }
        })
    }

    fun createUser(screenName: String?,email: String?, password: String?, createUserListener: CreateUserListener) {
        val createUser = API.retrofit.create(AppDataService::class.java).createUser(screenName, email, password)

        createUser!!.enqueue(object : Callback<JsonObject?> {
            override fun onFailure(call: Call<JsonObject?>, throwable: Throwable) {
                Log.d("APITest-User-Fail:", throwable.message.toString())
                createUserListener.onFailed(throwable.message)
            }

            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful && response.body() != null) {
                    Log.d("APITest-User-Succ:", response.body().toString())
                    val jsonObject = response.body().toString()
                    val createUserModel = Gson().fromJson<CreateUserModel>(jsonObject, CreateUserModel::class.java)
                    // The response must carry admin. A null there throws inside the callback
                    // instead of reaching onFailed; the other fields may be passed on as null.
                    createUserListener.onSuccess(createUserModel.id, createUserModel.email, createUserModel.screenName, createUserModel.admin!!, createUserModel.avatarUrl, createUserModel.status)

                } else {
                    createUserListener.onFailed(errorMessage(response))
                }
            }
        })
    }

    fun changePassword(userName: String?,password: String?, changePasswordListener: ChangePasswordListener) {
        val changePassword = API.retrofit.create(AppDataService::class.java).changePassword(userName, password)

        changePassword!!.enqueue(object : Callback<Boolean?> {
            override fun onFailure(call: Call<Boolean?>, throwable: Throwable) {
                Log.d("APITest-Pwd-Fail:", throwable.message.toString())
                changePasswordListener.onFailed(throwable.message)
            }

            override fun onResponse(call: Call<Boolean?>, response: Response<Boolean?>) {
                // Unlike the other calls, success here does not require a body. Only a body of
                // exactly true gives onSuccess(true); a null or false body gives onSuccess(false).
                if (response.isSuccessful) {
                    Log.d("APITest-Pwd-Succ:", response.body().toString())
                    changePasswordListener.onSuccess(response.body() == true)

                } else if(!response.isSuccessful) {
                    changePasswordListener.onFailed(errorMessage(response))
                }
            }
        })
    }

    fun changeScreenName(userName: String?,screenName: String?, changeNameListener: ChangeNameListener) {
        val changeScreenName = API.retrofit.create(AppDataService::class.java).changeScreenName(userName, screenName)

        changeScreenName!!.enqueue(object : Callback<JsonObject?> {
            override fun onFailure(call: Call<JsonObject?>, throwable: Throwable) {
                Log.d("APITest-SN-Fail:", throwable.message.toString())
                changeNameListener.onFailed(throwable.message)
            }

            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful && response.body() != null) {
                    Log.d("APITest-SN-Succ:", response.body().toString())
                    val jsonObject = response.body().toString()
                    val changeScreenNameModel = Gson().fromJson<ChangeScreenNameModel>(jsonObject, ChangeScreenNameModel::class.java)
                    changeNameListener.onSuccess(changeScreenNameModel.originalName, changeScreenNameModel.newName)

                } else {
                    changeNameListener.onFailed(errorMessage(response))
                }
            }
        })
    }

    fun getUserInformation(userName: String?, profileInfoListener: ProfileInfoListener) {
        val milliseconds: Long = System.currentTimeMillis()
        // The time of the call in milliseconds is sent along with the user name.
        val userInfo = API.retrofit.create(AppDataService::class.java).getUserInfo(userName, milliseconds)

        userInfo!!.enqueue(object : Callback<JsonObject?> {
            override fun onFailure(call: Call<JsonObject?>, throwable: Throwable) {
                Log.d("APITest-Prof-Fail:", throwable.message.toString())
                profileInfoListener.onFailed(throwable.message)
            }

            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful && response.body() != null) {
                    Log.d("APITest-Prof-Succ:", response.body().toString())
                    val jsonObject = response.body().toString()
                    val userInfoModel = Gson().fromJson<UserInfoModel>(jsonObject, UserInfoModel::class.java)

                    // As in createUser, admin must be present or this line throws from the
                    // callback. authTime is passed through exactly as the server sent it.
                    profileInfoListener.onSuccess(userInfoModel.id, userInfoModel.email, userInfoModel.screenName, userInfoModel.authTime, userInfoModel.admin!!, userInfoModel.avatarUrl, userInfoModel.status)
                } else {
                    profileInfoListener.onFailed(errorMessage(response))
                }
            }
        })
    }

    // The server's error message, or "Error" and the status code when the error body is not JSON
    private fun errorMessage(response: Response<*>): String {
        // The default has no space, so a 404 gives "Error404". It is kept when the error body is
        // null (the !! throws and is caught) or is not valid JSON.
        var message = "Error" + response.code()
        try {
            // string() reads the error body, which Retrofit's error stream allows only once, so
            // errorMessage should be called just once per response.
            val jObjError = JSONObject(response.errorBody()!!.string())
            // optString returns an empty string when the JSON has no "message" key. That empty
            // string replaces the default, so a body like {"code":1} reports "" rather than
            // "Error" plus the code.
            message = jObjError.optString("message")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return message
    }
}

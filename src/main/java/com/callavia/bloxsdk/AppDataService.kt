/*
 * Declares the Retrofit endpoints under the common web service path, covering subscriptions,
 * access control, editorial content, user accounts, audiences, app profiles, purchases and push
 * notifications. Each method returns an unexecuted Call that the caller must execute or enqueue.
 * Bodies are parsed by Gson as JsonObject or JsonArray, except changePassword, which is read as a
 * Boolean. An implementation is obtained by passing this interface to Retrofit's create.
 */
package com.callavia.bloxsdk

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AppDataService {
    
    /**
     * The values go in the query string even though this is a POST, and a null argument leaves its
     * parameter out.
     */
    @POST("subscription/create_subscription/")
    fun createSubscription(
            @Query("user") user: String?,
            @Query("service_id") serviceid: String?
    ): Call<JsonObject?>
    
    @POST("subscription/cancel_subscription/")
    fun cancelSubscription(
            @Query("user") user: String?,
            @Query("id") id: String?
    ): Call<JsonObject?>
    
    /**
     * FormUrlEncoded sends the Field values in the POST body instead of the URL. Retrofit requires
     * at least one Field on such a method.
     */
    @FormUrlEncoded
    @POST("access/user/")
    fun getAccessControlUser(
            @Field("authtoken") user: String?,
            @Field("rule_type") type: String?
    ): Call<JsonObject?>
    
    @GET("access/rules/")
    fun getAccessControlRules(
            @Query("type") type: String?
    ): Call<JsonObject?>
    
    @GET("editorial/get/")
    fun getEditorialGet(
            @Query("id") id: String?,
            @Query("app_content") appContent: Boolean?
    ): Call<JsonObject?>
    
    /**
     * The caller supplies the whole URL, query included. A relative value resolves against the
     * base URL, and an absolute one replaces it.
     */
    @GET
    fun getEditorialSearch(@Url url: String?): Call<JsonObject?>
    
    /**
     * The user name and password travel in the form body, so they are not part of the request URL.
     */
    @FormUrlEncoded
    @POST("user/authenticate/")
    fun getAuthenticateUser(
            @Field("user") user: String?,
            @Field("password") password: String?
    ): Call<JsonObject?>
    
    /**
     * The timestamp is a non-null Long, so it is always sent, unlike the nullable parameters.
     */
    @GET("user/get/")
    fun getUserInfo(
            @Query("authtoken") user: String?,
            @Query("timestamp") timeStamp: Long
    ): Call<JsonObject?>
    
    /**
     * Gson reads the response body as a bare Boolean rather than as an object.
     */
    @FormUrlEncoded
    @POST("user/change_password/")
    fun changePassword(
            @Field("authtoken") user: String?,
            @Field("password") password: String?
    ): Call<Boolean?>
    
    @FormUrlEncoded
    @POST("user/change_screen_name/")
    fun changeScreenName(
            @Field("authtoken") user: String?,
            @Field("screen_name") screenName: String?
    ): Call<JsonObject?>
    
    /**
     * This method mixes locations: screen_name goes in the query string, while email and password
     * go in the form body.
     */
    @FormUrlEncoded
    @POST("user/create/")
    fun createUser(
            @Query("screen_name") screenName: String?,
            @Field("email") email: String?,
            @Field("password") password: String?
    ): Call<JsonObject?>
    
    @GET("subscription/get_user_services/")
    fun getUserServices(
            @Query("authtoken") user: String?,
            @Query("timestamp") timeStamp: Long
    ): Call<JsonArray?>
    
    /**
     * Uses the same endpoint as getUserServices, but without the timestamp parameter.
     */
    @GET("subscription/get_user_services/")
    fun getAccessControlUserServices(
            @Query("authtoken") user: String?
    ): Call<JsonArray?>
    
    @GET("dmp/audiences/")
    fun getAnonymousUserAudiences(@Query("provider") provider: String?,
                                  @Query("anonymous_id") user: String?): Call<JsonArray?>

    /**
     * Uses the same endpoint as getAnonymousUserAudiences, but sends the id as user_id instead of
     * anonymous_id.
     */
    @GET("dmp/audiences/")
    fun getLoggedInUserAudiences(@Query("provider") provider: String?,
                                 @Query("user_id") user: String?): Call<JsonArray?>
    
    @GET("subscription/get_services/")
    fun getServices(
            @Query("serviceID") serviceID: String?
    ): Call<JsonObject?>
    
    @GET("app/profile_list/")
    fun getAppManProfileList(): Call<JsonObject?>
    
    /**
     * Version is a nullable Int, so passing null leaves it out of the query.
     */
    @GET("app/profile/")
    fun getAppManProfile(
            @Query("id") id: String?,
            @Query("version") version: Int?,
            @Query("platform") platform: String?
    ): Call<JsonObject?>
    
    @GET("app/profile_versions/")
    fun getAppManProfileVersion(
            @Query("id") id: String?
    ): Call<JsonObject?>
    
    /**
     * All six values, including the purchase payload and the email, are sent as query parameters
     * of the POST.
     */
    @POST("app/purchase/")
    fun getVerifyPurchase(
            @Query("action") action: String?,
            @Query("profile_id") profileId: String?,
            @Query("platform") platform: String?,
            @Query("payload") payload: String?,
            @Query("product_id") productId: String?,
            @Query("user_email") userEmail: String?
    ): Call<JsonObject?>
    
    /**
     * The notification methods share one path and are told apart by the action value they send.
     */
    @POST("app/notification/")
    fun getAppManNotificationSubsOrUnsub(
            @Query("action") action: String?,
            @Query("profile") profile: String?,
            @Query("topic") topic: String?,
            @Query("token") token: String?,
            @Query("timestamp") timeStamp: Long
    ): Call<JsonObject?>
    
    @POST("app/notification/")
    fun getAppManNotificationTokenGenerate(
            @Query("action") action: String?,
            @Query("token") token: String?,
            @Query("profile") profile: String?,
            @Query("timestamp") timeStamp: Long
    ): Call<JsonObject?>
    
    /**
     * Takes the same parameters as getAppManNotificationSubsOrUnsub, but sends them with GET
     * instead of POST.
     */
    @GET("app/notification/")
    fun getAppManNotificationSubsData(
            @Query("action") action: String?,
            @Query("profile") profile: String?,
            @Query("topic") topic: String?,
            @Query("token") token: String?,
            @Query("timestamp") timeStamp: Long
    ): Call<JsonObject?>
    
    /**
     * The only notification call without a timestamp. It carries both the old token and the new
     * token.
     */
    @POST("app/notification/")
    fun getAppManNotificationTokenUpdate(
            @Query("action") action: String?,
            @Query("old_token") old_token: String?,
            @Query("new_token") new_token: String?,
            @Query("profile") profile: String?
    ): Call<JsonObject?>
}

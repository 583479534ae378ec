/*
 * Declares suspend operations for the account backend: login by password, emailed link or code,
 * user and token calls, profile changes, subscription services and purchase validation. Most of
 * these operations return raw strings or booleans.
 */
package com.callavia.android.user

import com.google.gson.JsonObject
import kotlin.Pair

interface UserRepository {

    suspend fun getSubscriptionServices(): Map<String, JsonObject>
    suspend fun verifyUser(token: String): String
    suspend fun sendEmailLoginLink(email: String): String
    suspend fun authenticateUser(email: String, password: String): String
    suspend fun authenticateUserByCode(code: String): Pair<String, Long>
    suspend fun changeScreenName(screenName: String, token: String): Boolean
    suspend fun changePassword(password: String, token: String): Boolean
    suspend fun logout(token: String): Boolean
    suspend fun getUser(token: String): String
    suspend fun createNewUser(email: String, password: String): String
    suspend fun validatePurchase(
        id: String, token: String, email: String, authToken: String
    ): Boolean

}

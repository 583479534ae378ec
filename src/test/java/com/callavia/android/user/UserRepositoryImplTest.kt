/*
 * Calls UserRepositoryImpl directly through a Volley queue on the Robolectric application.
 * CmsStandIn.call returns each request's outcome as a Result. One test authenticates a stored
 * subscriber and then passes the returned token to verifyUser. The other expects a wrong password
 * to fail with a VolleyError whose body carries the server's message.
 */
package com.callavia.android.user

import com.callavia.android.CmsStandIn.call
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.callavia.android.CmsStandIn
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A reader's session as UserViewModel keeps it: user/authenticate, then user/check with the token (stubs/cms/data/users.json)
@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {
    private val repository = UserRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))

    @Before
    fun startStandIn() = CmsStandIn.start()


    @Test
    fun storedSubscriberGetsASessionThatUserCheckAccepts() {
        val user = JsonParser.parseString(call { repository.authenticateUser("sam.reed@news.example", "Subscr1be!") }.getOrThrow()).asJsonObject
        assertEquals("SamR", user["screen_name"].asString)
        // The login reply gives the membership as a cookie value, while the check reply below
        // gives it as a custom field. Both must read "digital".
        assertEquals("digital", user["cookies"].asJsonObject["leefalcon_membership"].asJsonObject["value"].asString)
        val token = user["authtoken"].asJsonObject["value"].asString

        // The token from authenticate is verifyUser's only input, so a matching id shows that the
        // check resolved the same user.
        val check = JsonParser.parseString(call { repository.verifyUser(token) }.getOrThrow()).asJsonObject
        assertEquals("9a000001-c0de-11ef-9a00-000000000001", check["id"].asString)
        assertEquals("digital", check["custom"].asJsonObject["leefalcon_membership"].asString)
    }

    @Test
    fun wrongPasswordReachesTheCallerAsAVolleyErrorWithTheServersMessage() {
        // exceptionOrNull is null if the call succeeded, which would fail the type check below.
        val error = call { repository.authenticateUser("alex.free@news.example", "Subscr1be!") }.exceptionOrNull()
        assertTrue(error is VolleyError)
        // what UserViewModel.processException shows
        val body = JsonParser.parseString((error as VolleyError).networkResponse.data.decodeToString()).asJsonObject
        assertEquals("Invalid e-mail address or password.", body["message"].asString)
    }
}

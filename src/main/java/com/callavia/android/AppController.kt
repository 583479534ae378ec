/*
 * Application entry point: on creation it stores the application context in a static for code that
 * has no context of its own, then initialises the database helper with it.
 */
package com.callavia.android

import android.app.Application
import android.content.Context
import com.callavia.android.db.DbUtil
import dagger.hilt.android.HiltAndroidApp
import java.util.UUID

@HiltAndroidApp(Application::class)
class AppController : Hilt_AppController() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        DbUtil.init(this)
    }

    companion object {
        /**
         * The getter gets a new JVM name because its default name would clash with getAppContext()
         * below; reading the property before onCreate throws UninitializedPropertyAccessException.
         */
        @get:JvmName("appContext")
        lateinit var appContext: Context
            private set

        // one id per app run, given to the video players' ad/measurement sessions
        val sessionId: String = UUID.randomUUID().toString()

        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}

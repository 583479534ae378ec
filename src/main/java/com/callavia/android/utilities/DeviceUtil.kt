package com.callavia.android.utilities

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.view.Window

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** A tablet: the smallest side of the screen is at least 600dp. */
fun isDeviceTablet(context: Context?): Boolean {
    return (context?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600
}

@JvmName("isDeviceTabletOf")
fun Context.isDeviceTablet(): Boolean = isDeviceTablet(this)

/** Whether an activity of [className] is in one of the app's tasks. */
fun hasActivityRunning(context: Context, className: String): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return manager.appTasks.any {
        it.taskInfo.baseActivity?.className == className || it.taskInfo.topActivity?.className == className
    }
}

fun getWindowHeight(activity: Activity): Int {
    return activity.resources.displayMetrics.heightPixels
}

/** Hides the status and navigation bars; a swipe shows them for a while. */
fun Window.setFullscreen() {
    WindowInsetsControllerCompat(this, decorView).apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Window.exitFullscreen() {
    WindowInsetsControllerCompat(this, decorView).show(WindowInsetsCompat.Type.systemBars())
}

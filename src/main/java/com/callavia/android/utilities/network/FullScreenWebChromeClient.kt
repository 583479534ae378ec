/*
 * Puts the view a web page hands over for full screen on top of the activity's decor view and
 * hides the system bars, then removes the view and shows the bars again when full screen ends.
 */
package com.callavia.android.utilities.network

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import com.callavia.android.base.BaseActivity
import com.callavia.android.utilities.exitFullscreen
import com.callavia.android.utilities.setFullscreen

/**
 * Lets web content (embedded video players) go full screen over the activity.
 */
class FullScreenWebChromeClient(private val activity: BaseActivity) : WebChromeClient() {

    /**
     * Non-null only while a full-screen view is on screen.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A show request while one is already up ends the current one and shows nothing new.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as FrameLayout).addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        activity.window.setFullscreen()
    }

    override fun onHideCustomView() {
        (activity.window.decorView as FrameLayout).removeView(customView)
        customView = null
        activity.window.exitFullscreen()
        // Tells the web content that full screen has ended.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}

package com.callavia.android

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The host's part of starting the app: Robolectric creates each activity the app starts, as the system would
object AppHost {
    private val app get() = RuntimeEnvironment.getApplication()

    // The manifest's launcher, then each activity of the app it starts in turn, until none is started for settleMs
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!, settleMs: Long = 4000): Activity {
        startProviders()
        return follow(start(intent), settleMs)
    }

    fun follow(from: Activity, settleMs: Long = 4000): Activity {
        var top = from
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < settleMs) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
            val next = shadowOf(app).nextStartedActivity ?: continue
            val info = app.packageManager.resolveActivity(next, 0)?.activityInfo ?: continue
            if (info.packageName != app.packageName) continue
            top = start(next.setClassName(app, info.name))
            quietSince = System.currentTimeMillis()
        }
        return top
    }

    // The manifest's content providers, created at the process start as the system does (Picasso's sets its context)
    @Suppress("UNCHECKED_CAST")
    fun startProviders() = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    // What the system does on a rotation or a process restore: it saves the activity's state, ends it and creates it anew from that state
    fun recreate(activity: Activity): Activity {
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        activity.finish()
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get()
    }

    // What is on screen: the activity, the texts of its views and open dialogs, and its tab titles
    fun screen(activity: Activity): String {
        val roots = roots(activity)
        val texts = roots.flatMap { views(it) }.filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString().trim() }
        val tabs = roots.flatMap { views(it) }.filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }
        return "activity: ${activity.javaClass.name}\ntabs: $tabs\ntexts:\n" + texts.joinToString("\n") { "  $it" }
    }

    // The activity's window and those of its open dialogs
    private fun roots(activity: Activity): List<View> = listOf(activity.window.decorView) +
        ((activity as? FragmentActivity)?.supportFragmentManager?.let { dialogs(it).mapNotNull { d -> d.dialog?.window?.decorView } } ?: emptyList())

    // Taps the nearest clickable view around a text on the activity's screen (its card, row or button), the topmost dialog first
    fun tap(activity: Activity, text: String) {
        var view: View? = roots(activity).reversed().flatMap { views(it) }.filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!view!!.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    // The activity's fragment of type T, once it is resumed
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        CmsStandIn.idleUntil { activity.supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    fun dialogs(manager: FragmentManager): List<DialogFragment> =
        manager.fragments.filterIsInstance<DialogFragment>() + manager.fragments.flatMap { dialogs(it.childFragmentManager) }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}

package com.callavia.android

import android.os.Looper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.junit.Assert.assertTrue
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Starts the TNCMS stand-in (stubs/cms) once per JVM: loaded through the runner's class loader, outside
// Robolectric's sandboxes, which load the test classes anew; the pom gives the hosts file and trust store.
object CmsStandIn {
    private val server = Class.forName("cms.CmsServer", true, RobolectricTestRunner::class.java.classLoader)

    fun start() {
        // Port 443, with the keystore named by the cms.keystore property. The reset empties the
        // request log, so requestPaths() sees only this test's requests.
        server.getMethod("start", Int::class.javaPrimitiveType, String::class.java, String::class.java)
            .invoke(null, 443, System.getProperty("cms.keystore"), "changeit")
        server.getMethod("reset").invoke(null)
    }

    fun stop() {
        server.getMethod("stop").invoke(null)
    }

    // The paths of the requests received since the last start(), oldest first
    fun requestPaths(): List<String> = JSONArray(server.getMethod("requestLog").invoke(null) as String)
        .let { log -> (0 until log.length()).map { log.getJSONObject(it).getString("path") } }

    // Runs a repository's suspend call as the app's view models do, on the main looper, and gives its outcome
    fun <T> call(block: suspend () -> T): Result<T> {
        var result: Result<T>? = null
        // The block runs on the main looper, which only moves while idleUntil idles it; any
        // throwable, cancellation included, lands in the Result.
        MainScope().launch { result = runCatching { block() } }
        idleUntil { result != null }
        // idleUntil fails the test first if no result came, so this !! cannot fail.
        return result!!
    }

    // Runs the main looper until done() holds, for replies that arrive on it or on the network's threads
    fun idleUntil(seconds: Int = 20, done: () -> Boolean) {
        // With the default 20 s, the deadline is 20 000 ms ahead.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // done() is checked once more, so an answer that arrives at the last moment still passes.
        assertTrue("no answer within $seconds s", done())
    }
}

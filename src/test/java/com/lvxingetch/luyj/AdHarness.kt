/*
 * Shared fixture for the ad flow tests. It starts AdBackend, publishes the backend's address in
 * the backend.url system property, and reads back the ad reports the backend received. stop must
 * run after each test to shut the backend down and clear the property.
 */
package com.lvxingetch.luyj

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.AdBackend
import org.robolectric.Shadows.shadowOf

class AdHarness {
    val backend = AdBackend()
    val url: String = backend.start(0).also { System.setProperty("backend.url", it) }
    val app: App = ApplicationProvider.getApplicationContext()

    fun waitFor(done: () -> Boolean) {
        // Runs up to 200 rounds of draining the main looper and sleeping 25 ms, about five seconds
        // in all, and returns silently if done never becomes true.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    fun closeOf(activity: Activity): View? = activity.window.decorView.findViewWithTag("close")

    /**
     * Each report becomes its type, event, codeId and network joined by spaces. Quoted and bare
     * values both match, and an empty value stays empty, which leaves a double space. Sorting
     * makes the result independent of arrival order.
     */
    fun events(count: Int): List<String> {
        waitFor { backend.reports("/report/ad").size >= count }
        return backend.reports("/report/ad").map { r ->
            listOf("type", "event", "codeId", "network").joinToString(" ") { Regex("\"$it\":\"?(\\w*)").find(r)!!.groupValues[1] }
        }.sorted()
    }

    fun stop() {
        backend.stop()
        System.clearProperty("backend.url")
    }
}

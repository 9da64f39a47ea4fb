/*
 * Robolectric tests of assorted app pieces: folder listing through FolderBrowser, how
 * RecorderService publishes a finished recording, and small behaviours of views, fragments,
 * activities and BoundAction. The test instance registers with the default EventDispatcher to
 * collect bus events. Asynchronous results are awaited by polling while draining the main looper.
 * Each test gets its own set-up BaseSimpleActivity as context.
 */
package app.ui.actions

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import bus.EventDispatcher
import com.lvxingetch.commons.activities.BaseSimpleActivity
import com.lvxingetch.commons.views.Breadcrumbs
import com.lvxingetch.commons.views.LineColorPicker
import com.belvinex.shared.ui.webview.WebViewActivity
import com.lvxingetch.luyj.activities.BackgroundRecordActivity
import com.lvxingetch.luyj.activities.MainActivity
import com.lvxingetch.luyj.fragments.RecorderFragment
import com.lvxingetch.luyj.services.RecorderService
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import events.RecordingFinishedEvent
import events.RecordingSavedEvent
import extensions.isRestrictedSafPath
import holders.ValueHolder
import extensions.baseConfig
import models.FileItem
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Robolectric.buildService
import org.robolectric.Robolectric.setupContentProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import pickers.FolderBrowser
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BoundActionTest {
    private val activity = buildActivity(BaseSimpleActivity::class.java).setup().get()
    /**
     * Filled by the two subscriber methods below; publish clears it before each recording.
     */
    private val events = ArrayList<Any>()

    init { EventDispatcher.getDefault().register(this) }
    @Subscribe fun on(e: RecordingSavedEvent) { events.add(e) }
    @Subscribe fun on(e: RecordingFinishedEvent) { events.add(e) }

    /**
     * Every 10 ms it runs pending main-looper work so that posted callbacks can fire, and it stops
     * once get returns non-null, returning that value.
     */
    private fun <T> await(get: () -> T?): T {
        do { Thread.sleep(10); shadowOf(getMainLooper()).idle() } while (get() == null)
        return get()!!
    }

    private fun list(path: String): List<FileItem> {
        var items: List<FileItem>? = null
        // FolderBrowser hands its result to the callback; sorting by name makes the comparison
        // independent of listing order.
        FolderBrowser(activity, path, false) { items = it }
        return await { items }.sortedBy { it.name }
    }

    @Test
    fun listsChildrenOtgAndRestrictedFolders() {
        val dir = File(activity.filesDir, "d").apply { mkdirs() }
        // Next to file a with its 3 bytes sit the hidden file .h and a subfolder s holding a
        // hidden .c and a plain b.
        File(dir, "a").writeText("abc"); File(dir, ".h").writeText(""); File(dir, "s/.c").apply { parentFile!!.mkdir() }.writeText("")
        File(dir, "s/b").writeText("")
        // Only a and s are listed and .h is absent; a reports its 3 bytes, and s is flagged as a
        // folder with its own length.
        assertEquals(listOf(FileItem(0, "$dir/a", "a", 3, 0, false), FileItem(1, "$dir/s", "s", File(dir, "s").length(), 0, true)), list(dir.path))
        // A path that does not exist gives an empty list rather than an error.
        assertEquals(listOf<FileItem>(), list("$dir/none"))
        // With an OTG partition set, listing an otg: path yields nothing and resets the partition
        // to empty.
        activity.baseConfig.otgPartition = "P"
        assertEquals(listOf<FileItem>(), list("otg:/Music"))
        assertEquals("", activity.baseConfig.otgPartition)
        val data = Environment.getExternalStorageDirectory().path + "/Android/data"
        // The app's own folder under Android/data is not treated as restricted, but another
        // package's folder is.
        assertEquals(false to true, activity.isRestrictedSafPath("$data/${activity.packageName}/files") to activity.isRestrictedSafPath("$data/other.app"))
        // Browsing the restricted folder itself lists nothing and instead starts a document-tree
        // picker for a result.
        FolderBrowser(activity, data, false) {}
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, await { shadowOf(activity).peekNextStartedActivityForResult() }.intent.action)
    }

    private fun publish(service: RecorderService): String? {
        events.clear()
        // Writes abc into r.m4a and points the service at that file before stopping.
        service.recordingPath = File(service.filesDir, "r.m4a").apply { writeText("abc") }.path
        service.stopRecording()
        // The finished event marks the end of publishing, so the toast shown by then is the
        // outcome.
        await { events.lastOrNull() as? RecordingFinishedEvent }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun publishesIntoMediaStoreOrTheScannerOrFails() {
        val service = buildService(RecorderService::class.java).create().get()
        val out = ByteArrayOutputStream()
        // Row 1 under the external_primary audio collection; registering an output stream for it
        // captures whatever the service writes there.
        val row = Uri.parse("${MediaStore.Audio.Media.getContentUri("external_primary")}/1")
        shadowOf(service.contentResolver).registerOutputStream(row, out)
        // On the MediaStore path the file's bytes are copied into the row, and the saved event
        // carries the row's uri.
        assertEquals("Recording saved", publish(service))
        assertEquals("abc" to row, out.toString() to (events[0] as RecordingSavedEvent).uri)
        // Storing a tree uri keyed by the files folder makes the next publish go to the media
        // scanner with the file's path instead.
        service.getSharedPreferences("Prefs", 0).edit().putString("tree_uri_${service.filesDir}", "content://t").apply()
        publish(service)
        assertEquals(listOf("${service.filesDir}/r.m4a"), ShadowMediaScannerConnection.getSavedPaths().toList())
        service.getSharedPreferences("Prefs", 0).edit().clear().apply()
        // With prefs cleared, a provider under the media authority that inserts nothing makes
        // publishing fail. The failure toast is shown and only the finished event is posted, so
        // the list holds one entry.
        setupContentProvider(NoRows::class.java, "media")
        assertEquals("Could not save the recording" to 1, publish(service) to events.size)
    }

    /**
     * Content provider that returns null from query and insert and reports zero rows changed on
     * delete and update.
     */
    class NoRows : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(u: Uri) = null
        override fun insert(u: Uri, v: ContentValues?) = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun recordButtonsViewsAndSmallKinds() {
        val record = buildActivity(BackgroundRecordActivity::class.java).setup().get()
        // The fragment's root is a Button, and clicking it starts the recorder service from the
        // host activity.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, RecorderFragment()).commitNow()
        (activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as Button).performClick()
        // Both the background-record activity, on setup, and the button click must start
        // RecorderService.
        for (a in listOf(record, activity)) assertEquals(RecorderService::class.java.name, shadowOf(a).nextStartedService.component!!.className)

        // The left padding of 7 on the items layout is what firstItemLeft should report.
        val crumbs = Breadcrumbs(activity).apply { itemsLayout.setPadding(7, 0, 0, 0) }
        val picker = LineColorPicker(activity).apply { colors = List(7) { it }; selectedIndex = 2 }
        // Each pass makes the view the content, measures it at exactly the given width with an
        // unspecified height, lays it out and fires the global-layout listeners. The picker goes
        // through widths 300 and then 600.
        for ((view, width) in listOf(crumbs to 300, picker to 300, picker to 600)) {
            activity.setContentView(view)
            crumbs.setBreadcrumb("/a/b")
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0)
            view.layout(0, 0, width, 50)
            view.viewTreeObserver.dispatchOnGlobalLayout()
        }
        // stripeWidth is still 42 after the 600-wide pass, which equals 300 / 7 in integer
        // division. There is one child per colour, and the selected child at index 2 has scaleY 1.
        assertEquals(listOf(7, 42, 7, 1f), listOf(crumbs.firstItemLeft, picker.stripeWidth, picker.childCount, picker.getChildAt(2).scaleY))
        val list = RecyclerView(activity).apply { adapter = ConcatAdapter() }
        val scroller = RecyclerViewFastScroller(activity).apply { attachFastScrollerToRecyclerView(list); visibility = View.VISIBLE }
        // With an empty adapter, a data change hides the fast scroller even though it was made
        // visible.
        list.adapter!!.notifyDataSetChanged()
        assertEquals(View.GONE, scroller.visibility)
        val edit = AppCompatEditText(activity).apply { setText("abc") }
        // Kind 3 on an edit text puts the cursor after its 3 characters.
        BoundAction(edit, 3)()
        assertEquals(3, edit.selectionStart)
        assertEquals("v", ValueHolder("v").provider()())
        // Kind 14 on an array and kind 15 on a list return iterators whose first items are 1 and
        // 2; kind 16 on 3 returns 3 itself.
        assertEquals(listOf(1, 2, 3), listOf(arrayOf(1), listOf(2)).mapIndexed { i, t -> (BoundAction(t, 14 + i)() as Iterator<*>).next() } + BoundAction(3, 16)())
        val main = buildActivity(MainActivity::class.java).setup().get()
        // A saved-recording event moves MainActivity's pager to page 1.
        EventDispatcher.getDefault().post(RecordingSavedEvent(Uri.EMPTY))
        assertEquals(1, main.binding.viewPager.currentItem)
        // WebViewActivity's binding root is the WebView itself.
        assertEquals(true, buildActivity(WebViewActivity::class.java).setup().get().binding.root is android.webkit.WebView)
    }
}

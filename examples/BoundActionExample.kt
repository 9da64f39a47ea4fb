/*
 * Exercises FolderBrowser and RecorderService under Robolectric. A music folder holding a
 * top-level file, a .nomedia file and a nested albums folder is listed twice, without and then
 * with hidden files, and each listing is printed sorted by name. The test then registers itself
 * with EventDispatcher and stops a service whose recording file it wrote by hand. It waits for the
 * finished event and prints the latest toast and the MediaStore inserts the service made.
 */
import android.os.Looper
import bus.EventDispatcher
import com.lvxingetch.commons.activities.BaseSimpleActivity
import com.lvxingetch.luyj.services.RecorderService
import events.RecordingFinishedEvent
import events.RecordingSavedEvent
import models.FileItem
import org.greenrobot.eventbus.Subscribe
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pickers.FolderBrowser
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BoundActionExample {
    /**
     * Set by the finished-event handler; waitFor polls it.
     */
    private var finished = false

    @Subscribe fun on(e: RecordingSavedEvent) = println("event: saved as ${e.uri}")
    @Subscribe fun on(e: RecordingFinishedEvent) { println("event: finished"); finished = true }

    /**
     * Polls on the test thread, idling the main looper between checks so posted callbacks can run;
     * there is no timeout, so a callback that never comes hangs the test.
     */
    private fun waitFor(done: () -> Boolean) {
        while (!done()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(BaseSimpleActivity::class.java).setup().get()
        val dir = File(activity.filesDir, "music").apply { mkdirs() }
        for (name in listOf("song.mp3", ".nomedia", "albums/one.mp3", "albums/two.mp3")) File(dir, name).apply { parentFile!!.mkdirs() }.writeText(name)
        for (hidden in listOf(false, true)) {
            var items: List<FileItem>? = null
            FolderBrowser(activity, dir.path, hidden) { items = it }
            waitFor { items != null }
            println("listing, showHidden=$hidden:")
            items!!.sortedBy { it.name }.forEach { println("  $it") }
        }
        EventDispatcher.getDefault().register(this)
        val service = Robolectric.buildService(RecorderService::class.java).create().get()
        service.recordingPath = File(service.filesDir, "memo.m4a").apply { writeText("recorded bytes") }.path
        println("stopping the recorder with ${service.recordingPath}")
        service.stopRecording()
        waitFor { finished }
        println("toast: ${ShadowToast.getTextOfLatestToast()}")
        shadowOf(service.contentResolver).insertStatements.forEach { println("MediaStore row: ${it.contentValues}") }
    }
}

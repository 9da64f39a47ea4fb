/*
 * Calls ActionLambda with kinds 2, 3, 8, 9, 10 and 11 and prints what each one changed or
 * returned. Checks of ColorPickerDialogs and FileListRequest are printed between them under kinds
 * 4 to 6. A CustomizationActivity is built from an intent carrying two icon ids and a launcher
 * name. Its ThemeConfig preferences are seeded and its loading job is joined before the first
 * print. The later kinds take serialization inputs: an EnumTypeSerializer over Thread.State and a
 * class descriptor whose name element carries JsonNames alternatives.
 */
package app.glide.support

import android.content.Intent
import android.database.MatrixCursor
import android.os.Looper
import androidx.loader.content.CursorLoader
import org.robolectric.RobolectricTestRunner
import com.lvxingetch.commons.activities.CustomizationActivity
import com.lvxingetch.commons.views.MyFloatingActionButton
import config.ThemeConfig
import dialogs.ColorPickerDialogs
import dialogs.FileListRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.nio.file.Files
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import serializers.EnumTypeSerializer

@RunWith(RobolectricTestRunner::class)
class ActionLambdaExample {
    @Test
    fun run() {
        val icons = arrayListOf(android.R.drawable.star_on, android.R.drawable.star_off)
        val intent = Intent().putIntegerArrayListExtra("app_icon_ids", icons).putExtra("app_launcher_name", "Recorder")
        // Only create() runs, so the state printed is what onCreate and its loading job produce.
        val activity = Robolectric.buildActivity(CustomizationActivity::class.java, intent).create().get()
        val prefs = ThemeConfig(activity).prefs
        prefs.edit().putBoolean("is_using_modified_app_icon", true).putInt("app_icon_color", 0xFF3F51B5.toInt()).commit()
        // Joining the loading job and then idling the looper makes sure its posted results are
        // applied before label is read.
        activity.loading.join()
        shadowOf(Looper.getMainLooper()).idle()
        println("kind 2, no shared theme: label '${activity.label.text}', is_using_shared_theme=${prefs.getBoolean("is_using_shared_theme", true)}")
        // A one-row cursor with primary_color and text_color, returned by the overridden
        // loadInBackground so no content provider is queried.
        val rows = MatrixCursor(arrayOf("primary_color", "text_color")).apply { addRow(arrayOf(-16744448, -1)) }
        ActionLambda(2, activity, object : CursorLoader(activity) { override fun loadInBackground() = rows })()
        println("kind 2, shared theme found: label '${activity.label.text}', was_shared_theme_ever_activated=${prefs.getBoolean("was_shared_theme_ever_activated", false)}")
        ActionLambda(3, ThemeConfig(activity), activity)()
        // Read by reflection from the activity's mTaskDescription field to see the label and
        // colour kind 3 left behind.
        val task = ReflectionHelpers.getField<android.app.ActivityManager.TaskDescription>(activity, "mTaskDescription")
        println("kind 3: task description '${task.label}', primary colour #%08X".format(task.primaryColor))
        val picker = ColorPickerDialogs.show(activity, 0xFFFF8800.toInt())
        println("kind 4: colour picker shows ${picker.colorPickerNewHex.text}")
        // Two empty files created in reverse name order, so the printed items show the order
        // FileListRequest gives them.
        val dir = Files.createTempDirectory("rec").toFile().apply { resolve("take2.m4a").createNewFile(); resolve("take1.m4a").createNewFile() }
        val request = FileListRequest(activity, dir.path) { println("kind 6: callback on the UI thread got $it") }
        val fab = MyFloatingActionButton(activity)
        request.hideButton(fab)
        println("kind 5: button visibility ${fab.visibility} (GONE=8), buttonHidden=${request.buttonHidden}, items ${request.items}")

        val levels = EnumTypeSerializer(Thread.State.values(), null)
        // Kind 8 returns a SerialDescriptor, printed as its kind, its serial name and its element
        // names.
        val level = ActionLambda(8, levels, "State")() as SerialDescriptor
        println("kind 8: ${level.kind} ${level.serialName}${level.elementNames.toList()}")
        println("kind 9: ${ActionLambda(9, "Session", levels)()}")
        // Three elements, the first with two alternative JSON names, used as input to kinds 10 and
        // 11.
        val made = buildClassSerialDescriptor("Recording") {
            element<String>("name", listOf(JsonNames("title", "label")))
            element<Long>("size")
            element<String>("path")
        }
        println("kind 10: ${ActionLambda(10, made, Json)()}")
        println("kind 11: ${(ActionLambda(11, made, Json)() as Array<*>).toList()}")
    }
}

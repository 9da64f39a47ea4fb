/*
 * Runs Robolectric tests that call ActionLambda with different codes and receivers, then check the
 * effects on CustomizationActivity, theme preferences, Glide nodes and targets, and serialization
 * descriptors. start sets up the activity, waits for its loading job and drains its main looper,
 * so each test begins from a fully loaded activity.
 */
package app.glide.support

import android.content.Intent
import android.database.MatrixCursor
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.loader.content.CursorLoader
import org.robolectric.RobolectricTestRunner
import com.bumptech.glide.integration.compose.GlideNode
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lvxingetch.commons.activities.CustomizationActivity
import com.lvxingetch.commons.views.MyFloatingActionButton
import config.ThemeConfig
import dialogs.ColorPickerDialogs
import dialogs.FileListRequest
import kotlinx.coroutines.*
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import load.DataSource
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField
import serializers.EnumTypeSerializer
import serializers.JsonException
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    private fun start(intent: Intent = Intent()) = Robolectric.buildActivity(CustomizationActivity::class.java, intent)
        .setup().also { it.get().loading.join(); shadowOf(it.get().mainLooper).idle() }

    /**
     * The CursorLoader returns the given rows from its background load, or throws when rows is
     * null.
     */
    private fun loader(a: CustomizationActivity, rows: MatrixCursor?) =
        object : CursorLoader(a) { override fun loadInBackground() = rows ?: error("gone") }

    @Test
    fun sharedThemeLoadsAndListenerGoesOnDestroy() {
        val controller = start()
        val activity = controller.get()
        val prefs = ThemeConfig(activity).prefs
        // The read uses a default of true, so getting false proves the key was written as false.
        assertFalse(prefs.getBoolean("is_using_shared_theme", true))
        // Code 2 with one row whose column c is 7 is expected to mark the shared theme as
        // activated and show that value in the label.
        ActionLambda(2, activity, loader(activity, MatrixCursor(arrayOf("c")).apply { addRow(arrayOf(7)) }))()
        assertTrue(prefs.getBoolean("was_shared_theme_ever_activated", false))
        assertEquals("shared theme c=7", activity.label.text)
        // A loader that throws is expected to finish the activity.
        ActionLambda(2, activity, loader(activity, null))()
        assertTrue(activity.isFinishing)
        activity.label.text = "kept"
        controller.destroy()
        // After destroy, a preference change must not reach the label, which shows the change
        // listener was removed.
        prefs.edit().putInt("c", 1).commit()
        assertEquals("kept", activity.label.text)
    }

    @Test
    fun taskDescriptionTakesIconOfAppIconColour() {
        // Stores the modified-icon flag and an icon colour, so activities started later build
        // their task description from them.
        ThemeConfig(start().get()).prefs.edit().putBoolean("is_using_modified_app_icon", true).putInt("app_icon_color", 0xFF3F51B5.toInt()).commit()
        // label starts a new activity with the launcher name Rec and the given icon ids, then
        // reads its task description label through reflection.
        fun label(vararg icons: Int) = getField<android.app.ActivityManager.TaskDescription>(start(Intent().putExtra("app_launcher_name", "Rec")
            .putIntegerArrayListExtra("app_icon_ids", ArrayList(icons.toList()))).get(), "mTaskDescription").label
        // Two icon ids give the label Rec, while a single id gives no label.
        assertEquals("Rec", label(android.R.drawable.star_on, android.R.drawable.star_on))
        assertNull(label(android.R.drawable.star_on))
    }

    @Test
    fun colourPickerAndFileList() {
        val activity = start().get()
        // The colour is shown as hex without alpha, so 0xFF008000 appears as #008000.
        assertEquals("#008000", ColorPickerDialogs.show(activity, 0xFF008000.toInt()).colorPickerNewHex.text)
        // Files b and a are created out of order, so the expected a then b shows the listing is
        // sorted.
        val dir = Files.createTempDirectory("l").toFile().apply { resolve("b").createNewFile(); resolve("a").createNewFile() }
        var answer: Any? = null
        // The callback stores its answer, which ends up as true.
        val request = FileListRequest(activity, dir.path) { answer = it }
        val fab = MyFloatingActionButton(activity)
        request.hideButton(fab)
        assertEquals(View.GONE, fab.visibility)
        assertTrue(request.buttonHidden)
        assertEquals(listOf("a", "b"), request.items)
        assertEquals(true, answer)
    }

    @Test
    fun glideNodeLaunchesOnlyForItsBuilder() {
        var failure: Throwable? = null
        // Exceptions from launched coroutines land in failure instead of crashing the test, so
        // assertions can inspect them.
        val scope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, e -> failure = e })
        val manager = Glide.with(RuntimeEnvironment.getApplication())
        val builder = manager.load("a")
        val node = GlideNode(scope, builder).apply { placeholderPositionAndSize = 1; drawablePositionAndSize = 2 }
        // A builder other than the node's own starts no job.
        ActionLambda(0, node, manager.load("b"))()
        assertNull(node.currentJob)
        // The first run with the node's builder reports UninitializedPropertyAccessException
        // through the handler. Repeating it before currentJob is cleared throws
        // IllegalStateException.
        ActionLambda(0, node, builder)()
        assertTrue(failure is UninitializedPropertyAccessException)
        assertThrows(IllegalStateException::class.java) { ActionLambda(0, node, builder)() }
        node.currentJob = null
        // With currentJob cleared and a size of 100, the launch completes without failure and
        // clears both stored position and size values.
        node.resolvableGlideSize = 100
        failure = null
        ActionLambda(0, node, builder)()
        assertTrue(node.currentJob!!.isCompleted && failure == null && node.placeholderPositionAndSize == null && node.drawablePositionAndSize == null)
        // GlideNodeRetryWait completes at once on the immediate main dispatcher.
        assertTrue(scope.launch(Dispatchers.Main.immediate, block = GlideNodeRetryWait(node)).isCompleted)
        val target = manager.load(ColorDrawable()).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        // Code 1 with the manager and a target clears the target's request.
        ActionLambda(1, manager, target)()
        assertNull(target.request)
        // SuccessResult instances compare equal only when their data source matches.
        assertEquals(SuccessResult(DataSource.LOCAL), SuccessResult(DataSource.LOCAL))
        assertNotEquals(SuccessResult(DataSource.LOCAL), SuccessResult(DataSource.REMOTE))
    }

    enum class Mode { LOW, HIGH }

    @OptIn(ExperimentalSerializationApi::class)
    private fun made(vararg names: Array<String>?) = buildClassSerialDescriptor("Made") {
        names.forEachIndexed { i, n -> element<Int>("p$i", listOfNotNull(n?.let { JsonNames(*it) })) }
    }

    @Test
    fun descriptorsAndNames() {
        // Code 8 builds an ENUM descriptor named after the given name, with the constants as
        // elements. When the serializer already holds a descriptor, code 8 returns that same
        // instance.
        val built = ActionLambda(8, EnumTypeSerializer(Mode.values(), null), "Mode")() as SerialDescriptor
        assertEquals(listOf("ENUM", "Mode", "LOW", "HIGH"), listOf("${built.kind}", built.serialName) + built.elementNames)
        assertSame(built, ActionLambda(8, EnumTypeSerializer(Mode.values(), built), "Other")())
        // Code 9 with Unit is expected to produce an object that prints as Unit().
        assertEquals("Unit()", ActionLambda(9, "Unit", null)().toString())
        val json = Json
        // Code 10 maps each alternative name to its element index, so a and b on p1 both map to 1.
        // A descriptor without alternatives returns the shared empty map instance.
        assertEquals(mapOf("a" to 1, "b" to 1), ActionLambda(10, made(null, arrayOf("a", "b")), json)())
        assertSame(emptyMap<String, Int>(), ActionLambda(10, made(null), json)())
        // Giving two properties the same alternative name a throws JsonException, and its message
        // names both properties.
        val e = assertThrows(JsonException::class.java) { ActionLambda(10, made(arrayOf("a"), arrayOf("a")), json)() }
        assertEquals("The suggested name 'a' for property p1 is already one of the names for property p0 in Made(p0: kotlin.Int, p1: kotlin.Int)", e.message)
        // Code 11 returns the element names as an array.
        assertArrayEquals(arrayOf("p0", "p1"), ActionLambda(11, made(null, null), json)() as Array<*>)
    }
}

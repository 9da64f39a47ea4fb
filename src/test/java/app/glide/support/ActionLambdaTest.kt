package app.glide.support

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import app.KotlinPackageRunner
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Color
import android.view.View
import androidx.loader.content.CursorLoader
import com.bumptech.glide.integration.compose.GlideNode
import com.bumptech.glide.p_2
import com.lvxingetch.commons.activities.CustomizationActivity
import com.lvxingetch.commons.views.MyFloatingActionButton
import config.ThemeConfig
import dialogs.ColorPickerDialogs
import dialogs.FileListRequest
import kotlinx.coroutines.*
import load.DataSource
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.nio.file.Files

@RunWith(KotlinPackageRunner::class)
class ActionLambdaTest {
    class Loader(context: Context, val rows: MatrixCursor?) : CursorLoader(context) {
        override fun loadInBackground() = rows ?: error("provider gone")
    }

    private fun start(intent: Intent = Intent()) = Robolectric.buildActivity(CustomizationActivity::class.java, intent)
        .setup().also { it.get().loading.join(); shadowOf(it.get().mainLooper).idle() }

    @Test
    fun sharedThemeLoadsAndListenerGoesOnDestroy() {
        val controller = start()
        val activity = controller.get()
        val prefs = ThemeConfig(activity).prefs
        assertFalse(prefs.getBoolean("is_using_shared_theme", true))
        assertEquals("own theme", activity.label.text)
        val rows = MatrixCursor(arrayOf("primary_color")).apply { addRow(arrayOf(7)) }
        ActionLambda(2, activity, Loader(activity, rows))()
        assertTrue(prefs.getBoolean("was_shared_theme_ever_activated", false))
        assertEquals("shared theme primary_color=7", activity.label.text)
        ActionLambda(2, activity, Loader(activity, null))()
        assertTrue(activity.isFinishing)
        activity.label.text = "kept"
        controller.destroy()
        prefs.edit().putInt("primary_color", 1).commit()
        assertEquals("kept", activity.label.text)
    }

    private fun taskLabel(activity: Activity) =
        ReflectionHelpers.getField<ActivityManager.TaskDescription>(activity, "mTaskDescription").label

    @Test
    fun taskDescriptionTakesIconOfAppIconColour() {
        ThemeConfig(Robolectric.setupActivity(Activity::class.java)).prefs.edit()
            .putBoolean("is_using_modified_app_icon", true).putInt("app_icon_color", 0xFF3F51B5.toInt()).commit()
        val icon = android.R.drawable.star_on
        val intent = Intent().putExtra("app_launcher_name", "Rec")
        assertEquals("Rec", taskLabel(start(Intent(intent).putIntegerArrayListExtra("app_icon_ids", arrayListOf(icon, icon))).get()))
        assertNull(taskLabel(start(Intent(intent).putIntegerArrayListExtra("app_icon_ids", arrayListOf(icon))).get()))
    }

    @Test
    fun colourPickerAndFileList() {
        val activity = start().get()
        val binding = ColorPickerDialogs.show(activity, Color.rgb(0, 128, 0))
        assertEquals("#008000", binding.colorPickerNewHex.text)
        val dir = Files.createTempDirectory("list").toFile().apply { resolve("b").createNewFile(); resolve("a").createNewFile() }
        var answer: Any? = null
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
        val scope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, e -> failure = e })
        val builder = p_2()
        val node = GlideNode(scope, builder).apply { l = 1; n_3 = 2 }
        ActionLambda(0, node, p_2())()
        assertNull(node.h)
        ActionLambda(0, node, builder)()
        assertTrue(failure is UninitializedPropertyAccessException)
        assertThrows(IllegalStateException::class.java) { ActionLambda(0, node, builder)() }
        node.h = null
        node.resolvableGlideSize = 100
        failure = null
        ActionLambda(0, node, builder)()
        assertTrue(node.h!!.isCompleted)
        assertNull(failure)
        assertNull(node.l ?: node.n_3)
        assertTrue(scope.launch(Dispatchers.Main.immediate, block = GlideNodeRetryWait(node)).isCompleted)
        val target = target.ImageTarget().apply { request = "r" }
        ActionLambda(1, com.bumptech.glide.t_2(), target)()
        assertNull(target.request)
        assertEquals(SuccessResult(DataSource.LOCAL), SuccessResult(DataSource.LOCAL))
        assertNotEquals(SuccessResult(DataSource.LOCAL), SuccessResult(DataSource.REMOTE))
        assertEquals("Success(dataSource=LOCAL)", SuccessResult(DataSource.LOCAL).toString())
    }

    enum class Mode { LOW, HIGH }

    private fun made(vararg names: Array<String>?) = object : Q1.g_2 {
        override fun d() = names.size
        override fun e(index: Int) = "p$index"
        override fun f(index: Int) = listOfNotNull(names[index]?.let { n -> T1.t_2 { n } })
        override fun toString() = "Made"
    }

    @Test
    fun descriptorsAndNames() {
        val built = ActionLambda(8, S1.x_2(Mode.values(), null), "Mode")() as Q1.g_2
        assertEquals("ENUM Mode[LOW, HIGH]", built.toString())
        assertSame(built, ActionLambda(8, S1.x_2(Mode.values(), built), "Other")())
        assertEquals("OBJECT Unit[]", ActionLambda(9, "Unit", S1.x_2(null, null))().toString())
        val json = T1.b_2()
        assertEquals(mapOf("a" to 1, "b" to 1), ActionLambda(10, made(null, arrayOf("a", "b")), json)())
        assertSame(emptyMap<String, Int>(), ActionLambda(10, made(null), json)())
        val e = assertThrows(P1.j_2::class.java) { ActionLambda(10, made(arrayOf("a"), arrayOf("a")), json)() }
        assertEquals("The suggested name 'a' for property p1 is already one of the names for property p0 in Made", e.message)
        assertArrayEquals(arrayOf("p0", "p1"), ActionLambda(11, made(null, null), json)() as Array<*>)
    }
}

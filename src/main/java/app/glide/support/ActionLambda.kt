/*
 * Bundles several unrelated actions into one function object chosen by kind, with arg and extra as
 * untyped inputs cast to whatever each kind needs. invoke picks the path: kinds 0 to 7 run side
 * effects through perform, 8 and 9 build a SerialDescriptor, and everything else goes to create.
 * The object holds no state of its own beyond its three fields. A payload of the wrong type fails
 * with ClassCastException at the first cast that meets it.
 */
package app.glide.support

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.view.View

import androidx.loader.content.CursorLoader

import builders.DescriptorBuilder
import callbacks.CallbackRunnable
import callbacks.RefreshRunnable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.compose.GlideNode
import com.bumptech.glide.request.target.Target
import com.lvxingetch.commons.activities.BaseSimpleActivity
import com.lvxingetch.commons.activities.CustomizationActivity
import com.lvxingetch.commons.views.MyFloatingActionButton
import com.lvxingetch.luyj.databinding.DialogColorPickerBinding
import config.ThemeConfig
import descriptors.EnumTypeDescriptor
import dialogs.ColorPickerDialogs
import dialogs.FileListRequest
import extensions.baseConfig
import helpers.SharedThemeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import serializers.EnumTypeSerializer
import serializers.JsonException
import serializers.JsonNamesMap
import util.ContextUtils

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class ActionLambda(
    val kind: Int,
    val arg: Any?,
    val extra: Any?,
) : () -> Any? {

    /**
     * Returns Unit for kinds 0 to 7, a SerialDescriptor for 8 and 9, and create's result for 10
     * and for every other value, negatives included; those others reach create's element-name
     * array path.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { perform(); Unit }
            1 -> { perform(); Unit }
            2 -> { perform(); Unit }
            3 -> { perform(); Unit }
            4 -> { perform(); Unit }
            5 -> { perform(); Unit }
            6 -> { perform(); Unit }
            7 -> { perform(); Unit }
            8 -> buildDescriptor()
            9 -> buildDescriptor()
            10 -> create()
            else -> create()
        }
    }

    /**
     * This is public, so a direct call with any kind outside 0 to 6 falls to the final branch,
     * which needs SharedPreferences in arg and a listener in extra.
     */
    fun perform() {
        when (kind) {
            0 -> {
                val node = arg as GlideNode
                // A null builder is reported the same way as an unset lateinit property.
                val currentBuilder = node.requestBuilder
                    ?: throw UninitializedPropertyAccessException("lateinit property requestBuilder has not been initialized")
                val requestBuilder = extra as RequestBuilder<*>
                // A job starts only when the node still holds an equal builder; otherwise the call
                // does nothing.
                if (currentBuilder == requestBuilder) {
                    // A second launch while a job is recorded fails with IllegalStateException, so
                    // currentJob must be null before this runs again.
                    check(node.currentJob == null) { "" }
                    val coroutineScope = node.coroutineScope
                    // Main.immediate runs the block without re-dispatching when already on the
                    // main thread; the stored job is what the check above guards.
                    node.currentJob = (coroutineScope + Dispatchers.Main.immediate)
                        .launch(block = GlideNodeSizeCoroutine(node, requestBuilder))
                }
            }
            1 -> (arg as RequestManager).clear(extra as Target<*>)
            2 -> {
                try {
                    // Any exception here, a failed cast included, ends with the activity being
                    // finished.
                    val activity = arg as CustomizationActivity
                    val customization = extra as CursorLoader
                    activity.sharedTheme = SharedThemeHelper.getSharedTheme(activity, customization)
                    // With no shared theme the setting is turned off; finding one records that a
                    // shared theme was used at least once.
                    if (activity.sharedTheme == null) {
                        activity.baseConfig.setUsingSharedTheme(false)
                    } else {
                        activity.baseConfig.prefs.edit().putBoolean("was_shared_theme_ever_activated", true).apply()
                    }

                    // The refresh runs after the theme state above has been updated.
                    activity.runOnUiThread(RefreshRunnable(activity, 9))
                } catch (ignored: Exception) {
                    (arg as CustomizationActivity).finish()
                }
            }
            3 -> {
                // This only runs while the modified app icon is in use; a missing icon-id extra
                // gives an empty list, and the range check below then skips the rest.
                if ((arg as ThemeConfig).prefs.getBoolean("is_using_modified_app_icon", false)) {
                    val appIcons = ArrayList(ContextUtils.getActivity(extra as Context).intent.getIntegerArrayListExtra("app_icon_ids") ?: emptyList())
                    val currAppIconColorIndex = (arg as ThemeConfig).getAppIconColor()
                    val appIconColors = (extra as Context).resources.getIntArray(com.lvxingetch.commons.R.array.md_app_icon_colors).toCollection(ArrayList<Int>())
                    // Falls back to the first icon when the current color is not listed
                    var index = 0
                    // Finds where the current app icon color sits in the color array; for example,
                    // colors [a, b, c] with current c give index 2.
                    for ((i, color) in appIconColors.withIndex()) {
                        if (color == currAppIconColorIndex) {
                            index = i
                            break
                        }
                    }
                    // The color position also indexes the icon list, so it must be in range: with
                    // two icons, index 2 is skipped and the task description is left unchanged.
                    if (appIcons.size - 1 >= index) {
                        val bmp = BitmapFactory.decodeResource((extra as Context).resources, appIcons[index])
                        // A missing launcher name becomes an empty label.
                        val label = ContextUtils.getActivity(extra as Context).intent.getStringExtra("app_launcher_name") ?: ""
                        val primaryColor = (arg as ThemeConfig).getPrimaryColor()
                        val taskDescription =
                            ActivityManager.TaskDescription(label, bmp, primaryColor)
                        ContextUtils.getActivity(extra as Context).setTaskDescription(taskDescription)
                    }
                }
            }
            4 -> {
                val binding = arg as DialogColorPickerBinding
                val hsv = extra as FloatArray
                // Both updates read the same HSV array, views first, then the color.
                ColorPickerDialogs.updateHsvViews(binding, hsv)
                ColorPickerDialogs.updateHsvColor(binding, hsv)
            }
            // Hides the floating button and records that on the request, then refreshes the
            // request.
            5 -> {
                (arg as MyFloatingActionButton).visibility = View.GONE
                (extra as FileListRequest).buttonHidden = true
                (extra as FileListRequest).refresh()
            }
            // Runs the callback through CallbackRunnable on the activity's UI thread.
            6 -> (arg as BaseSimpleActivity).runOnUiThread(CallbackRunnable(extra as Function1<Any?, Any?>, 2))
            else -> (arg as SharedPreferences).unregisterOnSharedPreferenceChangeListener(extra as SharedPreferences.OnSharedPreferenceChangeListener)
        }
    }

    /**
     * Kind 8 builds an enum descriptor; any other kind builds an object descriptor named by arg,
     * whose contents DescriptorBuilder fills from extra.
     */
    fun buildDescriptor(): SerialDescriptor =
        if (kind == 8) {
            val serializer = arg as EnumTypeSerializer
            // A descriptor already set on the serializer wins; otherwise one element per enum
            // value name, none optional, is added in the order of values.
            serializer.overriddenDescriptor ?: run {
                val serialName = extra as String
                val values = serializer.values
                val descriptor = EnumTypeDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                descriptor
            }
        } else {
            buildSerialDescriptor(arg as String, StructureKind.OBJECT, builder = DescriptorBuilder(extra, 29))
        }

    private fun create(): Any? =
        if (kind == 10) {
            val descriptor = arg as SerialDescriptor
            val json = extra as Json
            val names = LinkedHashMap<String, Int>()
            // Its return value is not used here.
            JsonNamesMap.namingStrategy(descriptor, json)
            val count = descriptor.elementsCount
            for (i in 0 until count) {
                // singleOrNull yields null when an element has no JsonNames or more than one, so
                // such elements add no names.
                val jsonNames = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()
                if (jsonNames != null) {
                    val suggested = jsonNames.names
                    if (suggested != null) {
                        for (name in suggested) {
                            // Names must be unique across the whole descriptor: if elements 0 and
                            // 1 both list key, the second throws and names both properties; a name
                            // repeated within one property's own list also throws.
                            if (names.containsKey(name)) {
                                throw JsonException(
                                    "The suggested name '$name' for property ${descriptor.getElementName(i)} is already one of the names for property ${descriptor.getElementName(names.getValue(name))} in $descriptor"
                                )
                            }
                            names[name] = i
                        }
                    }
                }
            }
            // An empty result is replaced by the shared empty map.
            if (names.isEmpty()) emptyMap<String, Int>() else names
        } else {
            // Builds the element names indexed by position; for example, elements id and name give
            // [id, name].
            val descriptor = arg as SerialDescriptor
            val count = descriptor.elementsCount
            val names = arrayOfNulls<String>(count)
            for (i in 0 until count) {
                names[i] = descriptor.getElementName(i)
                // Throws NullPointerException on the first element when extra is null; with zero
                // elements, extra is never checked.
                extra!!
            }
            names
        }
}

/*
 * Shows a colour picker and keeps its views in step with an HSV array. show converts the starting
 * colour to HSV, hands the binding and array to ActionLambda, opens the dialog and returns the
 * binding. The two update methods repaint the hue swatch and the new colour from an HSV array.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import app.glide.support.ActionLambda
import com.lvxingetch.luyj.databinding.DialogColorPickerBinding

object ColorPickerDialogs {
    /** Shows the picker on color; kind 4 sets its hue and colour views. */
    fun show(activity: Activity, color: Int): DialogColorPickerBinding {
        val binding = DialogColorPickerBinding.inflate(activity.layoutInflater)
        // colorToHSV fills this in place with hue in 0..360 and saturation and value in 0..1.
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        ActionLambda(4, binding, hsv)()
        AlertDialog.Builder(activity).setView(binding.root).show()
        return binding
    }

    /**
     * Paints the swatch with the pure hue at full saturation and value, ignoring hsv[1] and
     * hsv[2]. For example, hue 120 gives opaque green 0xFF00FF00.
     */
    fun updateHsvViews(binding: DialogColorPickerBinding, hsv: FloatArray) =
        binding.colorPickerHue.setBackgroundColor(Color.HSVToColor(floatArrayOf(hsv[0], 1f, 1f)))

    fun updateHsvColor(binding: DialogColorPickerBinding, hsv: FloatArray) {
        val color = Color.HSVToColor(hsv)
        binding.colorPickerNewColor.setBackgroundColor(color)
        // Masks off alpha so the label always shows six hex digits. For example, opaque red
        // 0xFFFF0000 prints as #FF0000.
        binding.colorPickerNewHex.text = "#%06X".format(color and 0xFFFFFF)
    }
}

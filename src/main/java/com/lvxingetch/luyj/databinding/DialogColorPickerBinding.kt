/*
 * Inflates dialog_color_picker and looks up the hue swatch, new-colour swatch and hex label once,
 * at construction, so ColorPickerDialogs can read them as fields.
 */
package com.lvxingetch.luyj.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lvxingetch.luyj.R

class DialogColorPickerBinding(val root: View) {
    /**
     * These lookups run when the binding is built. A layout that lacks one of these ids fails the
     * non-null check right then, not on first use.
     */
    val colorPickerHue: View = root.findViewById(R.id.color_picker_hue)
    val colorPickerNewColor: View = root.findViewById(R.id.color_picker_new_color)
    val colorPickerNewHex: TextView = root.findViewById(R.id.color_picker_new_hex)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            DialogColorPickerBinding(inflater.inflate(R.layout.dialog_color_picker, null))
    }
}

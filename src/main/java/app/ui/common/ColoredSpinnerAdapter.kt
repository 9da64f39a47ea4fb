/*
 * Array adapter for spinners whose drop-down rows reuse the normal item view and then get a text
 * colour, equal padding on all sides and a solid background.
 */
package app.ui.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class ColoredSpinnerAdapter(
    context: Context,
    objects: Array<out Any>,
    val textColor: Int, // 文字颜色
    val backgroundColor: Int, // 背景颜色
    val padding: Int // 统一内边距
) : ArrayAdapter<Any>(context, android.R.layout.simple_spinner_item, objects) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reusing getView gives drop-down rows the same simple_spinner_item layout, so the text1
        // TextView is always present.
        val view = getView(position, convertView, parent)
        val textView = view.findViewById<TextView>(android.R.id.text1)

        // 设置文字颜色
        textView.setTextColor(textColor)
        // 设置内边距（上下左右同值）
        textView.setPadding(padding, padding, padding, padding)
        // 设置背景颜色（使用 ColorDrawable，纯色背景）
        textView.background = ColorDrawable(backgroundColor)

        return view
    }
}

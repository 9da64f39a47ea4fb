/*
 * Checks that the drop-down rows of ColoredSpinnerAdapter take their text, text colour, padding
 * and background from the constructor arguments.
 */
package app.ui.common

import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColoredSpinnerAdapterTest {
    @Test
    fun dropdownRowsGetTextColourPaddingAndBackground() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val adapter = ColoredSpinnerAdapter(context, arrayOf("a", "b"), 0xFF112233.toInt(), 0xFF445566.toInt(), 7)
        // Position 1 with no view to reuse, so a new row is built; its text sits in the standard
        // text1 view.
        val row = adapter.getDropDownView(1, null, FrameLayout(context)).findViewById<TextView>(android.R.id.text1)
        assertEquals("b", row.text)
        assertEquals(0xFF112233.toInt(), row.currentTextColor)
        // The single padding value 7 is applied to all four sides.
        assertEquals(listOf(7, 7, 7, 7), listOf(row.paddingLeft, row.paddingTop, row.paddingRight, row.paddingBottom))
        assertEquals(0xFF445566.toInt(), (row.background as ColorDrawable).color)
    }
}

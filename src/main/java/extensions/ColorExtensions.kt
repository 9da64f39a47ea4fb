/*
 * Chooses black or white to contrast with a colour. A weighted sum red*299 + green*587 + blue*114
 * of 149000 or more gives black. For example, pure yellow scores 225930, so it gets black.
 */
package extensions

import android.graphics.Color

object ColorExtensions {
    fun contrastColor(color: Int): Int =
        if (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 >= 149000) Color.BLACK else Color.WHITE
}

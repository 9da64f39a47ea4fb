/*
 * Tints the action-mode close button with the contrast colour of the given colour, doing nothing
 * when the activity has no such button.
 */
package app.ui.common

import extensions.ColorExtensions
import android.widget.ImageView
import com.lvxingetch.commons.adapters.MyRecyclerViewAdapter
import kotlin.jvm.functions.Function0

class CloseButtonTint(
    val adapter: MyRecyclerViewAdapter,
    val color: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
        adapter.activity.findViewById<ImageView?>(androidx.appcompat.R.id.action_mode_close_button)
            ?.let { it.setColorFilter(ColorExtensions.contrastColor(color)) }
        return Unit
    }
}

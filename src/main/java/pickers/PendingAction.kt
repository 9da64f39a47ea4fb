/*
 * Wraps a lambda. post queues BoundAction with code 2 on the main looper, and perform runs the
 * stored lambda directly.
 */
package pickers

import android.os.Handler
import android.os.Looper
import app.ui.actions.BoundAction

class PendingAction(private val action: () -> Unit) {
    fun post() = Handler(Looper.getMainLooper()).post { BoundAction(this, 2)() }

    companion object {
        @JvmStatic
        fun perform(pendingAction: PendingAction) = pendingAction.action()
    }
}

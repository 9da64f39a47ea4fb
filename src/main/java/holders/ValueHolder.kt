/*
 * Wraps a fixed value. provider returns a BoundAction of kind 4 bound to this holder.
 */
package holders

import app.ui.actions.BoundAction

class ValueHolder(private val value: Any) {
    fun get() = value

    fun provider() = BoundAction(this, 4)
}

/*
 * Base action mode callback adding a mutable isActive flag that starts false.
 */
package callbacks

import android.view.ActionMode

abstract class ActionModeCallback : ActionMode.Callback {
    var isActive = false
}

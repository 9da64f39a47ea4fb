/*
 * Unwraps ContextWrapper base contexts recursively until an Activity appears. Any other context
 * that is not an Activity throws ClassCastException.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    fun getActivity(context: Context): Activity =
        context as? Activity ?: getActivity((context as ContextWrapper).baseContext)
}

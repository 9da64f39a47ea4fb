/*
 * Reports whether the device runs API level Q or above, where scoped storage applies.
 */
package helpers

import android.os.Build

object SdkVersions {
    @JvmStatic
    fun isScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

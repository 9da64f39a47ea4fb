/*
 * Holds one LauncherActivity reference, fixed at construction and never reassigned afterward.
 */
package app.inject.activity;

import com.lvxingetch.luyj.activities.LauncherActivity;

public final class LauncherHolder {

    public final LauncherActivity activity;

    public LauncherHolder(
            LauncherActivity activity
    ) {
        this.activity = activity;
    }

}

/*
 * Runs one-time injection setup for two activity types when their context becomes available. Each
 * listener is built with an activity and a kind code, and onContextAvailable uses that code to
 * choose which activity class to cast to. Kind 0 selects the launcher activity, and every other
 * value selects the main activity. Each branch checks and sets the activity's injected flag first,
 * so later callbacks for the same activity do nothing.
 */
package app.inject.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.lvxingetch.luyj.activities.Hilt_LauncherActivity;
import com.lvxingetch.luyj.activities.Hilt_MainActivity;
import com.lvxingetch.luyj.activities.LauncherActivity;
import com.lvxingetch.luyj.activities.MainActivity;

public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Branch selector read in onContextAvailable: 0 means launcher, and any other value, such as 1
     * or -3, means main.
     */
    public final int $kind;
    public final androidx.appcompat.app.AppCompatActivity activity;

    public ActivityInjector(androidx.appcompat.app.AppCompatActivity activity, int kind) {
        this.$kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int kind = this.$kind;
        androidx.appcompat.app.AppCompatActivity appCompatActivity = this.activity;
        switch (kind) {
            case 0:
                // Throws ClassCastException if kind 0 was paired with an activity that is not a
                // Hilt_LauncherActivity.
                Hilt_LauncherActivity hilt_LauncherActivity = (Hilt_LauncherActivity) appCompatActivity;
                if (!hilt_LauncherActivity.injected) {
                    // Set before the component is fetched, so a repeated callback returns at the
                    // check above.
                    hilt_LauncherActivity.injected = true;
                    // Nothing to inject; only the component and activity casts remain.
                    LauncherActivity_GeneratedInjector launcherInjector = (LauncherActivity_GeneratedInjector) hilt_LauncherActivity.generatedComponent();
                    LauncherActivity launcherActivity = (LauncherActivity) hilt_LauncherActivity;
                    return;
                }
                return;
            default:
                // Throws ClassCastException if a non-zero kind was paired with an activity that is
                // not a Hilt_MainActivity.
                Hilt_MainActivity hilt_MainActivity = (Hilt_MainActivity) appCompatActivity;
                if (!hilt_MainActivity.injected) {
                    hilt_MainActivity.injected = true;
                    // Nothing to inject; only the component and activity casts remain.
                    MainActivity_GeneratedInjector mainInjector = (MainActivity_GeneratedInjector) hilt_MainActivity.generatedComponent();
                    MainActivity mainActivity = (MainActivity) hilt_MainActivity;
                    return;
                }
                return;
        }
    }
}

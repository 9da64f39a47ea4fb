/*
 * Per-activity component that implements the entry-point and injector interfaces the activities
 * cast it to. It holds the singleton component and an empty activity-retained component.
 */
package di

import app.inject.activity.LauncherActivity_GeneratedInjector
import app.inject.activity.MainActivity_GeneratedInjector
import app.viewmodel.ActivityEntryPoint
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.internal.GeneratedComponent

class ActivityComponentImpl(val singletonComponent: SingletonComponentImpl) :
    ActivityEntryPoint, LauncherActivity_GeneratedInjector, MainActivity_GeneratedInjector, GeneratedComponent {
    val activityRetainedComponent = object : ActivityRetainedComponent {}
}

/*
 * Builds the Hilt factory that an activity uses to create ViewModels. It reads the singleton and
 * activity-retained components from the activity's entry point and passes them to a ViewModel
 * component builder. It also registers a fixed set of ViewModel class names as keys, each enabled,
 * and wraps the delegate factory.
 */
package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import di.ActivityComponentImpl
import di.ViewModelComponentBuilderImpl
import viewmodelkeys.ViewModelKeyMap
import dagger.hilt.EntryPoints
import java.util.Collections
import java.util.Objects

object ViewModelFactories {
    /**
     * 为 Activity 创建支持 Hilt 的 ViewModel 工厂实例
     */
    @JvmStatic
    fun createFactory(
        activity: ComponentActivity,
        delegateFactory: ViewModelProvider.Factory
    ): HiltViewModelFactory {
        // Casts the entry point to the concrete component, which gives access to both parent
        // components below.
        val entryPoint = EntryPoints.get(activity, ActivityEntryPoint::class.java) as ActivityComponentImpl
        val enabled = true
        // LinkedHashMap keeps the keys in insertion order, and the map is wrapped as unmodifiable
        // before use.
        val entries = LinkedHashMap<String, Boolean>()
        entries.put("com.belvinex.shared.viewmodel.AdViewModel", enabled)
        entries.put("com.belvinex.shared.viewmodel.BannerAdViewModel", enabled)
        entries.put("com.belvinex.shared.viewmodel.FeedAdViewModel", enabled)
        entries.put("com.belvinex.shared.viewmodel.InterstitialAdViewModel", enabled)
        entries.put("com.belvinex.shared.viewmodel.LauncherViewModel", enabled)
        entries.put("com.belvinex.shared.viewmodel.SplashAdViewModel", enabled)
        val map = if (entries.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(entries)
        val viewModelKeys = ViewModelKeyMap(map)
        val componentBuilder = ViewModelComponentBuilderImpl()
        // Both parent components must be set before the factory builds any ViewModel component.
        componentBuilder.singletonComponent = entryPoint.singletonComponent
        componentBuilder.activityRetainedComponent = entryPoint.activityRetainedComponent
        return HiltViewModelFactory(
            viewModelKeys,
            Objects.requireNonNull(delegateFactory),
            componentBuilder
        )
    }
}

/*
 * Hand-written Hilt view-model component. The builder accepts the saved-state handle and the
 * lifecycle without keeping either, then builds a component backed only by singletonComponent. The
 * component's map gives HiltViewModelFactory one Provider per view-model class. Each Provider
 * creates a new view model on every get, using singleton-scoped dependencies.
 */
package di

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.belvinex.shared.viewmodel.*
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import prefs.ConfigStore
import repository.AdRepository

class ViewModelComponentBuilderImpl : ViewModelComponentBuilder {
    /**
     * Must be assigned before build, or lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var singletonComponent: SingletonComponentImpl
    var activityRetainedComponent: ActivityRetainedComponent? = null

    /**
     * Returns this so builder calls can chain. The handle is dropped, so view models built here
     * never receive it.
     */
    override fun savedStateHandle(handle: SavedStateHandle) = this

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

    override fun build(): ViewModelComponent = ViewModelComponentImpl(singletonComponent)
}

private class ViewModelComponentImpl(private val singleton: SingletonComponentImpl) :
    ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Adapts a five-argument constructor reference into a Provider, so every ad view model gets
     * the same application, the repositories in csj, gdt, secondary order, and the config store.
     */
    private fun ad(make: (Application, AdRepository?, AdRepository?, AdRepository?, ConfigStore) -> ViewModel) =
        Provider { make(singleton.application, singleton.csjAdNetwork, singleton.gdtAdNetwork, singleton.secondaryAdNetwork, singleton.configStore) }

    /**
     * Keyed by view-model class. HiltViewModelFactory looks up the requested class here, so a
     * class with no entry is not created by this component.
     */
    private val viewModels = mapOf<Class<*>, Provider<ViewModel>>(
        AdViewModel::class.java to ad(::AdViewModel),
        BannerAdViewModel::class.java to ad(::BannerAdViewModel),
        FeedAdViewModel::class.java to ad(::FeedAdViewModel),
        InterstitialAdViewModel::class.java to ad(::InterstitialAdViewModel),
        LauncherViewModel::class.java to Provider { LauncherViewModel(singleton.consentRepository, singleton.consentRepository) },
        SplashAdViewModel::class.java to ad(::SplashAdViewModel),
    )

    override fun getHiltViewModelMap() = viewModels

    /**
     * No assisted-injection view models are provided.
     */
    override fun getHiltViewModelAssistedMap() = emptyMap<Class<*>, Any>()
}

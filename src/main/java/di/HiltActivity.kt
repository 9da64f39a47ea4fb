package di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.inject.activity.ActivityInjector
import app.viewmodel.ViewModelFactories
import com.lvxingetch.luyj.App
import dagger.hilt.internal.GeneratedComponentManager

abstract class HiltActivity(kind: Int) : AppCompatActivity(), GeneratedComponentManager<Any> {
    @JvmField var injected = false
    private val component by lazy { ActivityComponentImpl((application as App).singletonComponent) }

    init {
        addOnContextAvailableListener(ActivityInjector(this, kind))
    }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.createFactory(this, super.defaultViewModelProviderFactory)
}

package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * The ViewModelProvider.Factory the screens receive: each view model class is built by its
 * provider from the graph (DaggerAppComponent lists them).
 */
class ViewModelFactory(private val providers: Map<Class<out ViewModel>, Provider<out ViewModel>>) :
        ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass]
                ?: providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("No provider of $modelClass")
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}

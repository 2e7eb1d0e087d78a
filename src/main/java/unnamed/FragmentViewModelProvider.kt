/*
 * Picks where a fragment's view models live: the host activity when attached, so they are shared
 * with it, otherwise the fragment itself. The choice is recorded alongside the provider.
 */
package unnamed

import androidx.fragment.app.Fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.pelderio.shared.extensions.ViewModelProviderSource

fun Fragment.getProviderResource(factory: ViewModelProvider.Factory? = null) = activity?.let {
    ProviderResource(ViewModelProviderSource.HOST_ACTIVITY, ViewModelProviders.of(it, factory))
} ?: ProviderResource(ViewModelProviderSource.FRAGMENT, ViewModelProviders.of(this, factory))

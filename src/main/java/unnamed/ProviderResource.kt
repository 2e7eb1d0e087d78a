/*
 * Pairs a ViewModelProvider with the scope, activity or fragment, it was created for.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

import com.pelderio.shared.extensions.ViewModelProviderSource

data class ProviderResource(
    val source: ViewModelProviderSource,
    val provider: ViewModelProvider
)

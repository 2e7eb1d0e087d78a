package unnamed

import androidx.lifecycle.ViewModel

/**
 * Root of the mileage view models; each one clears its own subscriptions in onCleared.
 */
abstract class BaseViewModel : ViewModel()

package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The LiveData a view model publishes a result through, for its screen to observe.
 */
open class ResourceLiveData<T> : MutableLiveData<T>()

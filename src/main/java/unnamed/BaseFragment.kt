package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import dagger.android.support.AndroidSupportInjection

/**
 * Root of the app's AndroidX fragments. Most of them inject themselves in onAttach; the others
 * call [injectFragment] before using their injected fields.
 */
abstract class BaseFragment : Fragment() {

    /** Fills this fragment's injected fields from its host's fragment injector. */
    protected fun injectFragment() {
        AndroidSupportInjection.inject(this)
    }

    /** Observes [liveData] with [observer] for [owner], never registering the observer twice. */
    protected fun <T> reObserve(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.reObserve(owner, observer)
    }
}

/*
 * Localizes the fragments of one activity. Its fragment lifecycle callbacks are registered
 * recursively, so nested child fragments are included. When a fragment starts, its root view, if
 * it is a ViewGroup, is walked by the LayoutLocalizer.
 */
package unnamed

import androidx.fragment.app.Fragment
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

class FragmentLayoutBinder constructor(activity: BaseActivity, private val layoutIterator: LayoutLocalizer) {

    init {
        manage(activity)
    }

    private fun manage(activity: BaseActivity) {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                f.view?.let {
                    if(it is ViewGroup) {
                        layoutIterator.getLayouts(it)
                    }
                }
            }
        }, true)
    }
}

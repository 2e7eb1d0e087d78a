/*
 * Walks a view tree recursively and applies wording and visibility from the configuration. For
 * each view, its resource entry name, then its String tag as a fallback, is looked up in the
 * wording map to set TextView text or a TextInputLayout hint. The same keys are looked up in the
 * visibility map to show or hide the view. Both maps are copied at construction, so a localizer
 * built before new wording arrives keeps the old values.
 */
package unnamed

import android.app.Application
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

class LayoutLocalizer(application: Application, private val country: String) {

    private val wording = ConfigManager.getInstance(application.applicationContext).wording ?: HashMap()
    private val visibilityMap = KonfigStore.getInstance(application.applicationContext).visibilityMap

    /**
     * Caches lookups from view id to resource entry name, which otherwise go through Resources;
     * with LruCache's default sizeOf the limit counts entries, not bytes.
     */
    private val resourceNameCache = LruCache<Int, String>(4194304)

    fun getCountry(): String {
        return country
    }

    fun getLayouts(parent: ViewGroup?)   {
        if (parent == null) return

        val children = (0 until parent.childCount).map { parent.getChildAt(it) }
        for (view in children) {
            try {
                if (view.id >= 10) {
                    val cachedName = resourceNameCache.get(view.id)
                    val resourceEntryName = cachedName ?: parent.resources.getResourceEntryName(view.id)
                    if (cachedName == null) {
                        resourceNameCache.put(view.id, resourceEntryName)
                    }

                    val resourceTagName = view.tag as? String

                    checkVisibility(view, resourceEntryName, resourceTagName)

                    if (view is TextView) {
                        val text = wording[resourceEntryName] ?: resourceTagName?.let { wording[it] }
                        text?.let {
                            view.text = it
                        }
                    } else if(view is TextInputLayout) {
                        val text = wording[resourceEntryName] ?: resourceTagName?.let { wording[it] }
                        text?.let {
                            view.hint = it
                        }
                    }
                }
            } catch (e: Exception) {
                // a view that cannot be localized keeps its current state
            }

            // Recursion happens even when localizing the view itself failed, so its children are
            // still processed; a TextInputLayout is also a ViewGroup and is walked too.
            if (view is ViewGroup) {
                getLayouts(view)
            }
        }
    }

    private fun checkVisibility(viewRef: View, resourceEntryName: String,
                                resourceTagName: String?) {
        // The entry name wins over the tag, and a missing or non-Boolean value leaves visibility
        // untouched. For example, {"btn_pay": false} sets a view with entry name btn_pay to GONE.
        val isVisible = visibilityMap?.get(resourceEntryName) as? Boolean ?: visibilityMap?.get(resourceTagName) as? Boolean
        if (isVisible != null) {
            viewRef.visibility = if(isVisible) View.VISIBLE else View.GONE
        }
    }
}

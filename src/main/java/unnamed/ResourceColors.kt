package unnamed

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/** The colour of [colorRes], resolved without a theme. */
fun getColor(resources: Resources, @ColorRes colorRes: Int): Int = ResourcesCompat.getColor(resources, colorRes, null)

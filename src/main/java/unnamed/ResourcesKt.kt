package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** The colour of [id] in the current theme-less resources. */
fun getColor(resources: Resources, @ColorRes id: Int): Int = ResourcesCompat.getColor(resources, id, null)

/** The font [id] of res/font, or null when it can't be loaded. */
fun loadFont(context: Context, @FontRes id: Int): Typeface? = ResourcesCompat.getFont(context, id)

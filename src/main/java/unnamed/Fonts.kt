package unnamed

import android.content.Context
import com.accenture.bradeza.utils.FontUtils

/**
 * Loads the app's font resources once at start; later look-ups get them from the typeface cache
 * that ResourcesCompat keeps.
 */
object Fonts {

    @JvmStatic
    fun init(context: Context, config: FontConfig) {
        val appContext = context.applicationContext
        config.fonts.forEach { FontUtils.getTypeface(appContext, it) }
    }
}

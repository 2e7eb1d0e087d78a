package unnamed

import com.accenture.bradeza.utils.FontUtils

/**
 * Which of the app's fonts [Fonts.init] loads at start. The builder takes all of them.
 */
class FontConfig private constructor(val fonts: List<FontUtils.RenaultFont>) {

    class Builder {
        fun build(): FontConfig = FontConfig(FontUtils.RenaultFont.values().toList())
    }
}

package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat

/**
 * A text appearance span (colour, size, style) whose text is drawn in one of the app's font
 * resources; the appearance's text style (bold, italic) is applied to that font.
 */
class FontStyleSpan(context: Context, @StyleRes appearance: Int, @FontRes font: Int) :
    TextAppearanceSpan(context, appearance) {

    private val font: Typeface? = ResourcesCompat.getFont(context, font)

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        applyFont(ds)
    }

    override fun updateMeasureState(ds: TextPaint) {
        super.updateMeasureState(ds)
        applyFont(ds)
    }

    private fun applyFont(paint: TextPaint) {
        val typeface = font ?: return
        val style = paint.typeface?.style ?: Typeface.NORMAL
        paint.typeface = Typeface.create(typeface, style)
    }
}

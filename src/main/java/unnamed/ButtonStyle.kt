/*
 * Resolves a button background drawable and a text color from resources, chosen by the primary and
 * secondary flags; newInstance picks the resource pair and formatStyle loads both into a
 * ButtonStyle.
 */
package unnamed

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.accenture.bradeza.R

data class ButtonStyle(var background:Drawable?, var color:Int) {
    companion object ButtonStyleFactory {

        @JvmStatic
        fun newInstance(primary: Boolean, secondary: Boolean, resources: Resources): ButtonStyle = when {
            primary && secondary -> formatStyle(R.drawable.button_fill_white_black_border_w_ripple_effect, R.color.black, resources)
            primary && !secondary -> formatStyle(R.drawable.button_fill_blue_w_ripple_effect, com.pelderio.batteryui.R.color.white, resources)
            !primary && secondary -> formatStyle(R.drawable.button_fill_white_black_border_w_ripple_effect, R.color.black, resources)
            primary || secondary -> throw IllegalStateException("Invalid combinaison")
            else ->  formatStyle(R.drawable.button_fill_yellow_w_ripple_effect, R.color.black, resources)
        }

        @JvmStatic
        private fun formatStyle(id: Int, value: Int, resources: Resources): ButtonStyle {
            val drawable = resources.getDrawable(id, null)
            val colorStr = resources.getColor(value)

            return ButtonStyle(drawable, colorStr)
        }
    }
}

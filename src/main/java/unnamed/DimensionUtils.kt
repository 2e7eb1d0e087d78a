package unnamed

import android.content.Context
import android.util.TypedValue

object DimensionUtils {

    /** [dp] density-independent pixels as whole pixels on [context]'s screen. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}

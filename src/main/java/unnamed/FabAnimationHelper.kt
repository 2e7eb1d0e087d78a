/*
 * Starts the refresh animation on a floating action button. If the button's current drawable is
 * not animated, the animated refresh drawable is installed first, and an animation that is already
 * running is left alone.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import androidx.core.content.ContextCompat
import com.accenture.myrenault.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

object FabAnimationHelper {

    @JvmStatic
    fun triggerAnimation(floatingActionButton: FloatingActionButton, context: Context) {
        val drawable = floatingActionButton.drawable
        if (drawable !is AnimatedVectorDrawable) {
            (ContextCompat.getDrawable(context, R.drawable.ic_refresh) as AnimatedVectorDrawable)
                    .also {
                        // The drawable is set on the button before start, so the animation plays
                        // on the button itself.
                        floatingActionButton.setImageDrawable(it)
                        if (!it.isRunning) it.start()
                    }
        } else if (!drawable.isRunning) {
            drawable.start()
        }
    }
}

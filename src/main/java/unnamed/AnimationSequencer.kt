/*
 * Plays a list of Lottie animation resources back to back on one view. start() rewinds to the
 * first resource, gives only that one the caller's repeat count, and installs a single listener.
 * On each end, that listener loads and plays the next resource with no repeats, and after the last
 * it tells the optional OnSequenceEndListener. next() zeroes the view's repeat count; pause,
 * resume and cancel pass straight to the view.
 */
package unnamed

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class AnimationSequencer constructor(private val lottieView: LottieAnimationView, vararg animations:Int) {
    var currentAnimation = 0
    val animations = animations
    var listener: OnSequenceEndListener? = null
    private var animatorListener: Animator.AnimatorListener? = null

    fun start(repeatCount: Int) {
        if (animations.size == 0) return
        // The previous run's listener is removed before cancelAnimation, so restarting never
        // leaves two listeners advancing the sequence.
        animatorListener?.let { lottieView.removeAnimatorListener(it) }
        currentAnimation = 0
        lottieView.cancelAnimation()

        lottieView.setAnimation(animations[currentAnimation])
        lottieView.repeatCount = repeatCount
        val newListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // With three resources, the ends at index 0 and 1 advance the sequence; the end at
                // index 2 notifies listener instead.
                if (currentAnimation < animations.size - 1) {
                    currentAnimation++
                    lottieView.setAnimation(animations[currentAnimation])
                    lottieView.repeatCount = 0
                    lottieView.playAnimation()
                } else listener?.onSequenceEnd(this@AnimationSequencer)
            }
        }
        animatorListener = newListener
        lottieView.addAnimatorListener(newListener)

        lottieView.playAnimation()
    }

    fun next()  {
        lottieView.repeatCount = 0
    }

    fun pause() {
        lottieView.pauseAnimation()
    }
    fun resume() {
        lottieView.resumeAnimation()
    }
    fun cancel() {lottieView.cancelAnimation()}

    interface OnSequenceEndListener {
        fun onSequenceEnd(sequencer: AnimationSequencer?)
    }
}

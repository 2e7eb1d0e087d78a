// Stand-in for SimpleRatingBar's ScaleRatingBar (1.4.x API): a BaseRatingBar whose newly filled
// stars grow from half size to full size.
package com.willy.ratingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    private static final long GROW_MILLIS = 150;

    /** Stars from this index (inclusive) to growEnd (exclusive) are growing. */
    private int growStart;
    private int growEnd;
    private float growth = 1f;
    private ValueAnimator animator;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onRatingChanged(float oldRating, float newRating) {
        if (newRating <= oldRating) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        growStart = (int) oldRating;
        growEnd = (int) Math.ceil(newRating);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(GROW_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                growth = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        growth = 0f;
        animator.start();
    }

    @Override
    float starScale(int index) {
        return index >= growStart && index < growEnd ? 0.5f + 0.5f * growth : 1f;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}

/*
 * Combines a bell image, its clapper and a CircleView count badge, all inflated from the
 * shakingbell layout. The constructor sets up rotate and translate animations and a scaling
 * animator for the badge. setMessageNum shows the badge only for positive counts and passes the
 * count on to it. It then plays that short animation, which scales the badge up.
 */
package com.accenture.bradeza.widget.shakingbell;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.accenture.bradeza.R;

import unnamed.ElasticInterpolator;

public class ShakingBell extends FrameLayout {

    ImageView waistView;
    ImageView clapperView;
    ValueAnimator bellAnimator;
    Animation rotateAnimation;
    Animation translateAnimation;
    private CircleView circleView;

    public ShakingBell(Context context) {
        this(context, null);
    }

    public ShakingBell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakingBell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the inflated layout to this view, so the three findViewById calls below must
        // match ids in that layout or they return null.
        LayoutInflater.from(getContext()).inflate(R.layout.shakingbell, this, true);
        waistView = findViewById(R.id.iv_bell_waist);
        clapperView = findViewById(R.id.iv_bell_clapper);
        circleView = findViewById(R.id.circleView);

        // Swings by up to 20 degrees counter-clockwise about a pivot at half the width and 30% of
        // the height, over 500 ms.
        rotateAnimation = new RotateAnimation(0, -20, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.3f);
        rotateAnimation.setInterpolator(new ElasticInterpolator());
        rotateAnimation.setDuration(500);

        // Shifts 20 pixels to the right, beginning 100 ms after start and lasting 500 ms.
        translateAnimation = new TranslateAnimation(0,20,0,0);
        translateAnimation.setInterpolator(new ElasticInterpolator());
        translateAnimation.setDuration(500);
        translateAnimation.setStartOffset(100);

        // With a single value, the animator runs from 0 to 1, and the overshoot interpolator
        // briefly pushes the value past 1 before it settles.
        bellAnimator = ValueAnimator.ofFloat(1);
        bellAnimator.setDuration(300);
        bellAnimator.setInterpolator(new OvershootInterpolator());
        bellAnimator.setStartDelay(100);
        bellAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same animated value goes to both axes so the badge grows evenly about its
                // pivot.
                circleView.setScaleX((Float) animation.getAnimatedValue());
                circleView.setScaleY((Float) animation.getAnimatedValue());
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setMessageNum(int messageNum) {
        // A count of zero or less hides the badge but keeps its space, because INVISIBLE views
        // still take part in layout; the animator restarts either way.
        circleView.setVisibility(messageNum > 0 ? View.VISIBLE : View.INVISIBLE);
        circleView.setMessageNum(messageNum);
        bellAnimator.start();
    }

}

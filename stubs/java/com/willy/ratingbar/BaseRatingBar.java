// Stand-in for SimpleRatingBar's BaseRatingBar (1.4.x API): a row of five stars the user taps or
// drags across to give a rating in whole stars.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars; the rating goes from 0 to 5 in steps of one star. Filled stars take the theme's
 * accent colour, the others a light grey.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;
    private static final float STEP = 1f;
    private static final int DEFAULT_STAR_DP = 32;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int defaultStarSize;

    private float rating;
    private int starPadding;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultStarSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_STAR_DP, context.getResources().getDisplayMetrics()));
        TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        filledPaint.setColor(theme.getColor(0, 0xFFFFC107));
        theme.recycle();
        emptyPaint.setColor(0xFFD6D6D6);
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    /** Space in pixels on each side of every star. */
    public void setStarPadding(int starPadding) {
        this.starPadding = Math.max(0, starPadding);
        requestLayout();
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** Called when the rating changes, before the listener; subclasses animate the change. */
    void onRatingChanged(float oldRating, float newRating) {
    }

    /** Scale of the star at {@code index} when drawn; 1 is its full size. */
    float starScale(int index) {
        return 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + NUM_STARS * (defaultStarSize + 2 * starPadding);
        int height = getPaddingTop() + getPaddingBottom() + defaultStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float cellWidth() {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        return available / NUM_STARS;
    }

    private float starSize() {
        float byWidth = cellWidth() - 2 * starPadding;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float cell = cellWidth();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float centerX = getPaddingLeft() + cell * i + cell / 2f;
            float scale = starScale(i);
            starPath(centerX, centerY, size / 2f * scale);
            boolean filled = rating >= i + 1;
            canvas.drawPath(star, filled ? filledPaint : emptyPaint);
        }
    }

    /** A five-pointed star centred on (cx, cy) with outer radius r, point up. */
    private void starPath(float cx, float cy, float r) {
        star.reset();
        float inner = r * 0.4f;
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float radius = point % 2 == 0 ? r : inner;
            float x = cx + (float) (Math.cos(angle) * radius);
            float y = cy + (float) (Math.sin(angle) * radius);
            if (point == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setRatingFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                setRatingFromTouch(event.getX());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The star under x, counted from 1; left of the first star is 0, right of the last is 5. */
    private void setRatingFromTouch(float x) {
        float cell = cellWidth();
        if (cell <= 0) {
            return;
        }
        float stars = (x - getPaddingLeft()) / cell;
        float stepped = (float) Math.ceil(stars / STEP) * STEP;
        float newRating = Math.max(0f, Math.min(NUM_STARS, stepped));
        if (newRating == rating) {
            return;
        }
        float oldRating = rating;
        rating = newRating;
        onRatingChanged(oldRating, newRating);
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, newRating);
        }
    }
}

/*
 * Draws a half-circle gauge: a background arc with a fixed 180° sweep, and a foreground arc whose
 * sweep is progress/max of 360°, painted with a sweep gradient. Styled attributes set the starting
 * colours, widths, max, progress and starting angle. Every setter ends in invalidate, which this
 * view overrides to rebuild both paints from the current fields before redrawing. animateGradient
 * animates progress through an ObjectAnimator and starts a looping colour animator that swaps in a
 * new gradient on each frame. That loop is cancelled on detach and restarted on attach. Colours,
 * widths, max, starting angle and progress are saved and restored through a Bundle.
 */
package com.accenture.bradeza.features.displayBatteryStatus;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.accenture.bradeza.R;

import unnamed.DimensionUtils;

public class GaugeProgress
extends View
{
    private final int defaultFinishedColor;
    private final int defaultUnfinishedColor;
    private final int defaultMax;
    private final int defaultStartingDegree;
    private final float defaultStrokeWidth;
    private final int defaultSize;
    /**
     * Both paints are recreated by initPaints on every invalidate, so changing these fields
     * directly has no effect until then.
     */
    private Paint finishedPaint;
    private Paint unfinishedPaint;
    /**
     * This rectangle is reused on every draw to avoid allocating in onDraw.
     */
    private RectF arcBounds = new RectF();
    /**
     * setProgress wraps values above max by modulo.
     */
    private float progress = 0.0f;
    private int startingDegree;
    private int max;
    private boolean showText;
    private int finishedStrokeColor;
    private int unfinishedStrokeColor;
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;
    /**
     * Only the finished paint uses this alpha.
     */
    private int alpha = 255;
    /**
     * This stays null until setGradientAnim is called; until then the finished arc uses its plain
     * colour.
     */
    private SweepGradient gradient;
    private ValueAnimator gradientAnimator;

    public GaugeProgress(Context context) {
        this(context, null);
    }

    public GaugeProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GaugeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.defaultFinishedColor = Color.BLACK;
        this.defaultUnfinishedColor = Color.DKGRAY;
        this.defaultMax = 100;
        this.defaultStartingDegree = 0;
        this.defaultSize = DimensionUtils.dp2px(context, 100.0f);
        this.defaultStrokeWidth = 22.0f;
        // Attributes are read by raw index, so each index must match the entry order in
        // R.styleable.GaugeProgress.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GaugeProgress, defStyleAttr, 0);
        this.finishedStrokeColor = attributes.getColor(1, -16777216);
        this.unfinishedStrokeColor = attributes.getColor(5, -12303292);
        // setMax runs before setProgress, so the wrap check compares against the styled max.
        this.setMax(attributes.getInt(3, 100));
        this.setProgress(attributes.getFloat(4, 0.0f));
        this.finishedStrokeWidth = attributes.getDimension(2, 22.0f);
        this.unfinishedStrokeWidth = attributes.getDimension(6, 22.0f);
        this.startingDegree = attributes.getInt(0, 0);
        attributes.recycle();
        // The setter calls above already rebuilt the paints through invalidate, but before the
        // widths were read, so the paints are built again here from the final values.
        this.initPaints();
    }

    private void initPaints() {
        this.finishedPaint = new Paint();
        this.finishedPaint.setColor(this.finishedStrokeColor);
        this.finishedPaint.setAlpha(this.alpha);
        this.finishedPaint.setStyle(Paint.Style.STROKE);
        this.finishedPaint.setAntiAlias(true);
        this.finishedPaint.setStrokeWidth(this.finishedStrokeWidth);
        // Only the foreground arc gets round end caps; the background arc keeps the default caps.
        this.finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        this.finishedPaint.setStyle(Paint.Style.STROKE);
        this.unfinishedPaint = new Paint();
        this.unfinishedPaint.setColor(this.unfinishedStrokeColor);
        this.unfinishedPaint.setStrokeWidth(this.unfinishedStrokeWidth);
        this.unfinishedPaint.setStyle(Paint.Style.STROKE);
        this.unfinishedPaint.setAntiAlias(true);
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        this.invalidate();
    }

    @Override
    public void invalidate() {
        // Rebuilding the paints here makes every setter, and every gradient frame, apply its
        // change on the next draw.
        this.initPaints();
        super.invalidate();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public float getFinishedStrokeWidth() {
        return this.finishedStrokeWidth;
    }

    public void setFinishedStrokeWidth(float finishedStrokeWidth) {
        this.finishedStrokeWidth = finishedStrokeWidth;
        this.invalidate();
    }

    public float getUnfinishedStrokeWidth() {
        return this.unfinishedStrokeWidth;
    }

    public void setUnfinishedStrokeWidth(float unfinishedStrokeWidth) {
        this.unfinishedStrokeWidth = unfinishedStrokeWidth;
        this.invalidate();
    }

    private float getProgressAngle() {
        // For example, progress 50 with max 100 gives 50 / 100 × 360 = 180°, which fills the
        // half-circle background.
        return this.getProgress() / (float)this.max * 360.0f;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // With max 100, a progress of 130 becomes 30. Exactly 100 is not above max, so it stays
        // 100.
        if (this.progress > (float)this.getMax()) {
            this.progress %= (float)this.getMax();
        }
        this.invalidate();
    }

    public int getMax() {
        return this.max;
    }

    public void setMax(int max) {
        // Zero or negative values are ignored and the previous max is kept.
        if (max > 0) {
            this.max = max;
            this.invalidate();
        }
    }

    public int getFinishedStrokeColor() {
        return this.finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        this.invalidate();
    }

    public int getUnfinishedStrokeColor() {
        return this.unfinishedStrokeColor;
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        this.invalidate();
    }

    public int getStartingDegree() {
        return this.startingDegree;
    }

    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is the smaller of half the width and the full height, and half the width uses
        // integer division. For width 400 and height 150, radius 150 gives bounds 50, 0, 350, 300.
        // The circle's centre sits on the bottom edge, so only its upper half lies inside the
        // view.
        float radius = this.getWidth() / 2 < this.getHeight() ? this.getWidth() / 2 : this.getHeight();
        float leftBound = this.getWidth() / 2 - radius < 0.0f ? 0.0f : this.getWidth() / 2 - radius;
        float upperBound = this.getHeight() - radius < 0.0f ? 0.0f : this.getHeight() - radius;
        float rightBound = this.getWidth() / 2 + radius > (float)this.getWidth() ? (float)this.getWidth() : this.getWidth() / 2 + radius;
        float lowerBound = this.getHeight() + radius;
        // Each side is pulled inward by half the finished stroke width, so the thick stroke is not
        // clipped at the bounds.
        this.arcBounds.set(leftBound + this.getFinishedStrokeWidth() / 2.0f, upperBound + this.getFinishedStrokeWidth() / 2.0f, rightBound - this.getFinishedStrokeWidth() / 2.0f, lowerBound - this.getFinishedStrokeWidth() / 2.0f);
        this.finishedPaint.setShader(this.gradient);
        // The background always sweeps 180° whatever the max, so the foreground only matches it at
        // half of max.
        canvas.drawArc(this.arcBounds, (float)this.getStartingDegree(), 180.0f, false, this.unfinishedPaint);
        canvas.drawArc(this.arcBounds, (float)this.getStartingDegree(), this.getProgressAngle(), false, this.finishedPaint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is nested under its own key so that onRestoreInstanceState can hand
        // it back to super.
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putInt("finished_stroke_color", this.getFinishedStrokeColor());
        bundle.putInt("unfinished_stroke_color", this.getUnfinishedStrokeColor());
        bundle.putInt("max", this.getMax());
        bundle.putInt("starting_degree", this.getStartingDegree());
        bundle.putFloat("progress", this.getProgress());
        bundle.putFloat("finished_stroke_width", this.getFinishedStrokeWidth());
        bundle.putFloat("unfinished_stroke_width", this.getUnfinishedStrokeWidth());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle)state;
            this.finishedStrokeColor = bundle.getInt("finished_stroke_color");
            this.unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");
            this.finishedStrokeWidth = bundle.getFloat("finished_stroke_width");
            this.unfinishedStrokeWidth = bundle.getFloat("unfinished_stroke_width");
            // Colours and widths are assigned directly above, so the paints are rebuilt here to
            // pick them up.
            this.initPaints();
            // max is restored before progress so that the wrap in setProgress uses the restored
            // max.
            this.setMax(bundle.getInt("max"));
            this.setStartingDegree(bundle.getInt("starting_degree"));
            this.setProgress(bundle.getFloat("progress"));
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    public final void animateGradient(int color1, int color2, float progress) {
        // ObjectAnimator drives setProgress by its property name, animating from the current value
        // to half the target over one second. A target of 100 with max 100 ends at 50, which is a
        // full 180° half-circle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress / 2.0f);
        animator.setDuration(1000L);
        animator.start();
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // Cancelling the previous loop first leaves only one colour animator updating the
        // gradient.
        if (this.gradientAnimator != null) {
            this.gradientAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
        this.gradientAnimator = valueAnimator;
        valueAnimator.setDuration(1000L);
        // The colours swing back and forth every second.
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addUpdateListener(animation -> this.updateGradient(argbEvaluator, color1, color2, animation));
        valueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the loop, so it is started again when the view returns to a window.
        if (this.gradientAnimator != null && !this.gradientAnimator.isStarted()) {
            this.gradientAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.gradientAnimator != null) {
            this.gradientAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void updateGradient(ArgbEvaluator argbEvaluator, int color1, int color2, ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        // The two colours are mirror images. At fraction 0 the stops are color1,color2 repeated
        // three times, and at fraction 1 they are color2,color1, so the bands appear to swap.
        int startColor = (Integer)argbEvaluator.evaluate(fraction, color1, color2);
        int endColor = (Integer)argbEvaluator.evaluate(fraction, color2, color1);
        int[] colors = new int[]{startColor, endColor, startColor, endColor, startColor, endColor};
        // With null positions the six stops are spread evenly around a centre at the view's
        // top-left corner (0, 0).
        this.setGradientAnim(new SweepGradient(0.0f, 0.0f, colors, null));
    }

    public void setGradientAnim(SweepGradient gradient) {
        this.gradient = gradient;
        // Each new gradient triggers invalidate, which redraws the gauge on every animation frame.
        this.invalidate();
    }
}

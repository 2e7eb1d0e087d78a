// Stand-in for MPAndroidChart's BarChart (3.0.x API): a plain View that keeps its BarData and
// draws simple vertical bars with an x axis, optional y axes, a legend, value labels and a marker
// for the bar the user taps.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Each bar sits in a one-unit slot around its x value; the y range runs from the left axis's
 * minimum (or 0, or the lowest value if negative) to a tenth above the highest value. The axes
 * and legend are shown by default. A tap selects the nearest bar (when the data allows it): the
 * bar gets the data set's highlight overlay and the marker, if any, is drawn above it; a second
 * tap on it clears the selection. With scaling enabled, a double tap or a pinch zooms along x
 * and a drag then pans. The ranges follow the data when it is set and on notifyDataSetChanged.
 */
public class BarChart extends View {

    private static final float MAX_ZOOM = 20f;

    private final float density;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final LegendPainter legendPainter;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat numberFormat = new DecimalFormat("###,###,##0.#");
    private final RectF content = new RectF();
    private final GestureDetector gestures;
    private final ScaleGestureDetector pinches;

    private BarData data;
    private String noDataText = "No chart data available.";
    private MarkerView marker;
    private Highlight highlight;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleEnabled = true;
    private float phaseY = 1f;
    private ValueAnimator animator;

    /** Ranges shown, in data units, taken from the data by setData and notifyDataSetChanged. */
    private float xLow;
    private float xHigh = 1f;
    private float yLow;
    private float yHigh = 1f;
    /** Horizontal zoom (1 = everything shown) and pan in pixels (0 down to the zoomed overflow). */
    private float zoom = 1f;
    private float pan;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        legendPainter = new LegendPainter(density);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(Math.max(1f, density));
        labelPaint.setTextSize(10f * density);
        labelPaint.setColor(Color.BLACK);
        infoPaint.setTextSize(12f * density);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectAt(e.getX());
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapToZoomEnabled || !scaleEnabled) {
                    return false;
                }
                zoomAround(1.4f, e.getX());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom <= 1f) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPan(pan - distanceX);
                return true;
            }
        });
        pinches = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleEnabled) {
                    return false;
                }
                // Pinch zoom follows the whole gesture; otherwise only its horizontal spread counts.
                float factor = pinchZoom || detector.getPreviousSpanX() <= 0f
                        ? detector.getScaleFactor()
                        : detector.getCurrentSpanX() / detector.getPreviousSpanX();
                zoomAround(factor, detector.getFocusX());
                return true;
            }
        });
    }

    // ---- data ------------------------------------------------------------------------------

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Takes the ranges from the data again (after its values changed) and redraws. */
    public void notifyDataSetChanged() {
        highlight = null;
        if (data != null) {
            float slot = Math.max(0.5f, data.getBarWidth() / 2f);
            xLow = data.getXMin() - slot;
            xHigh = data.getXMax() + slot;
            yLow = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
            yHigh = Math.max(data.getYMax(), yLow);
            if (yHigh == yLow) {
                yHigh = yLow + 1f;
            }
            // A tenth of the range is left free above the highest bar, for its value or marker.
            yHigh += (yHigh - yLow) * 0.1f;
        }
        invalidate();
    }

    /** Text shown while there is no data; null or empty shows nothing. */
    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    /** Grows the bars from the bottom over {@code durationMillis}. */
    public void animateY(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    // ---- parts and settings ------------------------------------------------------------------

    public Description getDescription() {
        // This stub keeps the description but never draws it, unlike MPAndroidChart, which draws
        // an enabled description's text in the chart's bottom-right corner.
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    /** Whether each bar's slot is filled in grey behind the bar, up to the top of the chart. */
    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
        invalidate();
    }

    /** Whether the area behind the bars is filled in light grey. */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    /** Values are written over the bars only while there are fewer entries than this (times the zoom). */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
        invalidate();
    }

    /**
     * In this stub the flag only chooses how the zoom factor is read from the gesture, and the
     * chart is always zoomed along x alone. MPAndroidChart uses it to choose between scaling x and
     * y together and scaling them separately, and it can zoom along y as well.
     */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    /** Whether the chart can be zoomed at all (double tap, pinch). Disabling it resets the zoom. */
    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
        // Turning scaling off here also resets the zoom and the pan to the unzoomed view. In
        // MPAndroidChart the flag only stops further scaling, and the current viewport stays as it
        // is.
        if (!enabled) {
            zoom = 1f;
            pan = 0f;
            invalidate();
        }
    }

    // ---- touch -----------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        pinches.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    private void selectAt(float touchX) {
        if (data == null || !data.isHighlightEnabled()) {
            return;
        }
        float x = valueAtPixel(touchX);
        Highlight nearest = null;
        float bestDistance = 0.5f;
        for (int set = 0; set < data.getDataSetCount(); set++) {
            for (BarEntry entry : data.getDataSetByIndex(set).getValues()) {
                float distance = Math.abs(entry.getX() - x);
                if (distance <= bestDistance) {
                    bestDistance = distance;
                    nearest = new Highlight(entry.getX(), entry.getY(), set);
                }
            }
        }
        if (nearest != null && highlight != null && highlight.getX() == nearest.getX()
                && highlight.getDataSetIndex() == nearest.getDataSetIndex()) {
            nearest = null;
        }
        highlight = nearest;
        invalidate();
    }

    private void zoomAround(float factor, float focusX) {
        // The zoom is clamped to 1 through MAX_ZOOM and changes only x, so a double tap multiplies
        // the horizontal zoom by 1.4, e.g. from 1 to 1.4. MPAndroidChart's double tap scales both
        // axes by 1.4.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        float value = valueAtPixel(focusX);
        zoom = newZoom;
        // Keep the value under the focus where it was.
        float unzoomedOffset = (value - xLow) / (xHigh - xLow) * content.width() * zoom;
        setPan(focusX - content.left - unzoomedOffset);
    }

    private void setPan(float newPan) {
        clampPan(newPan);
        invalidate();
    }

    private void clampPan(float newPan) {
        float overflow = content.width() * (zoom - 1f);
        pan = Math.max(-overflow, Math.min(0f, newPan));
    }

    private float pixelX(float x) {
        return content.left + (x - xLow) / (xHigh - xLow) * content.width() * zoom + pan;
    }

    private float valueAtPixel(float px) {
        return xLow + (px - content.left - pan) / (content.width() * zoom) * (xHigh - xLow);
    }

    private float pixelY(float y) {
        return content.bottom - (y - yLow) / (yHigh - yLow) * content.height();
    }

    // ---- drawing ---------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            if (!TextUtils.isEmpty(noDataText)) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        legendPainter.clear();
        for (int set = 0; set < data.getDataSetCount(); set++) {
            BarDataSet dataSet = data.getDataSetByIndex(set);
            legendPainter.add(dataSet.getColors().get(0), dataSet.getLabel());
        }
        layoutContent(area);

        if (drawGridBackground) {
            barPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, barPaint);
        }
        drawYAxes(canvas);
        canvas.save();
        canvas.clipRect(content.left, area.top, content.right, area.bottom);
        drawXAxis(canvas);
        drawBars(canvas);
        canvas.restore();
        legendPainter.draw(canvas, legend, area);
        drawMarker(canvas);
    }

    /** Sets the content rectangle: the area less the legend, the x labels and the y labels. */
    private void layoutContent(RectF area) {
        content.set(area);
        float legendHeight = legendPainter.reservedHeight(legend, area.width());
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            content.top += legendHeight;
        } else {
            content.bottom -= legendHeight;
        }
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float labelHeight = metrics.descent - metrics.ascent + 4f * density;
        if (xAxis.isEnabled()) {
            labelPaint.setTypeface(xAxis.getTypeface());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                content.bottom -= labelHeight;
            } else {
                content.top += labelHeight;
            }
        }
        labelPaint.setTypeface(axisLeft.getTypeface());
        if (axisLeft.isEnabled()) {
            content.left += yLabelWidth() + 4f * density;
        }
        labelPaint.setTypeface(axisRight.getTypeface());
        if (axisRight.isEnabled()) {
            content.right -= yLabelWidth() + 4f * density;
        }
        if (content.width() < 1f) {
            content.right = content.left + 1f;
        }
        if (content.height() < 1f) {
            content.bottom = content.top + 1f;
        }
        clampPan(pan);
    }

    private float yLabelWidth() {
        return Math.max(labelPaint.measureText(numberFormat.format(yLow)),
                labelPaint.measureText(numberFormat.format(yHigh)));
    }

    private void drawYAxes(Canvas canvas) {
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        if (axisLeft.isDrawZeroLineEnabled() && yLow < 0f && yHigh > 0f) {
            float zero = pixelY(0f);
            canvas.drawLine(content.left, zero, content.right, zero, linePaint);
        }
    }

    /** Axis line plus five labels from the bottom to the top of the range, with grid lines. */
    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float edge = left ? content.left : content.right;
        canvas.drawLine(edge, content.top, edge, content.bottom, linePaint);
        float textX = left ? edge - 4f * density : edge + 4f * density;
        for (int step = 0; step <= 4; step++) {
            float value = yLow + (yHigh - yLow) * step / 4f;
            float y = pixelY(value);
            String text = axis.getValueFormatter() != null
                    ? axis.getValueFormatter().getFormattedValue(value, axis)
                    : numberFormat.format(value);
            canvas.drawText(text, textX, y + labelPaint.getTextSize() / 3f, labelPaint);
            if (left && axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
        }
        labelPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * One label under (or over) each bar position of the first data set, leaving out positions
     * closer than the granularity to the previous label; the formatter only ever gets those x.
     */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled() || data.getDataSetCount() == 0) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? content.bottom : content.top;
        canvas.drawLine(content.left, axisY, content.right, axisY, linePaint);
        labelPaint.setTypeface(xAxis.getTypeface());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float baseline = bottom ? content.bottom + 2f * density - metrics.ascent
                : content.top - 2f * density - metrics.descent;
        List<BarEntry> entries = data.getDataSetByIndex(0).getValues();
        float[] positions = new float[entries.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = entries.get(i).getX();
        }
        Arrays.sort(positions);
        float granularity = Math.max(0f, xAxis.getGranularity());
        float previous = Float.NaN;
        for (float x : positions) {
            if (!Float.isNaN(previous) && x - previous < Math.max(granularity, Float.MIN_VALUE)) {
                continue;
            }
            previous = x;
            float px = pixelX(x);
            String text = xAxis.getValueFormatter() != null
                    ? xAxis.getValueFormatter().getFormattedValue(x, xAxis)
                    : numberFormat.format(x);
            canvas.drawText(text, px, baseline, labelPaint);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, content.top, px, content.bottom, linePaint);
            }
        }
        labelPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawBars(Canvas canvas) {
        float base = Math.max(yLow, Math.min(0f, yHigh));
        float halfWidth = data.getBarWidth() / 2f;
        boolean drawValues = data.getEntryCount() < maxVisibleValueCount * zoom;
        labelPaint.setTypeface(null);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float labelSize = labelPaint.getTextSize();
        labelPaint.setTextSize(data.getValueTextSize() * density);
        for (int set = 0; set < data.getDataSetCount(); set++) {
            BarDataSet dataSet = data.getDataSetByIndex(set);
            List<Integer> colors = dataSet.getColors();
            List<BarEntry> entries = dataSet.getValues();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                float left = pixelX(entry.getX() - halfWidth);
                float right = pixelX(entry.getX() + halfWidth);
                float value = base + (Math.max(yLow, entry.getY()) - base) * phaseY;
                float top = Math.min(pixelY(value), pixelY(base));
                float bottom = Math.max(pixelY(value), pixelY(base));
                if (drawBarShadow) {
                    barPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, barPaint);
                }
                barPaint.setColor(colors.get(i % colors.size()));
                canvas.drawRect(left, top, right, bottom, barPaint);
                if (isHighlighted(entry, set)) {
                    barPaint.setColor(dataSet.getHighLightColor());
                    barPaint.setAlpha(dataSet.getHighLightAlpha());
                    canvas.drawRect(left, top, right, bottom, barPaint);
                    barPaint.setAlpha(255);
                }
                if (drawValues) {
                    canvas.drawText(numberFormat.format(entry.getY()), (left + right) / 2f,
                            top - 2f * density, labelPaint);
                }
            }
        }
        labelPaint.setTextSize(labelSize);
        labelPaint.setTextAlign(Paint.Align.LEFT);
    }

    private boolean isHighlighted(BarEntry entry, int set) {
        return highlight != null && highlight.getDataSetIndex() == set && highlight.getX() == entry.getX();
    }

    /** The marker goes at the top centre of the selected bar, moved by its offset, kept in view. */
    private void drawMarker(Canvas canvas) {
        if (marker == null || highlight == null || data == null
                || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        BarEntry selected = null;
        for (BarEntry entry : data.getDataSetByIndex(highlight.getDataSetIndex()).getValues()) {
            if (entry.getX() == highlight.getX()) {
                selected = entry;
                break;
            }
        }
        if (selected == null) {
            return;
        }
        float pointX = pixelX(selected.getX());
        if (pointX < content.left || pointX > content.right) {
            return;
        }
        float base = Math.max(yLow, Math.min(0f, yHigh));
        float pointY = pixelY(base + (Math.max(yLow, selected.getY()) - base) * phaseY);
        marker.refreshContent(selected, highlight);
        MPPointF offset = marker.getOffset();
        float left = pointX + offset.x;
        float top = pointY + offset.y;
        left = Math.max(0f, Math.min(left, getWidth() - marker.getWidth()));
        top = Math.max(0f, Math.min(top, getHeight() - marker.getHeight()));
        canvas.save();
        canvas.translate(left, top);
        marker.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}

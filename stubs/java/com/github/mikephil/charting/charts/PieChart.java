// Stand-in for MPAndroidChart's PieChart (3.0.x API): a plain View that keeps its PieData and draws
// it as slices of a disc or ring, with an optional legend and values; it can be turned by a drag
// and a slice selected by a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Slices share maxAngle degrees in proportion to their values, clockwise from rotationAngle
 * (0 = three o'clock). With the hole on, the centre (holeRadius percent of the radius) is left
 * open and filled with the hole colour, and a half-transparent white ring reaches out to
 * transparentCircleRadius percent. The entries carry no labels and no centre text is set by the
 * app, so the entry-label and centre-text settings are held but have nothing to style.
 */
public class PieChart extends View {

    private final float density;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final LegendPainter legendPainter;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat numberFormat = new DecimalFormat("###,###,##0.0");
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private final GestureDetector gestures;

    private PieData data;
    private Highlight highlight;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    private float centerTextOffsetX;
    private float centerTextOffsetY;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;

    /** Geometry of the last drawing, used to hit-test touches. */
    private float centerX;
    private float centerY;
    private float radius;
    private float touchStartAngle;
    private float rotationAtTouchStart;
    private boolean turning;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        legendPainter = new LegendPainter(density);
        // Values always use this 13dp black paint, whatever value text size or colour the data set
        // holds, unlike the library, which styles them from the data set.
        valuePaint.setTextSize(13f * density);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.CENTER);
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
                selectAt(e.getX(), e.getY());
                performClick();
                return true;
            }
        });
    }

    // ---- data and settings -----------------------------------------------------------------

    public void setData(PieData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Whether values are written as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
        invalidate();
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
        invalidate();
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
        invalidate();
    }

    /** Outer radius of the half-transparent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
        invalidate();
    }

    /** Whether a drag turns the pie. */
    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    /** Whether a tap selects the slice under it (the data must allow it too). */
    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    /** Degrees the whole pie spans, 90 to 360. */
    public float getMaxAngle() {
        return maxAngle;
    }

    public void setMaxAngle(float degrees) {
        this.maxAngle = Math.max(90f, Math.min(360f, degrees));
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float degrees) {
        this.rotationAngle = normalize(degrees);
        invalidate();
    }

    /** Offset in dp of the centre text (the app sets none). */
    public void setCenterTextOffset(float x, float y) {
        this.centerTextOffsetX = x;
        this.centerTextOffsetY = y;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        this.entryLabelTypeface = typeface;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        this.entryLabelTextSize = sizeDp;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    // ---- touch -----------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        gestures.onTouchEvent(event);
        if (rotationEnabled) {
            float angle = angleAt(event.getX(), event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartAngle = angle;
                    rotationAtTouchStart = rotationAngle;
                    turning = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!turning && Math.abs(normalizeSigned(angle - touchStartAngle)) > 2f) {
                        turning = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    if (turning) {
                        // The pie stops turning as soon as the finger lifts, unlike the library,
                        // which by default lets a flung pie slow down over further frames.
                        setRotationAngle(rotationAtTouchStart + angle - touchStartAngle);
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private void selectAt(float x, float y) {
        if (!highlightPerTapEnabled || data == null || !data.isHighlightEnabled() || turning) {
            return;
        }
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        int index = -1;
        if (distance <= radius && distance >= inner) {
            float fromStart = normalize(angleAt(x, y) - rotationAngle);
            float total = total();
            float start = 0f;
            List<PieEntry> entries = data.getDataSet().getValues();
            for (int i = 0; i < entries.size() && total > 0f; i++) {
                float sweep = Math.abs(entries.get(i).getY()) / total * maxAngle;
                if (fromStart >= start && fromStart < start + sweep) {
                    index = i;
                    break;
                }
                start += sweep;
            }
        }
        if (index < 0 || (highlight != null && (int) highlight.getX() == index)) {
            highlight = null;
        } else {
            highlight = new Highlight(index, data.getDataSet().getValues().get(index).getY(), 0);
        }
        invalidate();
    }

    /** Angle of (x, y) around the centre, degrees clockwise from three o'clock, 0 to 360. */
    private float angleAt(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)));
    }

    private static float normalize(float degrees) {
        float result = degrees % 360f;
        return result < 0f ? result + 360f : result;
    }

    private static float normalizeSigned(float degrees) {
        float result = normalize(degrees);
        return result > 180f ? result - 360f : result;
    }

    private float total() {
        float total = 0f;
        for (PieEntry entry : data.getDataSet().getValues()) {
            total += Math.abs(entry.getY());
        }
        return total;
    }

    // ---- drawing ---------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        legendPainter.clear();
        // The legend gets a single entry, the data set's label with its first colour, unlike the
        // library, which lists one entry per slice with that entry's label and then adds the set's
        // label.
        legendPainter.add(dataSet.getColors().get(0), dataSet.getLabel());
        RectF content = new RectF(area);
        float legendHeight = legendPainter.reservedHeight(legend, area.width());
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            content.top += legendHeight;
        } else {
            content.bottom -= legendHeight;
        }

        float shift = dataSet.getSelectionShift() * density;
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        float inner = drawHole ? radius * Math.max(0f, Math.min(100f, holeRadius)) / 100f : 0f;
        float total = total();
        List<PieEntry> entries = dataSet.getValues();
        List<Integer> colors = dataSet.getColors();
        float gap = radius > 0f ? (float) Math.toDegrees(dataSet.getSliceSpace() * density / radius) : 0f;

        float start = rotationAngle;
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            float sweep = Math.abs(entries.get(i).getY()) / total * maxAngle;
            boolean selected = highlight != null && (int) highlight.getX() == i;
            float outer = selected ? radius + shift : radius;
            float drawnSweep = entries.size() > 1 ? sweep - gap : sweep;
            if (drawnSweep > 0f) {
                slicePaint.setColor(colors.get(i % colors.size()));
                sliceShape(start + (sweep - drawnSweep) / 2f, drawnSweep, inner, outer);
                canvas.drawPath(path, slicePaint);
            }
            start += sweep;
        }

        if (drawHole) {
            float ring = radius * Math.max(0f, Math.min(100f, transparentCircleRadius)) / 100f;
            if (ring > inner) {
                slicePaint.setColor(Color.argb(100, 255, 255, 255));
                path.reset();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addCircle(centerX, centerY, ring, Path.Direction.CW);
                path.addCircle(centerX, centerY, inner, Path.Direction.CW);
                canvas.drawPath(path, slicePaint);
                path.setFillType(Path.FillType.WINDING);
            }
            if (Color.alpha(holeColor) > 0 && inner > 0f) {
                slicePaint.setColor(holeColor);
                canvas.drawCircle(centerX, centerY, inner, slicePaint);
            }
        }

        if (dataSet.isDrawValuesEnabled()) {
            drawValues(canvas, entries, total, inner);
        }
        // The Description is only returned by its getter and is never drawn here, unlike the
        // library, which paints its text near the bottom-right corner when it is enabled.
        legendPainter.draw(canvas, legend, area);
    }

    /** A wedge (no hole) or ring segment from {@code start} over {@code sweep} degrees. */
    private void sliceShape(float start, float sweep, float inner, float outer) {
        path.reset();
        oval.set(centerX - outer, centerY - outer, centerX + outer, centerY + outer);
        if (sweep >= 360f) {
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(centerX, centerY, outer, Path.Direction.CW);
            if (inner > 0f) {
                path.addCircle(centerX, centerY, inner, Path.Direction.CW);
            }
            return;
        }
        path.setFillType(Path.FillType.WINDING);
        if (inner > 0f) {
            path.arcTo(oval, start, sweep, true);
            oval.set(centerX - inner, centerY - inner, centerX + inner, centerY + inner);
            path.arcTo(oval, start + sweep, -sweep, false);
        } else {
            path.moveTo(centerX, centerY);
            path.arcTo(oval, start, sweep, false);
        }
        path.close();
    }

    /** Each value in the middle of its slice, as a percentage when percent values are on. */
    private void drawValues(Canvas canvas, List<PieEntry> entries, float total, float inner) {
        float start = rotationAngle;
        float textRadius = inner > 0f ? (inner + radius) / 2f : radius * 0.65f;
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getY()) / total * maxAngle;
            float value = usePercentValues ? Math.abs(entry.getY()) / total * 100f : entry.getY();
            String text;
            if (data.getValueFormatter() != null) {
                text = data.getValueFormatter().getFormattedValue(value, entry, 0);
            } else {
                text = numberFormat.format(value) + (usePercentValues ? " %" : "");
            }
            double middle = Math.toRadians(start + sweep / 2f);
            float x = centerX + (float) Math.cos(middle) * textRadius;
            float y = centerY + (float) Math.sin(middle) * textRadius + valuePaint.getTextSize() / 3f;
            canvas.drawText(text, x, y, valuePaint);
            start += sweep;
        }
    }
}

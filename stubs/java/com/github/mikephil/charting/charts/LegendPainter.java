// Part of the stand-in for MPAndroidChart's charts (3.0.x API), not library API: lays out and
// draws a chart's Legend for BarChart and PieChart.
package com.github.mikephil.charting.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.Legend;

import java.util.ArrayList;
import java.util.List;

final class LegendPainter {

    private static final float FORM_DP = 8f;
    private static final float FORM_TO_TEXT_DP = 4f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final List<Integer> colors = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();

    LegendPainter(float density) {
        this.density = density;
        // Legend text here is always 10dp black, whatever text size or colour is set on the
        // Legend, unlike the library, which takes both from the Legend.
        textPaint.setTextSize(10f * density);
        textPaint.setColor(0xFF000000);
    }

    /** Starts a new set of entries; entries without a label are not shown. */
    void clear() {
        colors.clear();
        labels.clear();
    }

    void add(int color, String label) {
        if (label != null && !label.isEmpty()) {
            colors.add(color);
            labels.add(label);
        }
    }

    /** Height the legend takes from the chart's content, 0 when disabled, empty or drawn inside. */
    float reservedHeight(Legend legend, float width) {
        if (!legend.isEnabled() || labels.isEmpty() || legend.isDrawInsideEnabled()) {
            return 0f;
        }
        return blockHeight(legend, rows(legend, width).size()) + legend.getYOffset() * density;
    }

    void draw(Canvas canvas, Legend legend, RectF area) {
        if (!legend.isEnabled() || labels.isEmpty()) {
            return;
        }
        List<List<Integer>> rows = rows(legend, area.width());
        float lineHeight = lineHeight();
        float ySpace = legend.getYEntrySpace() * density;
        float top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? area.top + legend.getYOffset() * density
                : area.bottom - legend.getYOffset() * density - blockHeight(legend, rows.size());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float form = FORM_DP * density;
        for (List<Integer> row : rows) {
            // Every alignment other than CENTER, RIGHT included, starts rows at the left edge in
            // this stub, unlike the library, which right-aligns rows for RIGHT.
            float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                    ? area.centerX() - rowWidth(legend, row) / 2f
                    : area.left;
            float centerY = top + lineHeight / 2f;
            for (int index : row) {
                formPaint.setColor(colors.get(index));
                // Each form is an 8dp square whatever form shape or size the Legend holds, unlike
                // the library, which can also draw circles, lines or no form.
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, formPaint);
                float textX = x + form + FORM_TO_TEXT_DP * density;
                float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(labels.get(index), textX, baseline, textPaint);
                x += entryWidth(index) + legend.getXEntrySpace() * density;
            }
            top += lineHeight + ySpace;
        }
    }

    private List<List<Integer>> rows(Legend legend, float width) {
        List<List<Integer>> rows = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float used = 0f;
        float xSpace = legend.getXEntrySpace() * density;
        for (int i = 0; i < labels.size(); i++) {
            float needed = entryWidth(i) + (row.isEmpty() ? 0f : xSpace);
            boolean newRow = legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    || (used + needed > width);
            if (!row.isEmpty() && newRow) {
                rows.add(row);
                row = new ArrayList<>();
                used = 0f;
                needed = entryWidth(i);
            }
            row.add(i);
            used += needed;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private float rowWidth(Legend legend, List<Integer> row) {
        float width = 0f;
        for (int index : row) {
            width += entryWidth(index);
        }
        return width + Math.max(0, row.size() - 1) * legend.getXEntrySpace() * density;
    }

    private float blockHeight(Legend legend, int rowCount) {
        return rowCount * lineHeight() + Math.max(0, rowCount - 1) * legend.getYEntrySpace() * density;
    }

    private float entryWidth(int index) {
        return (FORM_DP + FORM_TO_TEXT_DP) * density + textPaint.measureText(labels.get(index));
    }

    private float lineHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return Math.max(FORM_DP * density, metrics.descent - metrics.ascent);
    }
}

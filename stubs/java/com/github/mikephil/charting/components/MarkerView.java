// Stand-in for MPAndroidChart's MarkerView (3.0.x API): a layout a chart draws next to the selected
// entry; subclasses fill it in refreshContent and place it with getOffset.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout {

    private WeakReference<View> chartView;

    /** Inflates {@code layoutResource} into this view. */
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    /**
     * Called by the chart before it draws the marker for {@code e}. Subclasses update their
     * views, then call this, which measures and lays out the marker at its new size.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    /** Where the marker's top-left corner goes, relative to the selected point; (0, 0) here. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /** The chart this marker belongs to (held weakly). */
    public View getChartView() {
        return chartView == null ? null : chartView.get();
    }

    public void setChartView(View chart) {
        this.chartView = new WeakReference<>(chart);
    }

    private void measureAndLayout() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}

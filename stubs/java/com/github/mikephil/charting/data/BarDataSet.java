// Stand-in for MPAndroidChart's BarDataSet (3.0.x API): the bars of one series, with their colours
// and the look of a selected bar.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** After setValues, call the BarData's notifyDataChanged so its bounds follow. */
public class BarDataSet {

    private final String label;
    private List<BarEntry> values;
    private List<Integer> colors = Collections.singletonList(0xFF8CEAFF);
    private boolean drawIcons = true;
    private int highLightColor = 0xFFFFBB73;
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
    }

    /** The name shown in the legend. */
    public String getLabel() {
        return label;
    }

    /** Bar entries carry no icons here, so the flag is kept only. */
    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    /** The bars take these colours in turn. */
    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        if (!list.isEmpty()) {
            this.colors = list;
        }
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** Colour of the overlay drawn on a selected bar. */
    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    /** Opacity (0-255) of the overlay drawn on a selected bar. */
    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        this.highLightAlpha = Math.max(0, Math.min(255, alpha));
    }
}

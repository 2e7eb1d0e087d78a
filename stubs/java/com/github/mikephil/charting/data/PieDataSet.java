// Stand-in for MPAndroidChart's PieDataSet (3.0.x API): the slices of a pie, with their colours,
// the gap between them and how far a selected slice stands out.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieDataSet {

    private final String label;
    private final List<PieEntry> values;
    private List<Integer> colors = Collections.singletonList(0xFF8CEAFF);
    private boolean drawIcons = true;
    private boolean drawValues = true;
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values == null ? new ArrayList<PieEntry>() : values;
        this.label = label;
    }

    public List<PieEntry> getValues() {
        return values;
    }

    /** The name shown in the legend. */
    public String getLabel() {
        return label;
    }

    /** Pie entries carry no icons here, so the flag is kept only. */
    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    /** Whether each slice shows its value. */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Gap between slices in dp, 0 to 20. */
    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float spaceDp) {
        this.sliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    /** How far in dp a selected slice reaches beyond the others. */
    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float shiftDp) {
        this.selectionShift = Math.max(0f, shiftDp);
    }

    /** The slices take these colours in turn. */
    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            this.colors = new ArrayList<>(colors);
        }
    }
}

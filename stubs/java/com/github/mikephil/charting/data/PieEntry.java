// Stand-in for MPAndroidChart's PieEntry (3.0.x API): the value of one pie slice (held as y).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }
}

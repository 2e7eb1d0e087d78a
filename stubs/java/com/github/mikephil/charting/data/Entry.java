// Stand-in for MPAndroidChart's Entry (3.0.x API): one data point, a value y at position x.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    protected Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

// Stand-in for MPAndroidChart's Description (3.0.x API): the chart's caption. The app sets no
// caption text, so only whether it is shown is held.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for MPAndroidChart's IValueFormatter (3.0.x API, reduced: the view-port argument is
// left out): turns an entry's value into the text drawn on the chart.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}

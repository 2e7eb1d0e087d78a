/*
 * Chart marker that shows the highlighted entry's y value as a mileage label, floating centred
 * above the touched point. refreshContent sets the text before the base class measures and lays
 * out the marker.
 */
package com.accenture.bradeza.ui.barchart;

import android.content.Context;
import android.widget.TextView;

import com.accenture.bradeza.R;
import com.accenture.bradeza.utils.LocaleUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import unnamed.AppPreferences;
import unnamed.BuildVariantStore;

public class MileageMarkerView extends MarkerView {

	/**
	 * Field initializers run after the MarkerView constructor has inflated custom_marker_view, so
	 * this lookup finds the label.
	 */
	private TextView contentText = (TextView) findViewById(R.id.tvContent);
	private BuildVariantStore buildUtils;

	public MileageMarkerView(Context context) {
		super(context, R.layout.custom_marker_view);
		AppPreferences preferences = AppPreferences.getInstance(context);
		buildUtils = new BuildVariantStore(preferences);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// With limit 1, values of 1 or more show no decimals, while a y of 0.5 in metric keeps one
		// decimal.
		contentText.setText(LocaleUtils.getRoundedMileageWithLimit(e.getY(), 1, buildUtils));
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		// The negative half width centres the marker horizontally, and the negative height puts
		// its bottom edge on the point.
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}

}

package com.accenture.bradeza.fragments.maintenance;

import com.accenture.bradeza.R;

/**
 * How near a maintenance item's end date is, with the marker, background and divider it is drawn
 * with on the timeline.
 */
public enum MaintenanceDeadline {
  PAST(R.drawable.maintenance_marker_past, R.color.maintenance_past, R.color.maintenance_past_divider),
  SHORT(R.drawable.maintenance_marker_short, R.color.maintenance_short, R.color.maintenance_short_divider),
  MEDIUM(R.drawable.maintenance_marker_medium, R.color.maintenance_medium, R.color.maintenance_medium_divider),
  LONG(R.drawable.maintenance_marker_long, R.color.maintenance_long, R.color.maintenance_long_divider),
  LONG_ZE(R.drawable.maintenance_marker_long_ze, R.color.maintenance_long, R.color.maintenance_long_ze_divider);

  public final int mMarkerRes;
  public final int mBackgroundColorRes;
  public final int mDividerColorRes;

  MaintenanceDeadline(int markerRes, int backgroundColorRes, int dividerColorRes) {
    mMarkerRes = markerRes;
    mBackgroundColorRes = backgroundColorRes;
    mDividerColorRes = dividerColorRes;
  }
}

package com.bradeza.googleservices.models.directions;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * One route from the origin to the destination through the waypoints.
 */
public class RoutesItem {
    @Json(name = "overview_polyline")
    private OverviewPolyline overviewPolyline;
    private List<LegsItem> legs;
    private Bounds bounds;

    public OverviewPolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public List<LegsItem> getLegs() {
        return legs;
    }

    public Bounds getBounds() {
        return bounds;
    }
}

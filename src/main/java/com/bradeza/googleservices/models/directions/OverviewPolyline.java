package com.bradeza.googleservices.models.directions;

/**
 * A route's path as an encoded polyline.
 */
public class OverviewPolyline {
    private String points;

    public String getPoints() {
        return points;
    }
}

package com.bradeza.googleservices.models.directions;

/**
 * The part of a route between two waypoints.
 */
public class LegsItem {
    private ValueText duration;
    private ValueText distance;

    public ValueText getDuration() {
        return duration;
    }

    public ValueText getDistance() {
        return distance;
    }
}

/*
 * Latitude and longitude of a place, read from the place details JSON.
 */
package com.bradeza.googleservices.models.placedetails;

/**
 * A position in degrees.
 */
public class Location {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

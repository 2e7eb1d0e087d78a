/*
 * A latitude and longitude pair from the directions answer.
 */
package com.bradeza.googleservices.models.directions;

public class LatLngLiteral {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

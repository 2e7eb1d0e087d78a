/*
 * Holds the position of a place in the place details answer.
 */
package com.bradeza.googleservices.models.placedetails;

public class Geometry {
    private Location location;

    public Location getLocation() {
        return location;
    }
}

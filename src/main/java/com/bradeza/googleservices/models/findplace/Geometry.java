/*
 * Wraps the position of a nearby place; Result rebuilds it from a parcelled Location.
 */
package com.bradeza.googleservices.models.findplace;

public class Geometry {
    private Location location;

    public Geometry(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}

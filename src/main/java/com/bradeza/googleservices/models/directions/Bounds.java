/*
 * The two corners of a route's box, read from the directions JSON.
 */
package com.bradeza.googleservices.models.directions;

/**
 * The box that holds a route.
 */
public class Bounds {
    private LatLngLiteral northeast;
    private LatLngLiteral southwest;

    public LatLngLiteral getNortheast() {
        return northeast;
    }

    public LatLngLiteral getSouthwest() {
        return southwest;
    }
}

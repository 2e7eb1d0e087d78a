package com.bradeza.googleservices.models.distancematrix;

/**
 * The way from one origin to one destination.
 */
public class Element {
    private Distance distance;
    private String status;

    public Distance getDistance() {
        return distance;
    }

    public String getStatus() {
        return status;
    }
}

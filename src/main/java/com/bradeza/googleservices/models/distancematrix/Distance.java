package com.bradeza.googleservices.models.distancematrix;

/**
 * A distance as text ("12.3 km") and in metres.
 */
public class Distance {
    private String text;
    private Double value;

    public String getText() {
        return text;
    }

    public Double getValue() {
        return value;
    }
}

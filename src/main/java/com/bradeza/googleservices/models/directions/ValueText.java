package com.bradeza.googleservices.models.directions;

/**
 * A duration (seconds) or distance (metres) with its text.
 */
public class ValueText {
    private String text;
    private long value;

    public String getText() {
        return text;
    }

    public long getValue() {
        return value;
    }
}

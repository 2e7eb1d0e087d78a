package com.bradeza.googleservices.utils;

/**
 * Unit systems of the distance texts.
 */
public enum Units {
    METRIC("metric"),
    IMPERIAL("imperial");

    private final String value;

    Units(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

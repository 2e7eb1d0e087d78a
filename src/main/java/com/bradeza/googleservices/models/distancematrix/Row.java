package com.bradeza.googleservices.models.distancematrix;

import java.util.List;

/**
 * The ways from one origin, one element per destination in request order.
 */
public class Row {
    private List<Element> elements;

    public List<Element> getElements() {
        return elements;
    }
}

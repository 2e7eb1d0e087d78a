package com.bradeza.googleservices.models.distancematrix;

import java.util.List;

/**
 * Distances from the origins (one row each) to the destinations.
 */
public class DistanceMatrix {
    private List<Row> rows;
    private String status;

    public List<Row> getRows() {
        return rows;
    }

    public String getStatus() {
        return status;
    }
}

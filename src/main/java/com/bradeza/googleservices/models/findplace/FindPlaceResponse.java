package com.bradeza.googleservices.models.findplace;

import java.util.List;

/**
 * The places found near a position; status "OK", "ZERO_RESULTS" or an error status.
 */
public class FindPlaceResponse {
    private List<Result> results;
    private String status;

    public List<Result> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }
}

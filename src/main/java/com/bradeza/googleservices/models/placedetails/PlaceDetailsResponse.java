package com.bradeza.googleservices.models.placedetails;

/**
 * The places service's answer for one place id.
 */
public class PlaceDetailsResponse {
    private Result result;
    private String status;

    public Result getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Moshi reads the geocode answer into a status and a list of results, each a place id and its
 * formatted address.
 */
package com.bradeza.googleservices.models.geocode;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses found at a position, nearest first.
 */
public class GeocodeResponse {
    /**
     * Empty by default through the implicit no-argument constructor, so a missing results key
     * yields an empty list, not null.
     */
    private List<Result> results = new ArrayList<>();
    private String status;

    public List<Result> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public static class Result {
        @Json(name = "place_id")
        private String placeId;
        @Json(name = "formatted_address")
        private String formattedAddress;

        public String getPlaceId() {
            return placeId;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }
    }
}

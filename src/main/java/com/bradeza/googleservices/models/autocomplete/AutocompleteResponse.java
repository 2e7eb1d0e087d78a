/*
 * Moshi reads the autocomplete answer into a status text and a list of predictions, each pairing a
 * place id with its description.
 */
package com.bradeza.googleservices.models.autocomplete;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * The places whose names complete the typed text.
 */
public class AutocompleteResponse {
    /**
     * Starts empty, so an answer without a predictions key yields an empty list, not null.
     */
    private List<Prediction> predictions = new ArrayList<>();
    private String status;

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public String getStatus() {
        return status;
    }

    public static class Prediction {
        @Json(name = "place_id")
        private String placeId;
        private String description;

        public String getPlaceId() {
            return placeId;
        }

        public String getDescription() {
            return description;
        }
    }
}

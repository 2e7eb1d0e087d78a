package com.bradeza.googleservices.models.placedetails;

import com.squareup.moshi.Json;

/**
 * A place of the places service: its id, name, address and position.
 */
public class Result {
    @Json(name = "place_id")
    private String placeId;
    private String name;
    @Json(name = "formatted_address")
    private String formattedAddress;
    private Geometry geometry;

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}

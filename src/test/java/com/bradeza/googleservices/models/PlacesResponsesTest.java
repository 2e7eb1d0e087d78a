package com.bradeza.googleservices.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bradeza.googleservices.models.directions.DirectionsResponse;
import com.bradeza.googleservices.models.directions.RoutesItem;
import com.bradeza.googleservices.models.findplace.FindPlaceResponse;
import com.bradeza.googleservices.models.findplace.Result;
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.IOException;

import org.junit.Test;

/**
 * The maps proxy's answers read with the Moshi of the app's Retrofit converter.
 */
public class PlacesResponsesTest {
    private final Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();

    @Test
    public void nearbyPlacesKeepTheirPositionAndOpening() throws IOException {
        FindPlaceResponse response = moshi.adapter(FindPlaceResponse.class).fromJson("{\"status\":\"OK\",\"results\":[{"
                + "\"place_id\":\"p1\",\"name\":\"Station\",\"vicinity\":\"2 avenue Foch\","
                + "\"geometry\":{\"location\":{\"lat\":48.5,\"lng\":2.25}},\"opening_hours\":{\"open_now\":true}},"
                + "{\"place_id\":\"p2\",\"name\":\"Other\"}]}");

        assertEquals("OK", response.getStatus());
        Result first = response.getResults().get(0);
        assertEquals("p1", first.getPlaceId());
        assertEquals(2.25, first.getGeometry().getLocation().getLng(), 0.0);
        assertEquals(Boolean.TRUE, first.getOpeningHours().getOpenNow());
        assertEquals(0.0, first.getDistance(), 0.0);
        assertNull(response.getResults().get(1).getGeometry());
    }

    @Test
    public void placeDetailsAndRoutesReadTheirNestedFields() throws IOException {
        PlaceDetailsResponse details = moshi.adapter(PlaceDetailsResponse.class).fromJson("{\"status\":\"OK\",\"result\":{"
                + "\"place_id\":\"p1\",\"formatted_address\":\"1 rue de Rivoli, Paris\","
                + "\"geometry\":{\"location\":{\"lat\":48.85,\"lng\":2.35}}}}");
        assertEquals("1 rue de Rivoli, Paris", details.getResult().getFormattedAddress());
        assertEquals(48.85, details.getResult().getGeometry().getLocation().getLat(), 0.0);

        DirectionsResponse directions = moshi.adapter(DirectionsResponse.class).fromJson("{\"status\":\"OK\",\"routes\":[{"
                + "\"overview_polyline\":{\"points\":\"_p~iF~ps|U\"},"
                + "\"bounds\":{\"northeast\":{\"lat\":2,\"lng\":3},\"southwest\":{\"lat\":1,\"lng\":1}},"
                + "\"legs\":[{\"duration\":{\"text\":\"1 h\",\"value\":3600},\"distance\":{\"text\":\"90 km\",\"value\":90000}}]}]}");
        RoutesItem route = directions.getRoutes().get(0);
        assertEquals("_p~iF~ps|U", route.getOverviewPolyline().getPoints());
        assertEquals(3600L, route.getLegs().get(0).getDuration().getValue());
        assertEquals(3.0, route.getBounds().getNortheast().getLng(), 0.0);
    }
}

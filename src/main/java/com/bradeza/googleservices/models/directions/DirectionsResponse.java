package com.bradeza.googleservices.models.directions;

import java.util.List;

/**
 * The routes found, best first; status "OK" or an error status.
 */
public class DirectionsResponse {
    private List<RoutesItem> routes;
    private String status;

    public List<RoutesItem> getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }
}

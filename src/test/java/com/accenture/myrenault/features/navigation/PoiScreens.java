package com.accenture.myrenault.features.navigation;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** The places of the POI screen tests, as the map tab hands them over. */
public final class PoiScreens {
    /** The position the map tab hands over: Ban Jelačić Square, Zagreb. */
    public static final LatLng BAN_JELACIC = new LatLng(45.8131, 15.9775);
    /** The area the map shows around it. */
    public static final LatLngBounds ZAGREB = new LatLngBounds(new LatLng(45.78, 15.94), new LatLng(45.83, 16.02));
    /** The city zoomed out: about 11 km around its centre. */
    public static final LatLngBounds GREATER_ZAGREB = new LatLngBounds(new LatLng(45.76, 15.84), new LatLng(45.86, 16.12));

    private PoiScreens() {
    }
}

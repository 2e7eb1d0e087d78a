package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Hears the address search field: a place chosen with its position, a failed search, or the field
 * cleared.
 */
public interface CustomPlaceListener {

    void onPlaceSelected(String address, LatLng latLng);

    void onError(String errorMsg);

    void onInputClear();
}

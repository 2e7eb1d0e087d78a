// Stands in for Google Play services on the device, which Robolectric lacks (its
// shadows-playservices is not served at 4.18.1): Robolectric shadows, named in
// robolectric.properties, of GoogleApiAvailability (Play services are there).
package stubs.playservices;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class FakePlayServices {
    private FakePlayServices() {
    }

    @Implements(GoogleApiAvailability.class)
    public static class ShadowGoogleApiAvailability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }
}

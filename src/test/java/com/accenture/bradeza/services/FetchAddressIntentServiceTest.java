/*
 * Calls the address service's onHandleIntent directly with a receiver and a Location in the
 * intent, and records the code and text it sends back. The shadow Geocoder KnownAddresses replaces
 * the platform one for this class and returns only addresses within 0.001 degrees of the asked
 * position, so each test picks a position near one known address, far from all of them, or no
 * position at all. Code 0 carries the address parts joined by line separators, and code 1 carries
 * an error text.
 */
package com.accenture.bradeza.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The address service answers its receiver with the address of a position, or with an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FetchAddressIntentServiceTest.KnownAddresses.class)
public class FetchAddressIntentServiceTest {

    /**
     * The receiver, location and result keys are all this prefix followed by a suffix.
     */
    private static final String PREFIX = "com.google.android.gms.bradeza.locationaddress.";

    /**
     * Stays -1 until the receiver is called, so a missing answer cannot pass for code 0 or 1.
     */
    private int resultCode = -1;
    private String resultText;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    /** The geocoder of this test: it knows the addresses within about 100 m of a few positions. */
    @Implements(Geocoder.class)
    public static class KnownAddresses {
        /**
         * Shared by every test and filled once in the static block; getFromLocation only reads it.
         */
        static final List<Address> KNOWN = new ArrayList<>();

        static {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "Ilica 12");
            address.setPostalCode("10000");
            address.setLocality("Zagreb");
            address.setLatitude(45.8131);
            address.setLongitude(15.9722);
            KNOWN.add(address);
            Address withoutPostalCode = new Address(Locale.getDefault());
            withoutPostalCode.setAddressLine(0, "Tkalčićeva 5");
            withoutPostalCode.setLocality("Zagreb");
            withoutPostalCode.setLatitude(45.8150);
            withoutPostalCode.setLongitude(15.9770);
            KNOWN.add(withoutPostalCode);
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address address : KNOWN) {
                // Both coordinates must lie within 0.001 degrees: 45.81312 against 45.8131 differs
                // by 0.00002 and 15.97225 against 15.9722 by 0.00005, while the second address is
                // 0.00188 away in latitude, so the first test finds only the first address.
                if (found.size() < maxResults && Math.abs(address.getLatitude() - latitude) < 0.001
                        && Math.abs(address.getLongitude() - longitude) < 0.001) {
                    found.add(address);
                }
            }
            return found;
        }
    }

    @Test
    public void answersTheAddressOfAPosition() {
        lookUp(position(45.81312, 15.97225));

        // The received text is the assertion's message, so a lookup that answers with an error
        // shows that error.
        assertEquals(resultText, 0, resultCode);
        // The expected text joins the address line, the postal code and the locality with the
        // platform line separator.
        assertEquals("Ilica 12" + System.lineSeparator() + "10000" + System.lineSeparator() + "Zagreb", resultText);
    }

    @Test
    public void answersAnAddressWithoutPostalCodeWithItsOtherParts() {
        lookUp(position(45.81502, 15.97703));

        assertEquals(resultText, 0, resultCode);
        // The missing postal code leaves two parts and no empty middle line.
        assertEquals("Tkalčićeva 5" + System.lineSeparator() + "Zagreb", resultText);
    }

    @Test
    public void answersAnErrorWhenThePositionHasNoAddress() {
        // This position is more than 0.001 degrees from every known address, so the shadow returns
        // an empty list.
        lookUp(position(0, -30));

        assertEquals(1, resultCode);
        assertEquals("No address found", resultText);
    }

    @Test
    public void answersAnErrorWithoutAPosition() {
        // A null location puts a null extra in the intent, which the service answers with code 1.
        lookUp(null);

        assertEquals(1, resultCode);
        assertEquals("No location data provided", resultText);
    }

    private static Location position(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private void lookUp(Location location) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FetchAddressIntentService.class)
                .putExtra(PREFIX + "RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        resultCode = code;
                        resultText = data.getString(PREFIX + "RESULT_DATA_KEY");
                    }
                })
                .putExtra(PREFIX + "LOCATION_DATA_EXTRA", location);
        // setupService runs the service's create so it has its context; onHandleIntent is then
        // called directly on this thread instead of through a queued start.
        FetchAddressIntentService service = Robolectric.setupService(FetchAddressIntentService.class);
        service.onHandleIntent(intent);
    }
}

package com.accenture.bradeza.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.accenture.bradeza.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * specific Intent Service to provide address information.
 */
public class FetchAddressIntentService extends IntentService {

    /**
     * The receiver where results are forwarded from this service.
     */
    private ResultReceiver receiver;

    /**
     * This constructor is required, and calls the super IntentService(String) constructor with the
     * name for a worker thread.
     */
    public FetchAddressIntentService() {
        // Name the worker thread.
        super("FetchAddressIS");
    }

    /**
     * Tries to get the address for the geographic: latitude and longitude of a location.
     *
     * @param intent intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Starts empty so the check below can tell whether a geocoder exception already set a
        // message.
        String errorMessage = "";

        // Get the address intent's receiver.
        receiver = intent.getParcelableExtra("com.google.android.gms.bradeza.locationaddress.RECEIVER");

        // Check if the receiver has been provided by the calling activity.
        if (receiver == null) {
            // Report to the logs that the handle was invoked but there was no receiver. There is
            // no value in geocoding without sending the results to a receiver.
            Log.wtf("FetchAddressIS", "No receiver received. There is nowhere to send the results.");
            // Without a receiver nothing can be reported, so the intent is dropped.
            return;
        }

        // Get the location passed to this service as an extra.
        Location location = intent.getParcelableExtra("com.google.android.gms.bradeza.locationaddress.LOCATION_DATA_EXTRA");
        if (location == null) {
            errorMessage = getString(R.string.no_location_data_provided);
            Log.wtf("FetchAddressIS", errorMessage);
            // Result code 1 marks failure and 0 marks success throughout this service.
            deliverResultToReceiver(1, errorMessage);
            return;
        }

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        List<Address> addressList = null;

        try {
            // Must call the Geocoder method "getFromLocation" here to return the addressList.
            addressList = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    // Get just a single address.
                    1);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = getString(R.string.service_not_available);
        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = getString(R.string.invalid_lat_long_used);
        }

        // Handle case where no address was found.
        if (addressList == null || addressList.size() == 0) {
            // A message set by a caught exception is kept; only a plain empty result reports no
            // address found.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);

            }
            deliverResultToReceiver(1, errorMessage);
        } else {
            // At most one address was requested, so the first is the only one.
            Address address = addressList.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Collect whichever of the first address line, the postal code and the locality are present,
            // then send them joined as a simple string.
            if (address.getAddressLine(0) != null) addressFragments.add(address.getAddressLine(0));
            if (address.getPostalCode() != null) addressFragments.add(address.getPostalCode());
            if (address.getLocality() != null) addressFragments.add(address.getLocality());

            errorMessage = getString(R.string.address_found);
            // Each part goes on its own line, for example street line, postal code and locality as
            // three lines.
            deliverResultToReceiver(0,
                    TextUtils.join(System.getProperty("line.separator"),
                            addressFragments));
        }
    }

    /**
     * Sends a resultCode and message to the receiver.
     *
     * @param resultCode result code
     * @param message message
     */
    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.gms.bradeza.locationaddress.RESULT_DATA_KEY", message);
        // receiver is non-null here because onHandleIntent returns before any delivery when it is
        // missing; each intent replaces the stored one.
        receiver.send(resultCode, bundle);
    }
}

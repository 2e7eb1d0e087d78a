// Stand-in for the bug-report SDK's feature-request network service (obfuscated in the SDK; named as
// the tree names it): builds the feature-request calls on its NetworkManager and hands the outcome
// to the caller's callbacks. The SDK's server is not rebuilt, so each call fails.
package com.instabug.featuresrequest.network.service;

import android.content.Context;

import com.instabug.library.network.NetworkManager;
import com.instabug.library.network.Request;

public class RequestDispatcher {

    private static RequestDispatcher instance;

    public final NetworkManager networkManager = new NetworkManager();

    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    /** Loads one page of feature requests (from the SDK's cache first, when asked). */
    public void fetchFeatureRequests(Context context, int page, boolean loadFromCache, boolean isPreview,
            Request.Callbacks callbacks) {
        networkManager.doRequest(networkManager.buildRequest(context, "/feature_reqs", Request.RequestMethod.Get))
                .subscribe(new RequestDispatcher$3(this, callbacks));
    }
}

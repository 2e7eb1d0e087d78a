// Stand-in for the bug-report SDK's NetworkManager: whether the device is online, as the platform's
// connectivity service says, and the SDK's calls, which fail: the SDK's server is not rebuilt.
package com.instabug.library.network;

import io.reactivex.Observable;

import java.io.IOException;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A call to {@code endpoint} of the SDK's server. */
    public Request buildRequest(Context context, String endpoint, Request.RequestMethod method) {
        Request request = new Request();
        request.ar(endpoint);
        return request;
    }

    /** Sends {@code request}: it fails, as there is no SDK server to answer. */
    public Observable<Object> doRequest(Request request) {
        return Observable.error(new IOException("The bug-report SDK's server is not part of this build"));
    }
}

// Stand-in for the bug-report SDK's FeaturesRequestVoteService: the background service that sends
// the user's votes to the SDK's server (b is the obfuscated name of its start method in this SDK
// version). The server is not rebuilt and the stand-in makes no network call: starting it sends
// nothing.
package com.instabug.featuresrequest.network.service;

import android.content.Context;
import android.content.Intent;

public class FeaturesRequestVoteService {

    public static void b(Context context, Intent intent) {
    }
}

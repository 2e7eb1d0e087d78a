// Stand-in for the bug-report SDK's InstabugSurveysSubmitterService: the background service that
// sends answered and dismissed surveys to the SDK's server (b is the obfuscated name of its start
// method in this SDK version). The server is not rebuilt and the stand-in makes no network call:
// starting it sends nothing.
package com.instabug.survey.network.service;

import android.content.Context;
import android.content.Intent;

public class InstabugSurveysSubmitterService {

    public static void b(Context context, Intent intent) {
    }
}

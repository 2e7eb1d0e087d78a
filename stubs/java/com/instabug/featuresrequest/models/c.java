// Stand-in for the bug-report SDK's feature-request status change (obfuscated
// featuresrequest.models.c in this SDK version, with the field names its callers use): the new
// status (c) and its colour (d_4). Read from a timeline item {"type": "status_change",
// "new_status", "color_code", "date"}.
package com.instabug.featuresrequest.models;

import org.json.JSONObject;

public class c extends d {

    public int c;
    public String d_4;

    static c read(JSONObject json) {
        c change = new c();
        change.date = json.optLong("date");
        change.c = json.optInt("new_status");
        change.d_4 = json.optString("color_code", "#000000");
        return change;
    }
}

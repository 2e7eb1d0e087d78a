// Stand-in for the bug-report SDK's feature-request timeline (obfuscated featuresrequest.models.e in
// this SDK version, with the names its callers use): the feature request's id (a) and its
// comments and status changes (b), read by e.a(json) from {"timeline": [...]}.
package com.instabug.featuresrequest.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class e {

    public long a;
    public ArrayList<d> b = new ArrayList<>();

    public static e a(JSONObject json) throws JSONException {
        e timeline = new e();
        JSONArray items = json.optJSONArray("timeline");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if ("status_change".equals(item.optString("type"))) {
                    timeline.b.add(c.read(item));
                } else {
                    timeline.b.add(com.instabug.featuresrequest.models.a.read(item));
                }
            }
        }
        return timeline;
    }
}

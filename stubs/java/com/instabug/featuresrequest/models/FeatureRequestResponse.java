// Stand-in for the bug-report SDK's FeatureRequestResponse: one page of feature requests, read from
// JSON of the form {"feature_requests": [...], "has_next_page": true|false}.
package com.instabug.featuresrequest.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FeatureRequestResponse {

    private final List<FeatureRequest> featureRequests = new ArrayList<>();
    private boolean nextPage;

    public static FeatureRequestResponse fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        FeatureRequestResponse response = new FeatureRequestResponse();
        JSONArray items = json.optJSONArray("feature_requests");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                response.featureRequests.add(FeatureRequest.read(items.getJSONObject(i)));
            }
        }
        response.nextPage = json.optBoolean("has_next_page");
        return response;
    }

    public List<FeatureRequest> getFeatureRequestList() {
        return featureRequests;
    }

    public boolean hasNextPage() {
        return nextPage;
    }
}

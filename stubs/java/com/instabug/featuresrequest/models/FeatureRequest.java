// Stand-in for the bug-report SDK's FeatureRequest model: a feature that users asked for, with
// whether this user voted for it, its vote count and the colour of its status. Read from the
// feature-requests JSON ("liked", "likes_count", "color_code").
package com.instabug.featuresrequest.models;

import org.json.JSONObject;

public class FeatureRequest {

    public boolean isLiked;
    public int likesCount;
    public String colorCode;

    static FeatureRequest read(JSONObject json) {
        FeatureRequest featureRequest = new FeatureRequest();
        featureRequest.isLiked = json.optBoolean("liked");
        featureRequest.likesCount = json.optInt("likes_count");
        featureRequest.colorCode = json.isNull("color_code") ? null : json.optString("color_code", null);
        return featureRequest;
    }
}

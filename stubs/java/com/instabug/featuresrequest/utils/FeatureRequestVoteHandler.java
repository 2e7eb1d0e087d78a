// Stand-in for the bug-report SDK's feature-request list presenter as its rows see it (obfuscated in
// the SDK; named as the tree names it): a tap on a row's vote button likes or unlikes its request.
package com.instabug.featuresrequest.utils;

import com.instabug.featuresrequest.models.FeatureRequest;

public interface FeatureRequestVoteHandler {
    void onLike(FeatureRequest featureRequest);

    void onUnlike(FeatureRequest featureRequest);
}

// Stand-in for the bug-report SDK's store of the feature-request list (obfuscated in the SDK; named
// as the tree names it): the requests loaded so far and the page to load next.
package com.instabug.featuresrequest.ui;

import com.instabug.featuresrequest.models.FeatureRequest;

import java.util.ArrayList;
import java.util.List;

public class FeatureRequestsDataStore {

    public int page = 1;
    private final List<FeatureRequest> featureRequests = new ArrayList<>();

    public List<FeatureRequest> getFeatureRequests() {
        return featureRequests;
    }

    public int getItemCount() {
        return featureRequests.size();
    }

    public FeatureRequest getItem(int position) {
        return featureRequests.get(position);
    }

    /** Appends one loaded page and moves on to the next. */
    public void addFeatureRequests(List<FeatureRequest> loaded) {
        featureRequests.addAll(loaded);
        page++;
    }

    public void clearItems() {
        featureRequests.clear();
    }

    public void clear() {
        featureRequests.clear();
    }
}

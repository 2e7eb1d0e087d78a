/*
 * Wraps a FeatureRequestsDataStore, forwarding item reads, appends and clears to it and exposing
 * its page number. resetPage clears the store and sets the page back to 1, so the presenter calls
 * it before appending a fresh first page. hasMore is written by the presenter from each response.
 */
package unnamed;

import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.featuresrequest.ui.FeatureRequestsDataStore;

import java.util.List;

public final class FeatureRequestsPager {

    // Whether further pages may still be requested
    public boolean hasMore = true;
    private FeatureRequestsDataStore dataStore;

    public FeatureRequestsPager(FeatureRequestsDataStore dataStore) {
        this.dataStore = dataStore;
    }

    public final List<FeatureRequest> getFeatureRequests() {
        return dataStore.getFeatureRequests();
    }

    public final int getItemCount() {
        return dataStore.getItemCount();
    }

    public final FeatureRequest getItem(int position) {
        return dataStore.getItem(position);
    }

    public final void appendFeatureRequests(List<FeatureRequest> featureRequests) {
        dataStore.addFeatureRequests(featureRequests);
    }

    public final int getPage() {
        return ((FeatureRequestsDataStore) dataStore).page;
    }

    public final void clearItems() {
        dataStore.clearItems();
    }

    public final void resetPage() {
        dataStore.clear();
        ((FeatureRequestsDataStore) dataStore).page = 1;
    }
}

/*
 * Drives the feature request list: it fetches pages through the request dispatcher into a
 * FeatureRequestsPager and tells the view which state to show. The constructor starts a fetch of
 * the pager's current page and subscribes to the event bus. refresh restarts from page 1 and
 * replaces the stored items once a non-empty response arrives. The success and failure callbacks
 * read item counts from the presenter's own pager to choose between content, empty, offline and
 * error views. syncVotes and showPoweredBy are standalone actions that need a view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.instabug.featuresrequest.FeatureRequestsAvailability;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.eventbus.FeatureRequestsEventBus;
import com.instabug.featuresrequest.models.FeatureRequestResponse;
import com.instabug.featuresrequest.network.service.FeaturesRequestVoteService;
import com.instabug.featuresrequest.network.service.RequestDispatcher;
import com.instabug.featuresrequest.settings.FeatureRequestsSettings;
import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.network.NetworkManager;
import com.instabug.library.network.Request;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import io.reactivex.functions.Consumer;

public class FeatureRequestsPresenter extends BasePresenter<FeatureRequestsContract.ViewContract> implements FeatureRequestsContract.PresenterContract {

    /**
     * Read once from the base class's view holder as the object is built, after super(view) has
     * run, so later changes to that holder are not seen here.
     */
    final FeatureRequestsContract.ViewContract currentView = view.get();
    FeatureRequestsPager dataSource;

    public FeatureRequestsPresenter(
            FeatureRequestsContract.ViewContract view,
            FeatureRequestsPager dataSource,
            final boolean isPreview) {
        super(view);
        this.dataSource = dataSource;
        // Fetches the page the pager is already on with clearItems false, so existing items are
        // kept and new ones are appended.
        fetchFeatureRequests(dataSource, dataSource.getPage(), FeatureRequestsSettings.isLoadFromCache(), isPreview,false);

        // Notifies the view a second later when the event bus reports a change and items are loaded
        FeatureRequestsEventBus.getInstance().subscribe(new Consumer() {
            @Override
            public final void accept(Object event) throws Exception {
                List dataList = FeatureRequestsPresenter.this.dataSource.getFeatureRequests();
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (currentView != null) {
                            currentView.onFeatureRequestsUpdated();
                        }
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Fetches only when the feature is available and the device is online. Otherwise it shows the
     * offline state for an empty pager or the error state when items exist. The loading indicator
     * is shown only for page 1.
     */
    public final void fetchFeatureRequests(final FeatureRequestsPager dataSource,
                                           int pageNumber, boolean loadFromCache,
                                           final boolean isPreview, final boolean clearItems) {
        if(FeatureRequestsAvailability.isAvailable() && NetworkManager.isOnline(Instabug.getApplicationContext())) {
            if (pageNumber == 1) {
                currentView.setLoading(true);
            }

            RequestDispatcher.getInstance().fetchFeatureRequests(Instabug.getApplicationContext(),
                    pageNumber,
                    loadFromCache,
                    isPreview,
                    new Request.Callbacks() {
                @Override
                public final void onSucceeded(Object result) {
                    final JSONObject response = (JSONObject) result;
                    try {
                        final FeatureRequestResponse featureRequestsResponse =
                                FeatureRequestResponse.fromJson(response);
                        // A null or empty response leaves the pager, its page and hasMore
                        // untouched, so a refresh that returns nothing keeps the old items.
                        // Example: a refresh with 20 stored items receives 10 items and a next
                        // page. resetPage clears the store and sets page 1, the 10 items are
                        // appended, hasMore becomes true and the view is told to update.
                        if (featureRequestsResponse != null &&
                                    featureRequestsResponse.getFeatureRequestList().size() > 0) {
                            if (clearItems) {
                                // Clearing waits for a usable response, so the old list stays
                                // until replacement data exists.
                                dataSource.resetPage();
                            }

                            dataSource.appendFeatureRequests(
                                    featureRequestsResponse.getFeatureRequestList());
                            if (featureRequestsResponse.hasNextPage()) {
                                dataSource.hasMore = true;
                            } else {
                                dataSource.hasMore = false;
                            }
                        }

                        if (currentView != null) {
                            currentView.setLoading(false);
                            // With no items, being online selects the empty view and being offline
                            // selects the offline state; otherwise the list is refreshed.
                            if (FeatureRequestsPresenter.this.dataSource.getItemCount() == 0) {
                                if (NetworkManager.isOnline(currentView.getViewContext().getContext())) {
                                    currentView.showEmptyView();
                                } else {
                                    currentView.showOfflineState();
                                }
                            } else {
                                currentView.onFeatureRequestsUpdated();
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors take the same path as request failures.
                        handleError(e);
                    }
                }

                @Override
                public final void onFailed(Object throwable) {
                    handleError((Throwable) throwable);
                }

                // Logs the message, then shows the offline state when nothing is loaded, or an
                // error message plus the error state when items are already shown.
                private void handleError(Throwable throwable) {
                    InstabugSDKLogger.e(FeatureRequestsPresenter.class, throwable.getMessage());
                    if (currentView != null) {
                        currentView.setLoading(false);
                        if (FeatureRequestsPresenter.this.dataSource.getItemCount() == 0) {
                            currentView.showOfflineState();
                        } else {
                            currentView.showErrorMessage(currentView.getViewContext().getString(R.string.feature_requests_error_state_title));
                            currentView.showErrorState();
                        }
                    }
                }
            });
        } else {
            if (dataSource.getItemCount() == 0) {
                currentView.showOfflineState();
            } else {
                currentView.showErrorState();
            }
        }
    }

    /**
     * Does nothing without a view or a context; otherwise it hands an explicit intent for
     * FeaturesRequestVoteService to that service's static b method.
     */
    final void syncVotes() {
        Context context;
        if (this.currentView != null) {
            context = this.currentView.getViewContext().getContext();
            if (context != null) {
                FeaturesRequestVoteService.b(context, new Intent(context, FeaturesRequestVoteService.class));
            }
        }
    }

    /**
     * White labeling being enabled maps to showFeatureDisabled; any other state hides the
     * powered-by mark.
     */
    public final void showPoweredBy() {
        if (this.currentView != null) {
            if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
                this.currentView.showFeatureDisabled();
            } else {
                this.currentView.hidePoweredBy();
            }
        }
    }

    public final void refresh() {
        // hasMore is reset before the online check, so paging is turned back on even when offline.
        dataSource.hasMore = true;
        if (currentView != null) {
            if(NetworkManager.isOnline(Instabug.getApplicationContext())) {
                currentView.clearList();
                currentView.showInitialLoading();
                // The view's filter flag is passed as isPreview, and clearItems true makes a
                // successful response replace the list.
                fetchFeatureRequests(dataSource, 1, FeatureRequestsSettings.isLoadFromCache(), currentView.isFiltered(), true);

            } else {
                // Offline with no items shows the offline state; with items, it shows cached
                // content plus an offline banner.
                if (this.dataSource.getItemCount() == 0) {
                    if (NetworkManager.isOnline(Instabug.getApplicationContext())) {
                        this.currentView.showEmptyView();
                    } else {
                        this.currentView.showOfflineState();
                    }
                } else {
                    this.currentView.showCachedContent();
                    this.currentView.showOfflineBanner();
                }
            }
        }
    }

}

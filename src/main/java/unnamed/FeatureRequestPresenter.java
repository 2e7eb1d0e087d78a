/*
 * Connects the feature-request view to FeatureRequestFetcher. voteFeature asks the fetcher for a
 * feature by id and passes this presenter as the ResultCallback, and the fetcher answers through
 * onSuccess or onError. A result with a non-empty b list makes the view show the details and then
 * the comments; a missing or empty list shows the empty state instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.instabug.featuresrequest.network.service.FeaturesRequestVoteService;
import com.instabug.library.core.ui.BasePresenter;

public final class FeatureRequestPresenter extends BasePresenter<FeatureRequestContract2.FeatureRequestViewContract> implements ResultCallback, FeatureRequestContract2.FeatureRequestPresenterContract {
    private FeatureRequestFetcher voteController;
    /**
     * Initialized right after super(view) returns and before the constructor body runs, so it
     * reads the reference the base class holds at that moment.
     */
    final FeatureRequestContract2.FeatureRequestViewContract view = super.view.get();

    @Override
    public final void onSuccess(Object result) {
        com.instabug.featuresrequest.models.e featureDetails = (com.instabug.featuresrequest.models.e) result;
        if (featureDetails.b == null || featureDetails.b.size() <= 0) {
            this.view.showEmptyState();
            return;
        }
        this.view.showFeatureDetails(featureDetails);
        this.view.showComments();
    }

    public FeatureRequestPresenter(FeatureRequestContract2.FeatureRequestViewContract view) {
        super(view);
        // The fetcher comes from a shared getInstance, keyed by the view's context.
        this.voteController = FeatureRequestFetcher.getInstance(view.getViewContext().getContext());
    }

    final void startVoteService() {
        Context context = view.getViewContext().getContext();
        // The service is not started when the view has no context.
        if (context != null) {
            Intent intent = new Intent(context, FeaturesRequestVoteService.class);
            FeaturesRequestVoteService.b(context, intent);
        }
    }

    public final void voteFeature(long featureId) {
        this.voteController.fetchFeatureRequest(featureId, this);
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors are only printed, and the view receives no callback.
        throwable.printStackTrace();
    }
}

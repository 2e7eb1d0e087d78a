/*
 * Groups the presenter and view interfaces for the feature request list. The presenter interface
 * adds nothing to the base presenter. The view interface lists the loading, content, empty,
 * offline and error states the presenter switches between, plus the callbacks that refresh the
 * list.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.library.core.ui.BaseContract;

public final class FeatureRequestsContract {

    interface PresenterContract extends BaseContract.Presenter{

    }

    public interface ViewContract extends BaseContract.View<Fragment> {

        void setLoading(boolean show);

        void showErrorMessage(String message);

        void showFeatureRequest(FeatureRequest featureRequest);

        /**
         * Its result is passed to fetches as the preview flag when refreshing.
         */
        boolean isFiltered();

        void showContent();

        void hideContent();

        void showEmptyView();

        void showInitialLoading();

        void showErrorBanner();

        void showFeatureDisabled();

        void showOfflineState();

        void clearList();

        void hideLoadMore();

        void onFeatureRequestsUpdated();

        void showCachedContent();

        void hidePoweredBy();

        void showOfflineBanner();

        void showErrorState();
    }
}

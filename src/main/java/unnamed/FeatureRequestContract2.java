/*
 * Declares how the feature-request screen and its presenter talk: the view side receives loading,
 * details, comments, refresh, empty-state and vote-result calls, and the presenter side adds
 * nothing to BaseContract.Presenter.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.instabug.featuresrequest.models.FeatureRequest;
import com.instabug.library.core.ui.BaseContract;

public interface FeatureRequestContract2 {
    interface FeatureRequestViewContract extends BaseContract.View<Fragment> {
        void showLoading();

        void showFeatureDetails(com.instabug.featuresrequest.models.e featureDetails);

        void showComments();

        void refreshComments();

        void showEmptyState();

        void showVoteResult(FeatureRequest result);
    }

    interface FeatureRequestPresenterContract extends BaseContract.Presenter {
    }
}

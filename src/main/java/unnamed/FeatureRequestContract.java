/*
 * Declares a Fragment-backed view contract for a feature-request screen: reading and setting title
 * and message text, and switching between loading, empty, error and success states.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface FeatureRequestContract {
    /**
     * BaseContract.View is parameterized with Fragment, so implementations are tied to a Fragment.
     */
    interface View2 extends BaseContract.View<Fragment> {
        void setLoading(boolean isLoading);
        String getTitle();
        String getMessage();

        void setTitle(String title);

        void setMessage(String message);

        void showEmptyState();

        void hideLoading();

        void showLoading();

        void showError();

        void finishView();

        void showSuccess();
    }
}

/*
 * Contract that pairs a Fragment-backed view, able to hide or show the powered-by branding, with a
 * presenter that adds no methods.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface WelcomeContract {

    interface View extends BaseContract.View<Fragment> {

        void hidePoweredBy();

        void showPoweredBy();

    }

    interface Presenter extends BaseContract.Presenter {
    }
}

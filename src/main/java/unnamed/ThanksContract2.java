/*
 * Contract that pairs a Fragment-backed view, able to show or hide the powered-by branding, with a
 * presenter that adds no methods.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface ThanksContract2 {

    interface View extends BaseContract.View<Fragment> {

        void showPoweredBy();

        void hidePoweredBy();
    }

    interface Presenter extends BaseContract.Presenter {
    }

}

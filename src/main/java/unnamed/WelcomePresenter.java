/*
 * Presenter with no behaviour of its own; it only holds the view reference.
 */
package unnamed;

import com.instabug.library.core.ui.BasePresenter;

final class WelcomePresenter extends BasePresenter<WelcomeContract.View> implements WelcomeContract.Presenter {

    public WelcomePresenter(WelcomeContract.View view) {
        super(view);
    }
}

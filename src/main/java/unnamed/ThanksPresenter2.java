/*
 * Presenter with no behaviour of its own; it only holds the view reference.
 */
package unnamed;

import com.instabug.library.core.ui.BasePresenter;

final class ThanksPresenter2 extends BasePresenter<ThanksContract2.View> implements ThanksContract2.Presenter {
    public ThanksPresenter2(ThanksContract2.View view) {
        super(view);
    }
}

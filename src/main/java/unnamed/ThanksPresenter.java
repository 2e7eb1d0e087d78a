/*
 * Presenter for the chat thanks screen. It turns action codes into view calls and sets the
 * powered-by visibility from the white-labeling feature state, and does nothing when the view
 * reference is absent or already cleared.
 */
package unnamed;

import com.instabug.chat.ui.ThanksContract;
import com.instabug.library.Feature;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BasePresenter;

public final class ThanksPresenter extends BasePresenter<ThanksContract.ThanksView> implements
		ThanksContract.ThanksPresenterContract {

	public ThanksPresenter(final ThanksContract.ThanksView view) {
		super(view);
	}

	/**
	 * Forwards the clicked action to the view.
	 */
	@Override
	public void handleAction(final int action) {
		// The reference's get() can return null once the view is gone, so both checks are needed.
		// Codes outside the four handled cases are silently ignored.
		if (view != null) {
			final ThanksContract.ThanksView thanksView = view.get();
			if (thanksView == null) {
				return;
			}
			switch (action) {
				case 169:
					thanksView.finishActivity();
					break;
				case 167:
					thanksView.addToChat();
					break;
				case 162:
					thanksView.showChats();
					break;
				case 161:
					thanksView.startNewChat();
					break;
			}
		}
	}

	/**
	 * Hides the "powered by" part when white labeling is enabled, shows it otherwise.
	 */
	@Override
	public void checkWhiteLabeling() {
		if (view != null) {
			final ThanksContract.ThanksView thanksView = view.get();
			if (thanksView == null) {
				return;
			}
			if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
				thanksView.setPoweredByVisibility(false);
			} else {
				thanksView.setPoweredByVisibility(true);
			}
		}
	}
}

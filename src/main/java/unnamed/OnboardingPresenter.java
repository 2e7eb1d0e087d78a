/*
 * Picks which invocation event onboarding should illustrate and which drawable shows it.
 * getCurrentEvents reads the active events from InvocationManager, selectPrimaryEvent reduces them
 * to one, and getIllustrationRes maps that event and the current colour theme to a light or dark
 * drawable. The view is taken once at construction, and FinishOnboarding wraps the call to
 * finishOnboarding on that view as a Runnable.
 */
package unnamed;

import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.R;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.invocation.InvocationManager;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;
import java.util.List;

@SuppressFBWarnings({"SF_SWITCH_NO_DEFAULT", "SF_SWITCH_NO_DEFAULT"})
public final class OnboardingPresenter extends BasePresenter<OnboardingContract.OnboardingView> {

    public final OnboardingContract.OnboardingView pageView;

    public OnboardingPresenter(OnboardingContract.OnboardingView view) {
        super(view);
        // pageView is fixed here, so later calls keep using the view present at construction.
        this.pageView = this.view.get();
    }

    public static List<InstabugInvocationEvent> getCurrentEvents() {
        InstabugInvocationEvent[] eventsArray = InvocationManager.getInstance().getCurrentInstabugInvocationEvents();
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove events.
        return Arrays.asList(eventsArray);
    }

    // A single event is returned as is, whatever it is. Otherwise the priority is shake, then
    // either screenshot kind (reported as SCREENSHOT), then two-finger swipe, with floating button
    // as the fallback. For example, [FLOATING_BUTTON, TWO_FINGER_SWIPE_LEFT] yields
    // TWO_FINGER_SWIPE_LEFT. An empty list also falls through to FLOATING_BUTTON.
    public static InstabugInvocationEvent selectPrimaryEvent(List<InstabugInvocationEvent> currentEvents) {
        if (currentEvents.size() == 1) {
            return currentEvents.get(0);
        }

        if (currentEvents.contains(InstabugInvocationEvent.SHAKE)) {
            return InstabugInvocationEvent.SHAKE;

        } else if (currentEvents.contains(InstabugInvocationEvent.SCREENSHOT_GESTURE) || currentEvents.contains(InstabugInvocationEvent.SCREENSHOT)) {
            return InstabugInvocationEvent.SCREENSHOT;
        } else if (currentEvents.contains(InstabugInvocationEvent.TWO_FINGER_SWIPE_LEFT)) {
            return InstabugInvocationEvent.TWO_FINGER_SWIPE_LEFT;
        } else {
            return InstabugInvocationEvent.FLOATING_BUTTON;
        }
    }

    // Each case returns the light drawable only when the theme is exactly InstabugColorThemeLight
    // and the dark one otherwise. Events not listed, shake included, get the shake illustration.
    public static int getIllustrationRes(InstabugInvocationEvent primaryInvocationEvent) {
        switch (primaryInvocationEvent) {
            case FLOATING_BUTTON:
                if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                    return R.drawable.ib_ic_core_onboarding_floating_btn;
                } else {
                    return R.drawable.ib_ic_core_onboarding_floating_btn_dark;
                }
            case SCREENSHOT_GESTURE:
            case SCREENSHOT:
                if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                    return R.drawable.ib_ic_core_onboarding_screenshot;
                } else {
                    return R.drawable.ib_ic_core_onboarding_screenshot_dark;
                }

            case TWO_FINGER_SWIPE_LEFT:
                if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                    return R.drawable.ib_ic_core_onboarding_swipe;
                } else {
                    return R.drawable.ib_ic_core_onboarding_swipe_dark;
                }

            default:
                if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                    return R.drawable.ib_ic_core_onboarding_shake;
                } else {
                    return R.drawable.ib_ic_core_onboarding_shake_dark;
                }

        }
    }

    // Holds the presenter rather than the view, and reads its pageView only when run.
    public static final class FinishOnboarding implements Runnable {
        final OnboardingPresenter presenter;

        public FinishOnboarding(OnboardingPresenter onboardingPresenter) {
            presenter = onboardingPresenter;
        }

        @Override
        public void run() {
            presenter.pageView.finishOnboarding();
        }
    }
}

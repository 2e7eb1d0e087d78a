package unnamed;

import com.instabug.library.core.ui.BaseContract;

import java.util.List;

public interface OnboardingContract {
    /**
     * Operations an onboarding view must offer to show, hide, reset or finish its pager.
     */
    interface OnboardingView extends BaseContract.View<k> {
        void showPager();

        void showPages(List<OnboardingPageFragment> fragments);

        void finishOnboarding();

        void hidePager();

        void resetPager();
    }
}

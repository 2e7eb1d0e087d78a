/*
 * Declares the view side of onboarding: a presenter drives it to show, fill, hide, reset and
 * finish a pager of page fragments.
 */
package unnamed;

import com.instabug.library.core.ui.BaseContract;

import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

public interface OnboardingContract {
    interface OnboardingView extends BaseContract.View<AppCompatActivity> {
        void showPager();

        void showPages(List<OnboardingPageFragment> fragments);

        void finishOnboarding();

        void hidePager();

        void resetPager();
    }
}

/*
 * Presenter for a survey view that sets the view's height from the display height and a display
 * mode, and that handles dismissing a survey. Dismissing updates the survey's re-show flags and
 * adds the survey to the surveys cache. It then saves that cache on an IO thread, records the
 * dismissal time and starts the submitter service through the view's context. Both methods skip
 * the view work when view.get() or its context is null.
 */
package unnamed;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.internal.device.InstabugDeviceProperties;
import com.instabug.library.util.DisplayUtils;
import com.instabug.library.util.OrientationUtils;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.survey.cache.SurveysCacheManager;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyContract;
import com.instabug.survey.network.service.InstabugSurveysSubmitterService;

public final class SurveyPresenter extends BasePresenter<SurveyContract.View> {
    /**
     * Holds the last mode passed to setDisplayMode; it is stored even when there is no view to
     * resize.
     */
    public com.instabug.survey.ui.f displayMode;

    public SurveyPresenter(SurveyContract.View view) {
        super(view);
    }

    /**
     * Returns SurveyState's show-enabled flag as is.
     */
    public static boolean isEnabled() {
        return SurveyState.instance.showEnabled;
    }

    public final void setDisplayMode(com.instabug.survey.ui.f displayMode, boolean isPostCompletion) {
        this.displayMode = displayMode;
        if (view != null) {
            SurveyContract.View context = view.get();
            if (context != null && context.getViewContext() != null) {
                AppCompatActivity hostContext = context.getViewContext();
                if (hostContext != null) {
                    // Starts from the full display height in pixels; each branch below scales it
                    // by a percentage chosen by mode, device class and orientation.
                    int height = DisplayUtils.getDisplayHeightInPx(hostContext);
                    switch (displayMode) {
                        case PRIMARY:
                            if (InstabugDeviceProperties.isTablet(hostContext)) {
                                if (OrientationUtils.isInLandscape(hostContext)) {
                                    // Multiplying before dividing keeps integer precision: a 2000
                                    // px tablet in landscape gets 2000 * 60 / 100 = 1200 px.
                                    height = height * 60 / 100;
                                } else {
                                    height = height * 45 / 100;
                                }
                            } else {
                                if (OrientationUtils.isInLandscape(hostContext)) {
                                    height = height * 75 / 100;
                                } else {
                                    // Phone in portrait: 1920 px becomes 1920 * 52 / 100 = 998 px,
                                    // because integer division drops the .4.
                                    height = height * 52 / 100;
                                }
                            }
                            break;
                        case SECONDARY:
                            if (InstabugDeviceProperties.isTablet(hostContext)) {
                                height = height * 80 / 100;
                            } else {
                                if (OrientationUtils.isInLandscape(hostContext)) {
                                    height = height * 95 / 100;
                                } else {
                                    height = height * 88 / 100;
                                }
                            }
                            break;
                        // Any mode other than PRIMARY and SECONDARY ends up here, where
                        // orientation is checked before device class.
                        default:
                            if (OrientationUtils.isInLandscape(hostContext)) {
                                if (InstabugDeviceProperties.isTablet(hostContext)) {
                                    height = height * 40 / 100;
                                } else {
                                    height = height * 45 / 100;
                                }
                            } else {
                                if (InstabugDeviceProperties.isTablet(hostContext)) {
                                    height = height * 25 / 100;
                                } else {
                                    height = height * 38 / 100;
                                }
                            }
                            break;
                    }
                    // isPostCompletion chooses an animated resize over an immediate one.
                    if (isPostCompletion) {
                        context.setHeightAnimated(height);
                    } else {
                        context.setHeight(height);
                    }
                }
            }
        }
    }

    public final void dismissSurvey(Survey survey) {
        if (survey != null) {
            survey.setDismissed();
            // Flags change only for a cancelled survey whose session counter has reached the
            // re-show threshold. Opt-in surveys are set to show again with a reset counter; other
            // surveys are marked not to show again unless their counter is zero.
            if (survey.isCancelled() &&
                    survey.getSessionCounter() >= SurveyPreferences.instance.getReshowAfterSessionCount()) {
                if (survey.isOptInSurvey()) {
                    survey.setShouldShowAgain(true);
                    survey.resetSessionsCounter();
                } else {
                    if (survey.getSessionCounter() != 0) {
                        survey.setShouldShowAgain(false);
                    }
                }
            }

            // The cache is updated in memory first, and the disk write is posted to the IO pool
            // instead of running on the calling thread.
            SurveysCacheManager.addSurvey(survey);

            PoolProvider.postIOTask(new Runnable() {
                @Override
                public void run() {
                    SurveysCacheManager.saveCacheToDisk();
                }
            });

            SurveyPreferences.instance.setLastSurveyTime(System.currentTimeMillis());

            if (view.get() != null) {
                SurveyContract.View context = view.get();
                if (context != null && context.getViewContext() != null) {
                    // Runs only when the view still has a context, because both this call and the
                    // Intent need one.
                    InstabugSurveysSubmitterService.b(context.getViewContext(),
                            new Intent(
                                    context.getViewContext(),
                                    InstabugSurveysSubmitterService.class));
                    context.setLoadingVisible(false);
                }
            }
        }
    }
}

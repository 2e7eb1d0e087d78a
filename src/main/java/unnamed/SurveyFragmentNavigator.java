/*
 * Opens the first question screen of a survey. It picks one of four question fragments by the
 * first question's c value and swaps it into the survey fragment container, using animations the
 * caller supplies. Each show method builds its fragment with newInstance(survey) and goes through
 * replaceFragment, so the container and transaction handling live in one place.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.survey.McqFragment;
import com.instabug.survey.ui.survey.NpsFragment;
import com.instabug.survey.ui.survey.StarRateFragment;
import com.instabug.survey.ui.survey.TextFragment;

public final class SurveyFragmentNavigator {

    public static void navigateToQuestion(FragmentManager fragmentManager, Survey survey, int enterAnim, int exitAnim) {
        // Only the first question is checked. An empty question list makes get(0) throw, and a c
        // value that matches none of the four constants leaves the screen unchanged.
        if (survey.getQuestions().get(0).c == com.instabug.survey.models.b.a.TEXT) {
            showTextFragment(fragmentManager, survey, enterAnim, exitAnim);

        } else if (survey.getQuestions().get(0).c == com.instabug.survey.models.b.a.MCQ) {
            showMcqFragment(fragmentManager, survey, enterAnim, exitAnim);

        } else if (survey.getQuestions().get(0).c == com.instabug.survey.models.b.a.STAR_RATE) {
            showStarRateFragment(fragmentManager, survey, enterAnim, exitAnim);

        } else if (survey.getQuestions().get(0).c == com.instabug.survey.models.b.a.NPS) {
            showNpsFragment(fragmentManager, survey, enterAnim, exitAnim);
        }
    }

    private static void showNpsFragment(FragmentManager fragmentManager, Survey survey, int enterAnim, int exitAnim) {
        replaceFragment(fragmentManager, NpsFragment.newInstance(survey), enterAnim, exitAnim);
    }

    private static void showStarRateFragment(FragmentManager fragmentManager, Survey survey, int enterAnim, int exitAnim) {
        replaceFragment(fragmentManager, StarRateFragment.newInstance(survey), enterAnim, exitAnim);
    }

    private static void showMcqFragment(FragmentManager fragmentManager, Survey survey, int enterAnim, int exitAnim) {
        replaceFragment(fragmentManager, McqFragment.newInstance(survey), enterAnim, exitAnim);
    }

    private static void showTextFragment(FragmentManager fragmentManager, Survey survey, int enterAnim, int exitAnim) {
        replaceFragment(fragmentManager, TextFragment.newInstance(survey), enterAnim, exitAnim);
    }

    private static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int enterAnim, int exitAnim) {
        // replace removes whatever fragments are in instabug_fragment_container before adding the
        // new one. commit schedules the transaction instead of running it at once, and the two
        // animation ids apply to the entering and the leaving fragment.
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .replace(R.id.instabug_fragment_container, fragment)
                .commit();
    }
}

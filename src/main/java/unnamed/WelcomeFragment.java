/*
 * Welcome screen for a survey: it shows a title, a subtitle and a take-survey button with custom
 * placeholder text, a close button, and the powered-by branding when it is allowed. The survey is
 * passed in the fragment arguments under the key "survey"; newInstance sets it and onCreate reads
 * it back. Tapping take-survey removes the fragment in the survey container and hands the survey
 * to SurveyFragmentNavigator to open its first question. Tapping close passes the survey to the
 * host SurveyActivity's b method. Touches on the container go to TouchHelper, with this fragment
 * as the listener.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.DrawableUtils;
import com.instabug.library.util.InstabugLogoProvider;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.TextStyler;
import com.instabug.survey.ui.TouchHelper;

public final class WelcomeFragment extends InstabugBaseFragment<WelcomePresenter> implements View.OnClickListener, View.OnTouchListener, TouchHelper.Listener, WelcomeContract.View {

    private Button takeSurveyButton;

    private ImageView closeButton;

    private LinearLayout surveyContainer;

    private TextView titleText;

    private TextView subtitleText;

    private Survey survey;

    public WelcomeFragment() {
    }

    public static WelcomeFragment newInstance(Survey survey) {
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreate, which casts the value back to Survey.
        bundle.putSerializable("survey", survey);
        WelcomeFragment WelcomeFragment = new WelcomeFragment();
        WelcomeFragment.setArguments(bundle);

        return WelcomeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here, which holds when the fragment was created through
        // newInstance.
        survey = (Survey) getArguments().getSerializable("survey");
        presenter = new WelcomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.instabug_survey_fragment_welcome_dialog;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        takeSurveyButton = findViewById(R.id.ib_welcome_survey_take_survey);
        closeButton = findViewById(R.id.survey_partial_close_btn);
        surveyContainer = findViewById(R.id.instabug_dialog_survey_container);
        titleText = findViewById(R.id.ib_welcome_survey_title);
        subtitleText = findViewById(R.id.ib_welcome_survey_text);

        // Touches on the container go to onTouch, which consumes every event.
        surveyContainer.setOnTouchListener(this);

        takeSurveyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The button text is white and its background takes the primary color, whatever the theme.
        takeSurveyButton.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        DrawableUtils.setColor(takeSurveyButton, Instabug.getPrimaryColor());

        // Each text is looked up by its placeholder key, with the bundled string resource passed
        // as the default.
        titleText.setText(
                PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_WELCOME_SCREEN_TITLE,
                        getString(R.string.instabug_survey_welcome_feedback))
        );

        subtitleText.setText(PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_WELCOME_SCREEN_SUBTITLE,
                getString(R.string.instabug_survey_welcome_feedback_msg)));

        takeSurveyButton.setText(
                PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_WELCOME_SCREEN_BUTTON,
                        getString(R.string.instabug_survey_welcome_button))
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "Powered by" branding is hidden when white labeling is enabled
        WelcomePresenter welcomePresenter = this.presenter;
        // presenter.view refers back to this fragment, so the branding calls below end up in this
        // class's hidePoweredBy or showPoweredBy.
        if (welcomePresenter.view != null) {
            WelcomeContract.View poweredByView = welcomePresenter.view.get();
            if (poweredByView != null) {
                if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
                    poweredByView.hidePoweredBy();
                    return;
                }
                poweredByView.showPoweredBy();
            }
        }
    }

    @Override
    public void hidePoweredBy() {
        // Finds the container through rootView, so the fragment's view must already exist.
        rootView.findViewById(R.id.instabug_pbi_container).setVisibility(View.GONE);
    }

    @Override
    public void showPoweredBy() {
        findViewById(R.id.instabug_pbi_container).setVisibility(View.VISIBLE);
        TextView poweredByTxt = findViewById(R.id.text_view_pb);
        ImageView poweredByImage = findViewById(R.id.image_instabug_logo);
        // The dark theme tints the logo and the text white; any other theme uses the
        // instabug_survey_pbi_color resource for both.
        if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeDark) {
            poweredByImage.setImageBitmap(InstabugLogoProvider.getInstabugLogo());
            poweredByImage.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            poweredByTxt.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        } else {
            poweredByImage.setImageBitmap(InstabugLogoProvider.getInstabugLogo());
            poweredByImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.instabug_survey_pbi_color), PorterDuff.Mode.SRC_ATOP);
            poweredByTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.instabug_survey_pbi_color));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_welcome_survey_take_survey) {
            // The current container fragment is removed with no animation before the navigator
            // replaces the container's content.
            Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.instabug_fragment_container);
            if (currentFragment != null) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(0, 0)
                        .remove(currentFragment)
                        .commit();
            }
            // Passing 0 for both animation ids makes the first question appear with no transition.
            SurveyFragmentNavigator.navigateToQuestion(getFragmentManager(), survey, 0, 0);
        } else if (id == R.id.survey_partial_close_btn) {
            dismissSurvey();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Both flags are passed as true and this fragment receives the callbacks; returning true
        // consumes the whole gesture for the container.
        TouchHelper.handle(view, motionEvent, true, true, this);
        return true;
    }

    @Override
    public void onDismissed() {
        // no op
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title style is applied again on every resume, not only once when the view is
        // created.
        TextStyler.applyStyle(titleText);
    }

    /**
     * The host activity must be a SurveyActivity; otherwise this cast fails.
     */
    public final void dismissSurvey() {
        ((SurveyActivity) getActivity()).b(survey);
    }
}

/*
 * Builds a dialog screen of an image, a title and a subtitle. It colours them from the theme and
 * the primary color, decides whether to show the powered-by branding, and plays entrance
 * animations once the first layout pass finishes. The presenter, created in onCreate, only keeps a
 * reference back to this fragment. initViews reads that reference to send the branding decision to
 * showPoweredBy or hidePoweredBy. The host must be a SurveyActivity, because initViews casts its
 * activity to that class.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.Colorizer;
import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

public final class SurveyThanksFragment extends InstabugBaseFragment<ThanksPresenter2> implements ThanksContract2.View {

    ImageView thanksImage;

    TextView titleText;

    TextView subtitleText;

    private LinearLayout pbiContainer;

    public SurveyThanksFragment() {
    }

    /**
     * The arguments start empty, and nothing in this class reads them back.
     */
    public static SurveyThanksFragment newInstance() {
        Bundle bundle = new Bundle();
        SurveyThanksFragment surveyThanksFragment = new SurveyThanksFragment();
        surveyThanksFragment.setArguments(bundle);
        return surveyThanksFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.instabug_survey_fragment_thanks_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initViews runs, because initViews reads presenter.view to decide on
        // the branding.
        presenter = new ThanksPresenter2(this);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        thanksImage = findViewById(R.id.instabug_img_thanks);
        titleText = findViewById(R.id.txt_thanks_title);
        subtitleText = findViewById(R.id.txtSubTitle);
        pbiContainer = findViewById(R.id.instabug_pbi_container);

        // The light theme gives the title the primary color; any other theme makes it white.
        if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            titleText.setTextColor(Instabug.getPrimaryColor());
        } else {
            titleText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }

        thanksImage.setColorFilter(Instabug.getPrimaryColor());
        thanksImage.setBackgroundDrawable(
                Colorizer.getPrimaryColorTintedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_thanks_background)));

        // "Powered by" branding is hidden when white labeling is enabled
        ThanksPresenter2 thanksPresenter = this.presenter;
        if (thanksPresenter.view != null) {
            ThanksContract2.View poweredByView = thanksPresenter.view.get();
            if (poweredByView != null) {
                if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
                    poweredByView.hidePoweredBy();
                } else {
                    poweredByView.showPoweredBy();
                }
            }
        }

        // The fly-in animation is loaded twice so the title and the subtitle can start at
        // different offsets, 300 ms and 400 ms, from one shared definition.
        final Animation fadeInScale = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fade_in_scale);
        final Animation flyIn = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);
        final Animation flyInDelay = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);
        flyIn.setStartOffset(300);
        flyInDelay.setStartOffset(400);

        titleText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so later layout passes do not restart
                        // the animations.
                        titleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        thanksImage.startAnimation(fadeInScale);
                        titleText.startAnimation(flyIn);
                        subtitleText.startAnimation(flyInDelay);
                    }
                });

        // The 16-pixel bottom margin is applied only when the activity's a() returns PRIMARY;
        // setMargins takes pixels, not dp.
        if (getActivity() != null &&
                ((SurveyActivity) getActivity()).a() != null &&
                ((SurveyActivity) getActivity()).a() == com.instabug.survey.ui.f.PRIMARY) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thanksImage.getLayoutParams();
            params.setMargins(0, 0, 0, 16);
            thanksImage.setLayoutParams(params);
        }
    }

    @Override
    public void showPoweredBy() {
        // Draws the branding into pbiContainer, which initViews must already have bound.
        PoweredByUtils.bindPoweredBy(getContext(), pbiContainer);
    }

    @Override
    public void hidePoweredBy() {
        PoweredByUtils.hidePoweredBy(getView());
    }
}

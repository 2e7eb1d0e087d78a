/*
 * One onboarding page showing an illustration, a title and a subtitle. The factories store these
 * in the fragment arguments under the keys img, title, subtitle and setLivePadding. onCreate
 * copies them into fields, and initViews, given the layout named by getLayout, binds them to the
 * views and styles the root and image. Keeping the values in arguments rather than constructor
 * parameters lets them survive fragment recreation.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instabug.library.Instabug;
import com.instabug.library.R;
import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.LocaleUtils;
import com.instabug.library.view.ViewUtils;

public final class OnboardingPageFragment extends InstabugBaseFragment {
    private String title;
    private String subtitle;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;
    private int imageRes;
    private RelativeLayout layoutRoot;
    private boolean livePadding = false;

    public OnboardingPageFragment() {
    }

    public static OnboardingPageFragment newInstance(int illustrationRes, String title, String subtitle) {
        Bundle args = new Bundle();
        args.putInt("img", illustrationRes);
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        OnboardingPageFragment pageView = new OnboardingPageFragment();
        pageView.setArguments(args);
        return pageView;
    }

    /**
     * Builds a normal instance, then adds the live padding flag to the same Bundle already set as
     * its arguments, so no second setArguments call is needed.
     */
    public static OnboardingPageFragment newLivePaddingInstance(int illustrationRes, String title, String subtitle) {
        OnboardingPageFragment fragment = OnboardingPageFragment.newInstance(illustrationRes, title, subtitle);
        Bundle args = fragment.getArguments();
        args.putBoolean("setLivePadding", true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null texts, image resource 0 and no
        // live padding.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            subtitle = getArguments().getString("subtitle");
            imageRes = getArguments().getInt("img");
            livePadding = getArguments().getBoolean("setLivePadding");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.ib_core_lyt_onboarding_pager_fragment;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.ib_core_tv_title);
        subtitleView = (TextView) findViewById(R.id.ib_core_tv_subtitle);
        imageView = (ImageView) findViewById(R.id.ib_core_img_onboarding);
        layoutRoot = (RelativeLayout) findViewById(R.id.ib_core_lyt_onboarding_pager_fragment);
        // For right-to-left locales the whole page root is rotated 180 degrees.
        if (LocaleUtils.isRTL(Instabug.getLocale(getContext()))) {
            layoutRoot.setRotation(180);
        }

        titleView.setText(title);
        subtitleView.setText(subtitle);
        imageView.setImageResource(imageRes);

        // Live padding sets 16dp on the left and right, 24dp on top and 16dp at the bottom, each
        // converted to pixels for the current context.
        if (livePadding) {
            int horizontalPadding = ViewUtils.convertDpToPx(getContext(), 16);
            int topPadding = ViewUtils.convertDpToPx(getContext(), 24);
            int bottomPadding = ViewUtils.convertDpToPx(getContext(), 16);
            layoutRoot.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
        }
        imageView.setBackgroundColor(Instabug.getPrimaryColor());

        // Each side of the image gets a padding of minus 1dp, converted to pixels, rather than an
        // inset, around the image shown over the primary colour background.
        int borderPadding = ViewUtils.convertDpToPx(getContext(), 1);
        imageView.setPadding(-borderPadding, -borderPadding, -borderPadding, -borderPadding);
    }
}

/*
 * Builds a success dialog with no title bar and a transparent window, whose text comes from custom
 * placeholders with bundled string fallbacks and whose colors follow the SDK theme and primary
 * color. onCreateDialog prepares the window, onCreateView inflates the layout and schedules the
 * delayed close, and onViewCreated fills and colors the views. Every path that closes the screen
 * checks getActivity first, so a callback that runs after the fragment is detached does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.instabug.bug.R;
import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.Colorizer;
import com.instabug.library.util.DrawableUtils;
import com.instabug.library.util.InstabugAppData;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.PlaceHolderUtils;

/**
 * Thanks dialog fragment that is shown after a report was sent successfully.
 * It finishes the hosting activity after a delay, on click or when destroyed.
 */
public final class ThanksDialogFragment extends DialogFragment {

	/**
	 * Passes an empty argument bundle; the fragment itself reads no arguments.
	 */
	public static ThanksDialogFragment newInstance() {
		ThanksDialogFragment thanksDialog = new ThanksDialogFragment();
		thanksDialog.setArguments(new Bundle());
		return thanksDialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Skips the animation when no dialog was created for this fragment.
		if (getDialog() == null) {
			return;
		}
		getDialog().getWindow().setWindowAnimations(R.style.InstabugDialogAnimation);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Android requires window features to be requested before content is set, so the title bar
		// is removed here, before onCreateView supplies the layout.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A transparent window lets the layout's own background, colored in onViewCreated, define
		// the visible shape.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Close the hosting activity after 4 seconds
		new Handler().postDelayed(() -> {
			// The Handler posts to the looper of the thread creating the view. getActivity is
			// rechecked because the fragment may be detached within those four seconds.
			if (getActivity() != null) {
				getActivity().finish();
			}
		}, 4000L);
		return inflater.inflate(R.layout.ib_bug_lyt_thanks, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		DrawableUtils.setColor(view.findViewById(R.id.ib_success_layout),
				AttrResolver.getColor(getContext(), R.attr.instabug_background_color));
		InstabugCustomTextPlaceHolder.Key key = InstabugCustomTextPlaceHolder.Key.REPORT_SUCCESSFULLY_SENT;
		// A missing app label only logs a warning, and the note then uses the fallback name "App".
		String appName = new InstabugAppData(getActivity().getApplicationContext()).getAppName();
		if (appName == null) {
			InstabugSDKLogger.w(this, "It seems app:name isn't defined in your manifest. Using a generic name instead");
		}
		String successNote = PlaceHolderUtils.getPlaceHolder(key,
				getString(R.string.instabug_str_success_note, appName == null ? "App" : appName));
		((TextView) view.findViewById(R.id.instabug_txt_success_note)).setText(successNote);
		// White labeling hides the powered-by container entirely; otherwise the container is shown
		// with the logo tinted white.
		if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
			view.findViewById(R.id.instabug_pbi_container).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.instabug_pbi_container).setVisibility(View.VISIBLE);
			((ImageView) view.findViewById(R.id.image_instabug_logo))
					.setBackgroundDrawable(Colorizer.getTintedDrawable(ContextCompat.getColor(getContext(), android.R.color.white),
							ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_instabug_logo, getActivity().getTheme())));
		}
		TextView titleTv = (TextView) view.findViewById(com.instabug.library.R.id.instabug_fragment_title);
		titleTv.setText(PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SUCCESS_DIALOG_HEADER,
				getString(R.string.instabug_str_thank_you)));
		ImageView thanksImage = (ImageView) view.findViewById(R.id.instabug_img_thanks);
		// The light theme colors the title with the primary color; any other theme uses white.
		if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
			titleTv.setTextColor(Instabug.getPrimaryColor());
		} else {
			titleTv.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
		}
		// The icon filter and its background shape are tinted with the same primary color as the
		// title.
		thanksImage.setColorFilter(Instabug.getPrimaryColor());
		thanksImage.setBackgroundDrawable(Colorizer.getPrimaryColorTintedDrawable(ContextCompat.getDrawable(getContext(),
				R.drawable.ib_bug_shape_thanks_background)));
		// Tapping anywhere on the root view closes the hosting activity at once, without waiting
		// for the delayed close.
		view.setOnClickListener(v -> {
			if (getActivity() != null) {
				getActivity().finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		// Because of this, destroying the fragment for any reason also ends the hosting activity,
		// not just the timer or a click.
		super.onDestroy();
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
}

/*
 * Shows a spinner in a DialogFragment. onCreateView runs first: it removes the dialog's title bar
 * and inflates the layout. onViewCreated then looks up the message and progress views and tints
 * the spinner with the SDK primary color. In the dark theme it also switches the layout and
 * message background to the dark dialog color and makes the text white. newInstance only
 * constructs the fragment and passes no arguments.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.instabug.featuresrequest.R;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

public final class ProgressDialogFragment extends DialogFragment {
    private TextView messageView;
    private ProgressBar progressBar;

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.messageView = (TextView) view.findViewById(R.id.textView);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // The indeterminate drawable can be null, in which case tinting is skipped; SRC_IN keeps
        // the drawable's shape and replaces its color.
        Drawable indeterminateDrawable = this.progressBar.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            indeterminateDrawable.setColorFilter(Instabug.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
        }
        if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeDark) {
            view.findViewById(R.id.progressDialogLayout).setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.instabug_dialog_dark_bg_color));
            this.messageView.setTextColor(ContextCompat.getColor(view.getContext(), android.R.color.white));
            this.messageView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.instabug_dialog_dark_bg_color));
        }
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getDialog() is null when the fragment is not shown as a dialog. The feature (1, no
        // title) must be requested before the content is set, which is why it happens here rather
        // than in onViewCreated.
        if (!(getDialog() == null || getDialog().getWindow() == null)) {
            getDialog().getWindow().requestFeature(1);
        }
        return layoutInflater.inflate(R.layout.ib_fr_progress_dialog_layout, viewGroup);
    }

    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }
}

/*
 * A DialogFragment that shows a ProgressDialog with the loading string. The factories put the
 * message resource and the indeterminate flag into the arguments bundle and set cancelability on
 * the fragment. onCreateDialog reads the bundle back when it builds the dialog. The three public
 * static flags are mutable defaults shared by every instance.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.accenture.bradeza.R;
import androidx.fragment.app.DialogFragment;

public final class LoadingDialogFragment extends DialogFragment {
    public static boolean indeterminateDefault = true;
    public static boolean cancelableDefault = true;
    public static boolean indeterminateFallback = false;

    /**
     * An empty public constructor lets the framework re-create the fragment; all state travels in
     * the arguments.
     */
    public LoadingDialogFragment() {
    }

    public static LoadingDialogFragment newInstance() {
        // Reads the static defaults at call time, so changing them later doesn't alter fragments
        // already made.
        return create(indeterminateDefault, cancelableDefault);
    }

    public static LoadingDialogFragment newNonCancelable() {
        return create(indeterminateDefault, false);
    }

    private static LoadingDialogFragment create(boolean indeterminate, boolean cancelable) {
        final Bundle args = new Bundle();
        args.putInt("message", R.string.loading);
        args.putBoolean("indeterminate", indeterminate);
        LoadingDialogFragment me = new LoadingDialogFragment();
        me.setArguments(args);
        me.setCancelable(cancelable);
        return me;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        String message = null;
        boolean indeterminate = true;
        // Without arguments the message stays null and the dialog is indeterminate.
        // indeterminateFallback applies only when arguments exist but lack the key, and create
        // always sets that key.
        if (getArguments() != null) {
            message = getString(getArguments().getInt("message", R.string.loading));
            indeterminate = getArguments().getBoolean("indeterminate", indeterminateFallback);
        }
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        return dialog;
    }
}

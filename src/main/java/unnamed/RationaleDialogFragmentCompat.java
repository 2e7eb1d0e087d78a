package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * AndroidX version of RationaleDialogFragment, shown through a support fragment manager.
 */
public final class RationaleDialogFragmentCompat extends SupportDialogFragment {
    private PermissionHelper.RationaleCallback rationaleCallback;
    private PermissionHelper.PermissionResultListener deniedCallback;

    /**
     * Unlike RationaleDialogFragment.newInstance, the message comes first here. Callers must match
     * this order.
     */
    public static RationaleDialogFragmentCompat newInstance(String rationaleMsg, String positiveButton, String negativeButton, int requestCode, int theme, String[] permissions) {
        RationaleDialogFragmentCompat dialogFragment = new RationaleDialogFragmentCompat();
        Bundle args = new RationaleArguments(positiveButton, negativeButton, rationaleMsg, requestCode, theme, permissions).toBundle();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Support fragments always have getParentFragment, so no API check is needed.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PermissionHelper.PermissionResultListener) {
                deniedCallback = (PermissionHelper.PermissionResultListener) getParentFragment();
            }
            if (getParentFragment() instanceof PermissionHelper.RationaleCallback) {
                rationaleCallback = (PermissionHelper.RationaleCallback) getParentFragment();
            }
        }
        // As in the framework version, implementations on the context win over the parent
        // fragment's.
        if (context instanceof PermissionHelper.PermissionResultListener) {
            deniedCallback = (PermissionHelper.PermissionResultListener) context;
        }
        if (context instanceof PermissionHelper.RationaleCallback) {
            rationaleCallback = (PermissionHelper.RationaleCallback) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        deniedCallback = null;
        // Both callbacks are cleared so the detached fragment stops pointing at its former host.
        rationaleCallback = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Non-cancelable, so every dismissal goes through a button and its listener.
        setCancelable(false);
        RationaleArguments args = new RationaleArguments(getArguments());
        DialogInterface.OnClickListener listener = new RationaleClickListener(this,
                args,
                deniedCallback,
                rationaleCallback);

        Context context = getContext();

        AlertDialog.Builder builder;
        // A theme of 0 or below selects the builder's default theme.
        if (args.theme > 0) {
            builder = new AlertDialog.Builder(context, args.theme);

        } else {
            builder = new AlertDialog.Builder(context);
        }

        return builder.setCancelable(false).setPositiveButton(args.positiveButtonText, listener).setNegativeButton(args.negativeButtonText, listener)
                .setMessage(args.message).create();
    }
}

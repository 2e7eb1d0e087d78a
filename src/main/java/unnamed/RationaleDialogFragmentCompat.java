/*
 * Support-library counterpart of the rationale dialog, shown by SupportPermissionHelper. onAttach
 * collects the callbacks from the parent fragment and from the Context, and onDetach clears both.
 * onCreateDialog builds an AppCompat AlertDialog that cannot be cancelled, and both of its buttons
 * share one RationaleClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import pub.devrel.easypermissions.EasyPermissions;

public final class RationaleDialogFragmentCompat extends AppCompatDialogFragment {
    private EasyPermissions.RationaleCallbacks rationaleCallback;
    private EasyPermissions.PermissionCallbacks deniedCallback;

    /**
     * The parameter order is message, positive, negative, which the caller in
     * SupportPermissionHelper follows. The values are reordered here into the RationaleArguments
     * order: positive, negative, message.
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
        // No API guard is needed here, unlike the framework dialog, because the support Fragment
        // provides getParentFragment on every version.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof EasyPermissions.PermissionCallbacks) {
                deniedCallback = (EasyPermissions.PermissionCallbacks) getParentFragment();
            }
            if (getParentFragment() instanceof EasyPermissions.RationaleCallbacks) {
                rationaleCallback = (EasyPermissions.RationaleCallbacks) getParentFragment();
            }
        }
        // The Context checks come last, so an activity implementing a callback overrides a parent
        // fragment that implements the same one.
        if (context instanceof EasyPermissions.PermissionCallbacks) {
            deniedCallback = (EasyPermissions.PermissionCallbacks) context;
        }
        if (context instanceof EasyPermissions.RationaleCallbacks) {
            rationaleCallback = (EasyPermissions.RationaleCallbacks) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        deniedCallback = null;
        rationaleCallback = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        RationaleArguments args = new RationaleArguments(getArguments());
        // The listener receives this fragment so it can choose the parent fragment as the
        // permission host when the dialog is nested.
        DialogInterface.OnClickListener listener = new RationaleClickListener(this,
                args,
                deniedCallback,
                rationaleCallback);

        Context context = getContext();

        AlertDialog.Builder builder;
        if (args.theme > 0) {
            builder = new AlertDialog.Builder(context, args.theme);

        } else {
            builder = new AlertDialog.Builder(context);
        }

        return builder.setCancelable(false).setPositiveButton(args.positiveButtonText, listener).setNegativeButton(args.negativeButtonText, listener)
                .setMessage(args.message).create();
    }
}

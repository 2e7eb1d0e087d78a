/*
 * Framework DialogFragment that shows a rationale message with a positive and a negative button.
 * newInstance packs the texts, request code, theme and permissions into its arguments Bundle.
 * onAttach picks up the permission and rationale callbacks from the parent fragment or the
 * Context. onCreateDialog rebuilds the arguments and hands them, with those callbacks, to a
 * RationaleClickListener. ActivityPermissionHelper reads the public stateSaved flag before showing
 * the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import pub.devrel.easypermissions.EasyPermissions;

public final class RationaleDialogFragment extends DialogFragment {
    private EasyPermissions.RationaleCallbacks rationaleCallback;
    private EasyPermissions.PermissionCallbacks deniedCallback;
    /**
     * Starts false and is set only in onSaveInstanceState, so an instance fresh from newInstance
     * reads false.
     */
    public boolean stateSaved = false;

    public static RationaleDialogFragment newInstance(String positiveButton,
                                                      String negativeButton,
                                                      String rationaleMsg,
                                                      int requestCode,
                                                      int theme,
                                                      String[] permissions) {
        RationaleDialogFragment dialogFragment = new RationaleDialogFragment();
        Bundle args = new RationaleArguments(positiveButton, negativeButton, rationaleMsg, requestCode, theme, permissions).toBundle();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // getParentFragment exists only from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= 17
                && getParentFragment() != null) {
            if (getParentFragment() instanceof EasyPermissions.PermissionCallbacks) {
                deniedCallback = (EasyPermissions.PermissionCallbacks) getParentFragment();
            }
            if (getParentFragment() instanceof EasyPermissions.RationaleCallbacks) {
                rationaleCallback = (EasyPermissions.RationaleCallbacks) getParentFragment();
            }
        }
        // The Context checks run after the parent checks, so the Context wins when both implement
        // a callback. For example, if a parent fragment and the activity both implement
        // RationaleCallbacks, the activity is kept.
        if (context instanceof EasyPermissions.PermissionCallbacks) {
            deniedCallback = (EasyPermissions.PermissionCallbacks) context;
        }
        if (context instanceof EasyPermissions.RationaleCallbacks) {
            rationaleCallback = (EasyPermissions.RationaleCallbacks) context;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        this.stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Only deniedCallback is reset here; rationaleCallback keeps whatever onAttach last set.
        deniedCallback = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelling is turned off both on the fragment and on the builder, so back presses and
        // outside touches do not close the dialog without a button choice.
        setCancelable(false);
        // The callbacks are captured into the listener when the dialog is created, so they must
        // already be set by onAttach, which runs earlier in the lifecycle.
        RationaleArguments args = new RationaleArguments(getArguments());
        DialogInterface.OnClickListener listener = new RationaleClickListener(this,
                args,
                deniedCallback,
                rationaleCallback);

        Activity context = getActivity();

        AlertDialog.Builder builder;
        // A theme of 0 or less uses the builder's default theme for the activity.
        if (args.theme > 0) {
            builder = new AlertDialog.Builder(context, args.theme);
        } else {
            builder = new AlertDialog.Builder(context);
        }

        return builder.setCancelable(false).setPositiveButton(args.positiveButtonText, listener).setNegativeButton(args.negativeButtonText, listener)
                .setMessage(args.message).create();
    }
}

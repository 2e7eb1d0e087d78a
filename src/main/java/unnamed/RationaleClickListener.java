/*
 * Handles both buttons of a rationale dialog. The constructors record the host that will request
 * permissions: for the compat dialog, its parent fragment when nested and otherwise its activity;
 * for the framework dialog, its activity. On the positive button it notifies the rationale
 * callback and then requests the permissions through a helper built for that host. On any other
 * button it reports the rationale as denied and then reports every requested permission as denied.
 * Each callback is called only if it is present.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import pub.devrel.easypermissions.EasyPermissions;

final class RationaleClickListener implements DialogInterface.OnClickListener {
    private Object host;
    private RationaleArguments arguments;
    private EasyPermissions.PermissionCallbacks deniedCallback;
    private EasyPermissions.RationaleCallbacks rationaleCallback;

    RationaleClickListener(RationaleDialogFragmentCompat dialogFragment,
                           RationaleArguments arguments,
                           EasyPermissions.PermissionCallbacks deniedCallback,
                           EasyPermissions.RationaleCallbacks rationaleCallback) {
        // The parent fragment is preferred so the permission request is issued by, and its result
        // delivered to, the fragment that hosts the dialog rather than the activity.
        if (dialogFragment.getParentFragment() != null) {
            this.host = dialogFragment.getParentFragment();
        } else {
            this.host = dialogFragment.getActivity();
        }
        this.arguments = arguments;
        this.deniedCallback = deniedCallback;
        this.rationaleCallback = rationaleCallback;
    }

    RationaleClickListener(RationaleDialogFragment dialogFragment,
                           RationaleArguments arguments,
                           EasyPermissions.PermissionCallbacks deniedCallback,
                           EasyPermissions.RationaleCallbacks rationaleCallback) {
        this.host = dialogFragment.getActivity();
        this.arguments = arguments;
        this.deniedCallback = deniedCallback;
        this.rationaleCallback = rationaleCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = this.arguments.requestCode;
        // Only BUTTON_POSITIVE requests permissions; the negative button and any other which value
        // take the denied branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] perms = this.arguments.permissions;
            if (rationaleCallback != null) {
                rationaleCallback.onRationaleAccepted(requestCode);
            }
            // Fragment is tested before Activity. Below API 23, forFragment and forActivity return
            // the legacy helper, whose requestPermissions throws.
            if (host instanceof Fragment) {
                PermissionHelper2.forFragment((Fragment) host).requestPermissions(requestCode, perms);
            } else if (host instanceof Activity) {
                PermissionHelper2.forActivity((Activity) host).requestPermissions(requestCode, perms);
            } else {
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            if (rationaleCallback != null) {
                rationaleCallback.onRationaleDenied(requestCode);
            }
            // If there is no denied listener, no permission is reported as denied.
            if (deniedCallback != null) {
                deniedCallback.onPermissionsDenied(arguments.requestCode, Arrays.asList(arguments.permissions));
            }
        }
    }
}

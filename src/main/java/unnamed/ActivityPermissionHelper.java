/*
 * Adapts the permission-helper contract to a framework Activity: permission requests and rationale
 * checks go to ActivityCompat with the held Activity, and the Activity itself serves as the
 * Context. Rationales are shown as a RationaleDialogFragment through the framework
 * FragmentManager. The dialog is added under a fixed tag that also serves to find an attached
 * instance, so a second call while one is attached returns without adding another.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

final class ActivityPermissionHelper extends PermissionHelper2<Activity> {
    public ActivityPermissionHelper(Activity activity) {
        super(activity);
    }

    @Override
    public final void requestPermissions(int requestCode, String... permission) {
        ActivityCompat.requestPermissions(host, permission, requestCode);
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
    }

    @Override
    public final Context getContext() {
        return host;
    }

    @Override
    public final void showRationale(String rationale, String positiveButton, String negativeButton, int requestCode, int theme, String... perms) {
        FragmentManager fm = host.getFragmentManager();

        // Check if fragment is already showing
        if (fm.findFragmentByTag("RationaleDialogFragment") instanceof RationaleDialogFragment) {
            return;
        }

        RationaleDialogFragment dialogFragment = RationaleDialogFragment.newInstance(
                positiveButton, negativeButton, rationale, requestCode, theme, perms);
        // Don't show the dialog once the state has been saved
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && fm.isStateSaved()) || dialogFragment.stateSaved) {
            return;
        }
        dialogFragment.show(fm, "RationaleDialogFragment");
    }
}

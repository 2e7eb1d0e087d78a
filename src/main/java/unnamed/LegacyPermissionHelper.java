/*
 * Serves hosts on devices below API 23, where runtime permissions do not exist. Requesting
 * permissions or showing a rationale throws IllegalStateException, and a rationale is never
 * suggested. getContext accepts an Activity or a support Fragment as the host.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

final class LegacyPermissionHelper<T> extends PermissionHelper2<T> {
    public LegacyPermissionHelper(T host) {
        super(host);
    }

    @Override
    public final void requestPermissions(int requestCode, String... permission) {
        // Should be impossible
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public final void showRationale(String rationale, String positiveButton, String negativeButton, int requestCode, int theme, String... perms) {
        // Should be impossible
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public final Context getContext() {
        // Activity is checked first because it is itself a Context. A Fragment yields its attached
        // Context, which may be null when it is detached, and any other host type throws.
        if (host instanceof Activity) {
            return (Context) host;
        } else if (host instanceof Fragment) {
            return ((Fragment)host).getContext();
        } else {
            throw new IllegalStateException("Unknown host: " + host);
        }
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String perm) {
        return false;
    }
}

/*
 * Binds the support-library permission helper to an AppCompatActivity. Requests and rationale
 * checks go through ActivityCompat on the activity, and the activity is the Context. The inherited
 * showRationale adds the compat rationale dialog to the activity's support FragmentManager.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

final class AppCompatPermissionHelper extends SupportPermissionHelper<AppCompatActivity> {

    public AppCompatPermissionHelper(AppCompatActivity host) {
        super(host);
    }

    @Override
    public final FragmentManager getSupportFragmentManager() {
        return host.getSupportFragmentManager();
    }

    @Override
    public final void requestPermissions(int requestCode, String... perms) {
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
    }

    @Override
    public final Context getContext() {
        return host;
    }
}

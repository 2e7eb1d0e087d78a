package unnamed;

import android.content.Context;

import androidx.core.app.ActivityCompat;

/**
 * Used for activities that implement FragmentHost, so the dialog goes into their support fragment
 * manager.
 */
final class AppCompatPermissionHelper extends SupportPermissionHelper<FragmentHost> {

    public AppCompatPermissionHelper(FragmentHost host) {
        super(host);
    }

    @Override
    public final FragmentManager2 getSupportFragmentManager() {
        return host.getSupportFragmentManager();
    }

    @Override
    public final void requestPermissions(int requestCode, String... perms) {
        // The result is delivered to the activity's onRequestPermissionsResult.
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

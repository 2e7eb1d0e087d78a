/*
 * Binds the support-library permission helper to a support Fragment. Requests and rationale checks
 * go to the fragment, and rationale dialogs are added to its child FragmentManager. The Context is
 * the fragment's hosting activity, which is null while the fragment is detached.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

final class FragmentPermissionHelper extends SupportPermissionHelper<Fragment> {

    public FragmentPermissionHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final FragmentManager getSupportFragmentManager() {
        return host.getChildFragmentManager();
    }

    @Override
    public final void requestPermissions(int requestCode, String... perms) {
        host.requestPermissions(perms, requestCode);
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String perm) {
        return host.shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public final Context getContext() {
        return host.getActivity();
    }
}

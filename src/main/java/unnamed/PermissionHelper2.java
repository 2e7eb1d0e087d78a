package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class for the per-host permission helpers. Get an instance from forActivity or forFragment
 * so the API level and host type pick the subclass.
 */
public abstract class PermissionHelper2<T> {
    public T host;

    /**
     * Create an instance of {@link PermissionHelper2}
     *
     * @param host an Activity to check for permissions
     *
     * @return instance of {@link PermissionHelper2}
     */
    public static PermissionHelper2<? extends Activity> forActivity(Activity host) {
        // Below API 23 (M) permissions are not requested at runtime, so the returned helper never
        // requests.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<>(host);
        } else {
            // FragmentHost activities take the support fragment manager path. Other activities
            // fall back to the framework fragment manager.
            if (host instanceof AppCompatActivity) {
                return new AppCompatPermissionHelper((AppCompatActivity) host);
            } else {
                return new ActivityPermissionHelper(host);
            }
        }
    }

    /**
     * Create an instance of {@link PermissionHelper2}
     *
     * @param host a Fragment to check for permissions
     *
     * @return instance of {@link PermissionHelper2}
     */
    public static PermissionHelper2<Fragment> forFragment(Fragment host) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<>(host);
        } else {
            // A fragment requests through itself, so onRequestPermissionsResult reaches the
            // fragment rather than its activity.
            return new FragmentPermissionHelper(host);
        }
    }

    public PermissionHelper2(T host) {
        this.host = host;
    }

    /**
     * Request permissions immediately.
     */
    public abstract void requestPermissions(int requestCode, String... perms);

    /**
     * Checks whether a rationale should be shown for the given permission.
     */
    public abstract boolean shouldShowRequestPermissionRationale(String perm);

    /**
     * Show a dialog explaining why the given permissions are needed and then request
     * the permissions.
     *
     * @param rationale      the dialog's rationale for needing the permissions.
     * @param positiveButton the text for the positive button
     * @param negativeButton the text for the negative button
     * @param requestCode    request code to track this request
     * @param perms          a set of permissions to be requested.
     */
    public abstract void showRationale(String rationale, String positiveButton, String negativeButton, int requestCode, int theme, String... perms);

    /**
     * For fragment hosts this can be null while the fragment is detached.
     */
    public abstract Context getContext();
}

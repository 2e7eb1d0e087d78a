/*
 * Rationale logic shared by support-library hosts. Subclasses only supply the FragmentManager.
 * showRationale adds a RationaleDialogFragmentCompat under a fixed tag, and skips it when a dialog
 * with that tag is already attached or the manager's state has been saved.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public abstract class SupportPermissionHelper<T> extends PermissionHelper2<T> {
    public SupportPermissionHelper(T host) {
        super(host);
    }

    public abstract FragmentManager getSupportFragmentManager();

    @Override
    public final void showRationale(String rationale, String positiveButton, String negativeButton, int requestCode, int theme, String... perms) {
        FragmentManager fm = getSupportFragmentManager();

        // Check if fragment is already showing
        if (fm.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat) {
            return;
        }

        RationaleDialogFragmentCompat dialogFragment = RationaleDialogFragmentCompat.newInstance(
                rationale, positiveButton, negativeButton, requestCode, theme, perms);

        // Committing after state is saved would throw, so the dialog is dropped and neither
        // rationale callback fires for this request.
        if (fm.isStateSaved()) {
            return;
        }
        dialogFragment.show(fm, "RationaleDialogFragmentCompat");
    }
}

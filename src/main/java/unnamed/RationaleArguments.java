/*
 * Carries a permission rationale dialog's button texts, message, theme, request code and
 * permissions, and turns them into a Bundle and back. toBundle and the Bundle constructor use the
 * same six keys, so a round trip returns the same values.
 */
package unnamed;

import android.os.Bundle;

/**
 * What the permission rationale dialogs show and ask for, kept in their arguments (the tree's copy
 * of the permission library's dialog config, which the library keeps to its own package).
 */
final class RationaleArguments {
    /**
     * These strings are the stored key names: renaming one makes bundles written under the old
     * name read back as null or 0.
     */
    private static final String KEY_POSITIVE_BUTTON = "positiveButton";
    private static final String KEY_NEGATIVE_BUTTON = "negativeButton";
    private static final String KEY_RATIONALE_MESSAGE = "rationaleMsg";
    private static final String KEY_THEME = "theme";
    private static final String KEY_REQUEST_CODE = "requestCode";
    private static final String KEY_PERMISSIONS = "permissions";

    String positiveButtonText;
    String negativeButtonText;
    int theme;
    int requestCode;
    String message;
    String[] permissions;

    /**
     * The request code comes before the theme here; swapping the two ints at a call site compiles
     * but mixes them up.
     */
    RationaleArguments(String positiveButton, String negativeButton, String rationaleMsg, int requestCode, int theme,
                       String[] permissions) {
        this.positiveButtonText = positiveButton;
        this.negativeButtonText = negativeButton;
        this.message = rationaleMsg;
        this.theme = theme;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    RationaleArguments(Bundle bundle) {
        positiveButtonText = bundle.getString(KEY_POSITIVE_BUTTON);
        negativeButtonText = bundle.getString(KEY_NEGATIVE_BUTTON);
        message = bundle.getString(KEY_RATIONALE_MESSAGE);
        // A bundle without the int keys yields 0 for theme and request code; missing string or
        // array keys yield null.
        theme = bundle.getInt(KEY_THEME);
        requestCode = bundle.getInt(KEY_REQUEST_CODE);
        permissions = bundle.getStringArray(KEY_PERMISSIONS);
    }

    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_POSITIVE_BUTTON, positiveButtonText);
        bundle.putString(KEY_NEGATIVE_BUTTON, negativeButtonText);
        bundle.putString(KEY_RATIONALE_MESSAGE, message);
        bundle.putInt(KEY_THEME, theme);
        bundle.putInt(KEY_REQUEST_CODE, requestCode);
        bundle.putStringArray(KEY_PERMISSIONS, permissions);
        return bundle;
    }
}

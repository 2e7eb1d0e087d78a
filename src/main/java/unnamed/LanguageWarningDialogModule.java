/*
 * Declares the Dagger Android injector and its abstract builder for LanguageWarningDialog.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class LanguageWarningDialogModule {

    public interface Factory extends AndroidInjector<LanguageWarningDialog> {
        abstract class Builder extends AndroidInjector.Builder<LanguageWarningDialog> {}
    }
}

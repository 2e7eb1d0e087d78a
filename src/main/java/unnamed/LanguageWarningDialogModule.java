package unnamed;

/**
 * Holder for the nested Factory and Builder types of LanguageWarningDialog.
 */
public abstract class LanguageWarningDialogModule {

    public interface Factory extends esp<LanguageWarningDialog> {
        abstract class Builder extends esp.a<LanguageWarningDialog> {}
    }
}

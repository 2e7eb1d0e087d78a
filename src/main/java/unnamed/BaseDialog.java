package unnamed;

/**
 * Root of the app's dialog helpers, which build and show their dialogs from static methods.
 */
public abstract class BaseDialog {
}

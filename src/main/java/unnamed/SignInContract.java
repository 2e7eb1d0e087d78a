package unnamed;

/**
 * The sign-in screen as its view model sees it: the outcome of a password reset.
 */
public interface SignInContract {

    interface SignInView {
        void onResetPasswordSent();

        void onResetPasswordFailed();
    }
}

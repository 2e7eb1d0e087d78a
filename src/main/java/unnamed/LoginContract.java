package unnamed;

/**
 * What the sign-in flow reports to the screen that started it (LoginController's listener).
 */
public interface LoginContract {

    interface SignInResultListener {
        void onError(Class<?> relatedServiceQuery);

        void onCompleted(Class<?> relatedServiceQuery);

        void onUserIdReceived(String userId);

        void onLoginError(int errorCode, String errorMessage);

        void onLoginSuccess();

        void onEmailReactivationRequired(String regToken, String email);
    }
}

package unnamed;

import com.accenture.bradeza.models.gigya.JGigyaLoginResult;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs in with e-mail and password through the sign-in service and tells {@link #resultListener}
 * the outcome. The calls under way are in {@link #pendingRequests}; the screen clears them when it
 * stops.
 */
public final class LoginController {

    /** The answer's code when the account waits for its e-mail to be confirmed. */
    static final int ACCOUNT_PENDING_REGISTRATION = 206001;
    static final int ACCOUNT_PENDING_VERIFICATION = 206002;
    /** The code SignupErrorMessages words as "no data": the service could not be reached. */
    static final int NO_ANSWER = 999999999;
    /** The token's claim of the person, one of the fields GigyaApiService asks the JWT for. */
    private static final String PERSON_ID_CLAIM = "data.personId";

    public LoginContract.SignInResultListener resultListener;

    public final CompositeDisposable pendingRequests = new CompositeDisposable();

    private final GigyaApiService accountService;
    private final AppPreferences preferences;

    public LoginController(GigyaApiService accountService, AppPreferences preferences) {
        this.accountService = accountService;
        this.preferences = preferences;
    }

    public void login(String email, String password) {
        pendingRequests.add(accountService.login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onAnswer(email, result), this::onFailure));
    }

    private void onAnswer(String email, JGigyaLoginResult result) {
        LoginContract.SignInResultListener listener = resultListener;
        if (listener == null) {
            return;
        }
        if (result.errorCode == 0) {
            preferences.setString("com.accenture.renault.LOGIN_ID", email);
            preferences.setString("com.accenture.renault.LAST_LOGIN_ID", email);
            openSession(result.getUID());
        } else if (result.errorCode == ACCOUNT_PENDING_REGISTRATION || result.errorCode == ACCOUNT_PENDING_VERIFICATION) {
            listener.onEmailReactivationRequired(result.getUID(), email);
        } else {
            listener.onLoginError(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Keeps the session of the account [uid]: its id, the country, the wired token that the
     * commerce API takes and the person id that the token carries; then the sign-in has succeeded.
     */
    private void openSession(String uid) {
        preferences.setString("GIGYA_UID", uid);
        preferences.setString("WIRED_COUNTRY", new BuildVariantStore(preferences).getBuildCountry());
        pendingRequests.add(accountService.getJwt(uid)
                .map(GigyaJwtExtractor::extract)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jwt -> {
                    preferences.setString("com.accenture.renault.WIRED_ACCESS_TOKEN", jwt);
                    JSONObject claims = TokenValidator.claims(jwt);
                    preferences.setString("PERSON_ID", claims == null ? null : claims.optString(PERSON_ID_CLAIM, null));
                    if (resultListener != null) {
                        resultListener.onUserIdReceived(uid);
                        resultListener.onLoginSuccess();
                    }
                }, this::onFailure));
    }

    private void onFailure(Throwable throwable) {
        Tracker.logError(throwable);
        if (resultListener != null) {
            resultListener.onLoginError(NO_ANSWER, throwable.toString());
        }
    }
}

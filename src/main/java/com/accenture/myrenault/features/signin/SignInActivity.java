/*
 * Sign-in screen for an email and password login, plus a password-reset dialog. onCreate builds
 * the views from wording, attaches text watchers and registers the SignInViewModel as a lifecycle
 * observer; while the screen is started, the view model hands this activity to the LoginController
 * as its result listener. onLoginClicked validates the input and starts the login behind a
 * non-cancelable loading dialog. The controller then calls onLoginSuccess, onLoginError or
 * onEmailReactivationRequired, each of which ends the dialog or the screen. The reset dialog sends
 * its own request and reports back through the view model's view.
 */
package com.accenture.myrenault.features.signin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.accenture.myrenault.R;
import com.accenture.bradeza.activities.AbstractTopImageActivity;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.activities.common.lifecycleobservers.SnackbarListener;
import com.accenture.myrenault.features.emailreactivation.EmailReactivationActivity;
import com.accenture.bradeza.utils.CustomTextWatcher;
import com.accenture.bradeza.utils.FontUtils;
import com.accenture.myrenault.widget.ClearableEditText;
import com.accenture.bradeza.widget.ClearableTextInputEditText;
import com.gigya.socialize.GSObject;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bradeza.configurator.central.model.configuration.Konfig;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsTracker;
import unnamed.AppDatabases;
import unnamed.AppPreferences;
import unnamed.BaseActivity2;
import unnamed.ConfigManager;
import unnamed.ContextUtilsKt;
import io.reactivex.observers.DisposableSingleObserver;
import unnamed.ErrorPopupHelper;
import unnamed.GigyaApiService;
import unnamed.GigyaJwtResponse;
import unnamed.IntentHelper;
import unnamed.LoadingDialogFragment;
import unnamed.LoginContract;
import unnamed.LogoutHelper;
import unnamed.MessageBanner;
import unnamed.RegexValidator;
import unnamed.RootDetectionFacade;
import io.reactivex.schedulers.Schedulers;
import unnamed.SecurityHandlerFacade;
import unnamed.SecurityUiHandler;
import unnamed.SecurityViewModel;
import unnamed.SignInContract;
import unnamed.SignupErrorMessages;
import unnamed.SnackbarHelper;
import unnamed.Tracker;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import unnamed.WordingUtils;
import unnamed.WordingUtils2;

public class SignInActivity extends BaseActivity2 implements SignInContract.SignInView, LoginContract.SignInResultListener {

    /**
     * These public dependencies are not assigned here; onCreate uses them right after
     * ActivityUtils.inject(this), and viewModel must be set before it is added as an observer.
     */
    public AppDatabases sessionManager;
    public RootDetectionFacade signInTracker;
    public GigyaApiService accountService;
    public Konfig konfig;
    public AppPreferences preferences;
    public SignInViewModel viewModel;
    public ErrorPopupHelper errorHandler;
    public SecurityUiHandler securityHandler;
    public Map<String, String> wording;
    public ViewModelProvider.Factory viewModelFactory;

    private TextInputEditText passwordInput;
    private ClearableTextInputEditText emailInput;
    /**
     * Each watcher validates its own field, and onLoginClicked asks both before logging in.
     */
    private CustomTextWatcher emailWatcher, passwordWatcher;
    private SecurityViewModel phoneVerifier;
    private LoadingDialogFragment loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so that viewModel, preferences and viewModelFactory are ready for
        // the rest of onCreate.
        ActivityUtils.inject(this);
        // Hide content view for screenshots
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // phoneVerifier is scoped to this activity through the factory; it serves the security
        // handling and the request code 1972 result.
        phoneVerifier = ViewModelProviders.of(this, viewModelFactory).get(SecurityViewModel.class);

        SnackbarListener snackbarListener = new SnackbarListener(this);
        getLifecycle().addObserver(snackbarListener);
        // The view model reacts to ON_START and ON_STOP, so login results reach this activity only
        // between onStart and onStop.
        getLifecycle().addObserver(viewModel);

        //Title
        setTitle(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "signin_title", "signin_title"));
        setActionButton(AbstractTopImageActivity.Action.BACK);

        //Login button
        Button btnLogin = findViewById(R.id.btn_action);
        btnLogin.setText(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "signin_btn", "signin_btn"));
        btnLogin.setOnClickListener(this::onLoginClicked);

        //Set hint on editTexts
        TextInputLayout emailInput_tx_layout = findViewById(R.id.sign_in_input_layout_email);
        TextInputLayout passwordInput_tx_layout = findViewById(R.id.sign_in_input_layout_password);
        emailInput_tx_layout.setHint(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "signin_placeholder_mail", "signin_placeholder_mail"));
        passwordInput_tx_layout.setHint(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "signin_placeholder_password", "signin_placeholder_password"));
        passwordInput_tx_layout.setTypeface(FontUtils.getTypeface(SignInActivity.this, FontUtils.RenaultFont.REGULAR));

        //EmailInput
        emailInput = findViewById(R.id.sign_in_input_email);
        emailWatcher = new CustomTextWatcher("email", emailInput, emailInput_tx_layout);
        emailInput.addTextChangedListener(emailWatcher);
        emailWatcher.attachFocusListener(emailInput);

        //PasswordInput
        passwordInput = findViewById(R.id.sign_in_input_password);
        passwordWatcher = new CustomTextWatcher("password", passwordInput, passwordInput_tx_layout);
        passwordInput.addTextChangedListener(passwordWatcher);

        passwordWatcher.attachFocusListener(passwordInput);
        // Pressing Done on the keyboard performs a login button click, which runs the same checks
        // as a tap.
        passwordInput.setOnEditorActionListener((v, actionId, event) -> handleImeSubmit(btnLogin, v, actionId, event));

        //ForgotPassword
        TextView forgotPwdView = findViewById(R.id.sign_in_forgotten_password);
        forgotPwdView.setText(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "signin_forgot_pass", "signin_forgot_pass"));
        forgotPwdView.setOnClickListener(this::onForgotPasswordClicked);

        // Prefills the email with the last login id saved under this preference key, if there is
        // one.
        String lastLoginId = preferences.getString("com.accenture.renault.LAST_LOGIN_ID");
        if (lastLoginId != null) {
            emailInput.setText(lastLoginId);
        }

        SecurityHandlerFacade.handleSecurity(this, securityHandler, phoneVerifier);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen logs another screen view.
        AnalyticsTracker.screenView(this, "Sign In page", "Home");
    }

    private void onLoginClicked(View view) {
        IntentHelper.hideKeyboard(this);
        AnalyticsTracker.trackEvent(this, "Login page", "Signed in");

        // With no connection, a no-data banner is posted on the default EventBus and nothing is
        // validated.
        if (!ContextUtilsKt.isConnectivityActive(getApplicationContext())) {
            EventBus.getDefault().post(MessageBanner.noData());
            return;
        }

        //Validate the inputs
        CustomTextWatcher.Validation passwordValidation = passwordWatcher.validate();
        CustomTextWatcher.Validation emailValidation = emailWatcher.validate();

        // Both validate calls ran before this check, so each field is checked even when the other
        // fails; if either fails, nothing is sent and no dialog shows.
        if (passwordValidation.isPassed && emailValidation.isPassed) {
            String email = emailInput.getText().toString();
            String password = passwordInput.getText().toString();

            //Show popup
            loadingDialog = LoadingDialogFragment.newNonCancelable();
            // The dialog is non-cancelable, so the user cannot leave it; only
            // dismissLoadingDialog, called from onLoginSuccess and onLoginError, removes it.
            loadingDialog.show(getSupportFragmentManager(), null);

            // The outcome arrives asynchronously through the SignInResultListener methods below.
            viewModel.loginController.login(email, password);
        }
    }

    /**
     * Consumes only IME_ACTION_DONE; other actions return false so the keyboard handles them as
     * usual.
     */
    private static boolean handleImeSubmit(Button btnLogin, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            btnLogin.performClick();
            return true;
        }
        return false;
    }

    private void onForgotPasswordClicked(View view) {
        AnalyticsTracker.trackEvent(this, "Login page", "Password forgotten");
        AnalyticsTracker.screenView(this, "Password recovery", "Home");

        //Build popup to enter recovery email
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setTitle(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "forgot_password_title", "forgot_password_title"))
                .setView(R.layout.dialog_forgot_password)
                .setPositiveButton(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "forgot_password_validate", "forgot_password_validate"), null)
                .setNegativeButton(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "forgot_password_cancel", "forgot_password_cancel"), null)
                .create();

        // Buttons and content views are looked up only after show, once they exist. The builder
        // gave the buttons null listeners, and setting click listeners on the buttons afterwards
        // keeps a positive tap from closing the dialog by itself.
        dialog.show();

        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Stays disabled until the typed email passes RegexValidator.
        positiveButton.setEnabled(false);

        TextView dialogSubtitle = dialog.findViewById(R.id.dialog_forgot_password_subtitle);
        if (dialogSubtitle != null)
            dialogSubtitle.setText(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "forgot_password_subtitle", "forgot_password_subtitle"));


        ClearableEditText dialogEmailInput = dialog.findViewById(R.id.email_dialog_forgot_password);
        // If the email field is missing, the buttons keep the builder's default behaviour and the
        // positive one stays disabled.
        if (dialogEmailInput != null) {
            dialogEmailInput.setHint(WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "signup_mail", "signup_mail"));
            dialogEmailInput.setOnEditorActionListener((v, actionId, event) -> handleDialogImeAction(positiveButton, v, actionId, event));

            dialogEmailInput.addTextChangedListener(new TextWatcher() {

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // Re-checked after every edit, so the button's enabled state follows the
                    // current text.
                    positiveButton.setEnabled(RegexValidator.isValid(s.toString()));
                }
            });

            positiveButton.setOnClickListener(button -> submitResetPassword(dialog, dialogEmailInput, button));
            negativeButton.setOnClickListener(button -> closeResetDialog(dialogEmailInput, dialog, button));
        }
    }

    /**
     * Submits only when the button is enabled, so the keyboard cannot bypass the email check.
     */
    private static boolean handleDialogImeAction(Button positiveButton, TextView v, int actionId, KeyEvent event) {
        if (positiveButton.isEnabled() && actionId == EditorInfo.IME_ACTION_DONE) {
            positiveButton.performClick();
            return true;
        }
        return false;
    }

    private void submitResetPassword(AlertDialog dialog, ClearableEditText textInput, View button) {
        // The dialog closes before the connectivity check, so with no connection the typed email
        // is lost and only the banner shows.
        dialog.dismiss();
        if (!ContextUtilsKt.isConnectivityActive(getApplicationContext())) {
            EventBus.getDefault().post(MessageBanner.noData());
            return;
        }
        String emailInput = textInput.getText().toString();
        // Captured in a local so the callbacks keep using this model even if the field is
        // reassigned.
        SignInViewModel model = this.viewModel;
        // Ask the account service to send a password reset to this login
        GSObject params = new GSObject();
        params.put("loginId", emailInput);
        // Kept on the view model so onViewDetached can dispose the call when the screen stops.
        model.resetSubscription = GigyaApiService.request("accounts.resetPassword", params).toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<GigyaJwtResponse>() {

                    @Override
                    public void onSuccess(GigyaJwtResponse response) {
                        // view is null after ON_STOP, so a reply that arrives while the screen is
                        // stopped shows nothing.
                        if (model.view != null) {
                            // An errorCode of 0 counts as sent; any other code takes the failure
                            // path.
                            if (response.errorCode == 0) {
                                model.view.onResetPasswordSent();
                                return;
                            }
                            model.view.onResetPasswordFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request is logged, then reported the same way as a
                        // non-zero errorCode.
                        Tracker.logError(e);
                        if (model.view != null) {
                            model.view.onResetPasswordFailed();
                        }
                    }
                });
    }

    private static void closeResetDialog(ClearableEditText textInput, AlertDialog dialog, View button) {
        // Hides the keyboard from the field first, while the field is still attached to a showing
        // dialog.
        IntentHelper.hideKeyboardFromView(textInput);
        dialog.dismiss();
    }

    private void dismissLoadingDialog() {
        // loadingDialog is null until the first login attempt shows it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen without a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both service callbacks are empty; outcomes reach the screen through the listener methods
     * below.
     */
    @Override
    public void onError(Class<?> relatedServiceQuery) {
    }

    @Override
    public void onCompleted(Class<?> relatedServiceQuery) {
    }

    @Override
    public final void onUserIdReceived(String userId) {
        // Hands the signed-in user id to Firebase Analytics for the events that follow.
        FirebaseAnalytics.getInstance(this).setUserId(userId);
    }

    @Override
    public final void onLoginError(int errorCode, String errorMessage) {
        // Debug trace arguments only
        Object[] traceArgs = {errorCode, errorMessage};
        // Dismissed before the state check, so the dialog goes away even when the screen is not
        // resumed.
        dismissLoadingDialog();

        // When the screen is not resumed, no message is shown and the session is left as it is.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }

        // An SSL failure gets a popup; every other error becomes a snackbar whose text
        // ErrorMessageFactory picks from errorCode.
        if (errorHandler.isErrorSsl(errorMessage)) {
            errorHandler.popupError(this, WordingUtils2.getOrKey(wording, "security_alert_title"), WordingUtils2.getOrKey(wording, "certificate_error"), null);
        } else {
            SnackbarHelper.showColoredSnackbar(passwordInput, SignupErrorMessages.ErrorMessageFactory.errorMessage(wording, errorCode), R.color.error_color);
        }

        // If the account service still reports a valid session, LogoutHelper ends it.
        if (GigyaApiService.isSessionValid()) {
            LogoutHelper.logout(konfig, sessionManager, this);
        }
    }

    @Override
    public final void onEmailReactivationRequired(String regToken, String email) {
        // Passes the email and regToken on to the reactivation screen, then closes sign-in.
        Intent intent = new Intent(this, EmailReactivationActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("regToken", regToken);
        startActivity(intent);
        // finish ends sign-in without setting a result.
        finish();
    }

    @Override
    public final void onResetPasswordFailed() {
        // Failure shows the same snackbar as success, so the user sees one message either way.
        onResetPasswordSent();
    }

    @Override
    public final void onResetPasswordSent() {
        SnackbarHelper.showColoredSnackbar(
                passwordInput,
                WordingUtils.getText(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "forgot_password_success_notif_subtitle", "forgot_password_success_notif_subtitle"),
                R.color.colorSuccess);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code relaunches phone verification; other results are left to the
        // superclass.
        if (requestCode == 1972) {
            // Relaunch the phone verification
            phoneVerifier.launchPhoneVerification();
        }
    }

    @Override
    public final void onLoginSuccess() {
        // Dismissed before the state check, as in onLoginError.
        dismissLoadingDialog();

        // When not started, the activity stays open and MainActivity is not started.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }

        // The auto-login extra is set for MainActivity, and RESULT_OK is set before finish so the
        // caller receives it.
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("auto-login", true);
        startActivity(i);
        setResult(RESULT_OK);
        finish();
    }

}

/*
 * Shows the account creation form and passes valid input to SignUpActivityPresenter. onCreate
 * builds one PersonRegistrationRequest with the locale, an email login type and the config's API
 * key, and gives it to the layout binding. It attaches the presenter as a lifecycle observer and
 * asks it for civilities. onSendClicked reads the typed values back from that same object, marks
 * empty fields, and if no field shows an error it shows a loading dialog and calls
 * presenter.signUp. The presenter answers through SignUpContract.View: onSignUpSuccess opens email
 * reactivation, onError turns an integer code into a snackbar or popup, and onCivilitiesLoaded
 * refills the spinner.
 */
package com.accenture.myrenault.activities.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.accenture.myrenault.R;
import com.accenture.bradeza.activities.AbstractTopImageActivity;
import com.accenture.myrenault.features.emailreactivation.EmailReactivationActivity;
import com.accenture.bradeza.utils.FontUtils;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.personrepo.sharedmodels.GigyaResponse;
import com.pelderio.personrepo.sharedmodels.request.Purpose;
import com.pelderio.shared.utils.RenaultFileUtils;

import dagger.android.DispatchingAndroidInjector;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ActivityLayoutBinder;
import unnamed.AnalyticsTracker;
import unnamed.AppDatabases;
import unnamed.CivilityHelper;
import unnamed.ErrorPopupHelper;
import unnamed.IntentHelper;
import unnamed.LoadingDialogFragment;
import unnamed.PersonRegistrationRequest;
import unnamed.RootDetectionFacade;
import unnamed.SecurityHandlerFacade;
import unnamed.SecurityUiHandler;
import unnamed.SecurityViewModel;
import unnamed.SignUpContract;
import unnamed.SignupBinding;
import unnamed.SignupErrorMessages;
import unnamed.SnackbarHelper;
import unnamed.WordingUtils;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

public class SignUpActivity extends AbstractTopImageActivity implements HasSupportFragmentInjector, SignUpContract.View {

    public RootDetectionFacade rootDetectionFacade;

    /**
     * Generated binding for activity_sign_up, set in onCreate, so every handler below assumes
     * onCreate has already run.
     */
    private SignupBinding binding;

    /**
     * The single request object shared with the layout binding; onSendClicked validates and sends
     * it, and onSignUpSuccess reads its login for the next screen.
     */
    private PersonRegistrationRequest signUpData;

    /**
     * SecurityViewModel for phone verification.
     */
    private SecurityViewModel phoneVerificationViewModel;

    /**
     * Passed with the phone verification view model to SecurityHandlerFacade.handleSecurity at the
     * end of onCreate.
     */
    public SecurityUiHandler securityUiHandler;

    /**
     * Request code matched in onActivityResult: a result with this code restarts phone
     * verification, whatever its result code or data.
     */
    private static final int REQUEST_SECURITY_PHONE_VERIFICATION = 1972;

    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    public ActivityLayoutBinder injectorFactory;

    /**
     * Created in onCreate and registered as a lifecycle observer, so it holds this activity as its
     * view only between resume and pause.
     */
    SignUpActivityPresenter presenter;

    /**
     * Stays null until the first valid submit; hideProgress checks for that.
     */
    LoadingDialogFragment progressDialog;

    /**
     * Must be injected before onCreate asks ViewModelProviders for the SecurityViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public AppDatabases appDatabases;

    public ErrorPopupHelper popupManager;

    /**
     * Wording looked up by key for the title, the field errors and the snackbar and popup texts.
     */
    public Map<String, String> strings;

    /**
     * Supplies the API key read in onCreate; openTermsWebview does nothing while it is null.
     */
    public Konfig konfig;

    public String locale;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before any injected field is read below.
        AndroidInjection.inject(this);
        // FLAG_SECURE keeps the window contents, the password included, out of screenshots and off
        // non-secure displays; it is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        binding = (SignupBinding) DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        // Get the viewModel dedicated for the local phone verification management
        phoneVerificationViewModel = ViewModelProviders.of(this, viewModelFactory).get(SecurityViewModel.class);
        // Requires konfig and its identity target to be present when the screen is created.
        String gigyaSubApiKey = konfig.getGigyaTarget().getApikey();
        signUpData = new PersonRegistrationRequest();
        signUpData.locale = locale;
        signUpData.loginType = "EMAIL";
        signUpData.subApiKey = gigyaSubApiKey;
        binding.setAccount(signUpData);
        binding.setKonfig(konfig);
        presenter = new SignUpActivityPresenter(getApplication());
        // Registering the observer before the activity resumes lets the presenter receive
        // ON_RESUME and attach this activity as its view.
        getLifecycle().addObserver(presenter);
        // The result comes back through onCivilitiesLoaded only if the presenter still has a view
        // when it arrives.
        presenter.loadCivilities();
        setTitle(strings.get("signup_page_title"));
        setActionButton(Action.BACK);

        binding.cguText.setOnClickListener(this::openTermsWebview);
        binding.passwordLayout.setTypeface(FontUtils.getTypeface(this, FontUtils.RenaultFont.REGULAR));
        binding.legalText.setOnClickListener(this::openPrivacyWebview);
        binding.cguCheckBox.setOnClickListener(this::onTermsCheckboxClicked);
        SecurityHandlerFacade.handleSecurity(this, securityUiHandler, phoneVerificationViewModel);
    }

    /**
     * Opens the bundled privacy file in an offline web view, titled with the same wording key as
     * the terms view.
     */
    private void openPrivacyWebview(View view) {
        IntentHelper.openOfflineWebView(
                SignUpActivity.this,
                strings.get("terms_webview_title"),
                RenaultFileUtils.getAssetFile(SignUpActivity.this, RenaultFileUtils.CGU.PRIVACY));
    }

    /**
     * Re-checks the terms error on each tap, so ticking the box clears the error left by a failed
     * submit.
     */
    private void onTermsCheckboxClicked(View view) {
        updateCguError(binding.cguCheckBox.isChecked());
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.screenView(this, "Sign up page", "Home" );
        // The CGU text uses square brackets in place of angle brackets. They are swapped before
        // HTML parsing, so "[b]x[/b]" becomes "<b>x</b>". Text that is already parsed is kept.
        if (!(binding.cguText.getText() instanceof Spanned)) {
            binding.cguText.setText(Html.fromHtml(binding.cguText.getText().toString().replace('[', '<').replace(']', '>')));
        }

        //Privacy text
        if (!(binding.legalText.getText() instanceof Spanned)) {
            // The privacy text is parsed as HTML as it stands, without the bracket swap used for
            // the terms text.
            binding.legalText.setText(Html.fromHtml(binding.legalText.getText().toString()));
        }
    }

    /**
     * Opens the bundled terms file, but only when konfig is set.
     */
    private void openTermsWebview(View view) {
        if (konfig != null) {
            IntentHelper.openOfflineWebView(
                    SignUpActivity.this,
                    strings.get("terms_webview_title"),
                    RenaultFileUtils.getAssetFile(SignUpActivity.this, RenaultFileUtils.CGU.TERM));
        }
    }

    /**
     * Sets or clears the error under the terms checkbox; onSendClicked then reads that error text
     * to decide whether the form may be sent.
     */
    private void updateCguError(boolean cguChecked) {
        String message = WordingUtils.getOrKey(strings, "signup_error_cgu");
        binding.cguInputLayout.setErrorEnabled(!cguChecked);
        binding.cguInputLayout.setError(cguChecked ? null : message);
    }

    /**
     * Only sets errors; it never clears a field's earlier error, and the final check reads
     * whatever error text each layout holds at that point.
     */
    public void onSendClicked(View view) {
        IntentHelper.hideKeyboard(this);

        if (TextUtils.isEmpty(signUpData.login)) {
            binding.emailLayout.setError(strings.get("signup_error_mail"));
        }

        if (TextUtils.isEmpty(signUpData.firstName)) {
            binding.firstNameLayout.setError(strings.get("signup_error_firstname"));
        }

        if (TextUtils.isEmpty(signUpData.lastName)) {
            binding.lastNameLayout.setError(strings.get("signup_error_lastname"));
        }

        if (TextUtils.isEmpty(signUpData.password)) {
            binding.passwordLayout.setError(strings.get("signup_error_password"));
        }

        // Refreshes the terms error the same way a checkbox tap does, so it is current for the
        // check below.
        updateCguError(binding.cguCheckBox.isChecked());

        // Sends only when all five layouts have no error text; TextUtils.isEmpty treats null and
        // empty text alike.
        if (TextUtils.isEmpty(binding.emailLayout.getError()) && TextUtils.isEmpty(binding.firstNameLayout.getError())
                && TextUtils.isEmpty(binding.lastNameLayout.getError()) && TextUtils.isEmpty(binding.passwordLayout.getError())
                && TextUtils.isEmpty(binding.cguInputLayout.getError())) {
            // Disabling the button blocks a second submit until hideProgress enables it again on
            // success or error.
            binding.createAccountButton.setEnabled(false);

            progressDialog = LoadingDialogFragment.newInstance();
            progressDialog.show(getSupportFragmentManager(), null);

            boolean emailCommPreference = binding.offersNewsCheckBox.isChecked();
            // The purposes list is rebuilt on every submit, so a retry sends exactly one email
            // purpose carrying the current newsletter choice.
            signUpData.purposes = new ArrayList<>();
            signUpData.purposes.add(Purpose.buildEmailDefault(emailCommPreference));
            presenter.signUp(signUpData);
            // Tracked when the request is sent, before its outcome is known.
            AnalyticsTracker.trackEvent(this, "Account Creation", "Signed up");
        }
    }

    /**
     * Called first in both presenter callbacks; the dialog may still be null here.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        binding.createAccountButton.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here, and it just closes the screen.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Passes the typed email and the returned registration token to the email reactivation screen,
     * then finishes, so back does not return to the form.
     */
    @Override
    public final void onSignUpSuccess(GigyaResponse response) {
        hideProgress();
        Intent intent = new Intent(this, EmailReactivationActivity.class);
        intent.putExtra("email", signUpData.login);
        intent.putExtra("regToken", response.regToken);
        startActivity(intent);
        finish();
    }


    @Override
    public final void onError(int errorCode) {
        hideProgress();
        // Codes come from the presenter: 1 for the registration validation error it recognises,
        // 526 for an SSL handshake failure, 999999999 for no network and -1 for any other failure;
        // any other value falls to the generic banner.
        if (errorCode == 1) {
            // email already used
            SnackbarHelper.show(binding.createAccountButton,
                    WordingUtils.getOrKey(strings, "signup_email_already_used"),
                    R.color.colorError);
        } else if (errorCode == 526) {
            // SSL handshake error
            popupManager.popupError(
                    this,
                    WordingUtils.getOrKey(strings, "security_alert_title"),
                    WordingUtils.getOrKey(strings, "certificate_error"),
                    null);
        } else if (errorCode == -1 || errorCode == 999999999) {
            // request error or no network
            SnackbarHelper.show(binding.coordinatorLayout,
                    SignupErrorMessages.ErrorMessageFactory.errorMessage(strings, errorCode),
                    R.color.error_color);
        } else {
            SnackbarHelper.show(binding.createAccountButton,
                    WordingUtils.getOrKey(strings, "banner_title_oups"),
                    R.color.error_color);
        }
    }

    /** The form lists the civilities now stored, as its binding does at the start. */
    @Override
    public final void onCivilitiesLoaded() {
        AbsSpinnerBindingAdapter.setEntries(binding.civilitySpinner, CivilityHelper.getCivilities());
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Gives fragments hosted here the injected dispatcher so they can be injected.
        return fragmentInjector;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SECURITY_PHONE_VERIFICATION) {
            phoneVerificationViewModel.launchPhoneVerification();
        }
    }

}

/*
 * Keeps the splash screen up until four start-up checks finish, then opens MainActivity for
 * auto-login or LoginActivity otherwise. onCreate starts the config and wording loads through
 * SplashViewModel and observes their LiveData. The first config result applies the stored config
 * (identity service, default units, Instabug) and only then begins observing the account and
 * session checks. Each callback sets one AtomicBoolean flag and calls navigateWhenReady, which
 * acts only once all four are set. An SSL-related error from the account or session check leaves
 * its flag unset and shows one certificate popup; other errors count as ready.
 */
package com.accenture.myrenault.activities.splashscreen;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.accenture.bradeza.CustomApplication;
import com.accenture.myrenault.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.bradeza.utils.UnitsUtils;
import com.instabug.library.Instabug;
import com.instabug.library.ui.onboarding.WelcomeMessage;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppDatabases;
import unnamed.AppPreferences;
import unnamed.AppStartTracker;
import unnamed.BuildVariantStore;
import unnamed.ErrorPopupHelper;
import unnamed.GigyaApiService;
import unnamed.GigyaInitializer;
import unnamed.KonfigStore;
import unnamed.LogoutHelper;
import unnamed.RegexValidator;
import unnamed.ResourceProvider;
import unnamed.ResourceSingleObserver;
import unnamed.RootDetectionFacade;
import unnamed.SplashViewModel;
import unnamed.TirePressure;
import unnamed.VerificationCallback;
import unnamed.WordingUtils;
import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

public class SplashScreenActivity extends AppCompatActivity {

    public RootDetectionFacade rootDetectionFacade;

    public ViewModelProvider.Factory viewModelFactory;

    public ResourceProvider sharedStore;

    /**
     * Obtained through ViewModelProviders, so after recreation its LiveData and disposables may
     * already exist.
     */
    SplashViewModel splashViewModel;

    public Map<String, String> strings;

    public Konfig konfig;

    public AppDatabases appDatabases;

    public BuildVariantStore buildUtils;

    //Gigya Session
    public GigyaApiService session;

    private ErrorPopupHelper dialogHelper = new ErrorPopupHelper();

    /**
     * Ready flags read together in navigateWhenReady; none is reset in this class.
     */
    AtomicBoolean userReady = new AtomicBoolean(false);
    AtomicBoolean wordingReady = new AtomicBoolean(false);
    AtomicBoolean configReady = new AtomicBoolean(false);
    /**
     * Set after the account check passes.
     */
    AtomicBoolean sessionReady = new AtomicBoolean(false);
    /**
     * Set only when the loaded config enables Instabug; it gates the first-start welcome message.
     */
    private boolean instabugEnabled = false;
    /**
     * Limits the certificate popup to one showing when both checks fail with SSL errors.
     */
    private boolean sslPopupShown = false;
    /**
     * Makes sure the account and session LiveData are observed once, even if config results arrive
     * again.
     */
    private boolean checksObserved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so the injected factory and facade are ready below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // keep this routine for old devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setContentView(R.layout.activity_splash_screen);
        }
        splashViewModel = ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel.class);
        // Created only when absent, so a retained view model keeps its LiveData across recreation.
        if (splashViewModel.configLiveData == null) {
            splashViewModel.configLiveData = new MutableLiveData<>();
        }
        // Each creation starts a new load, tracked in the view model's disposables; its result
        // goes to ResourceSingleObserver together with configLiveData.
        splashViewModel.disposables.add(splashViewModel.repository.getConf(7L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSingleObserver<>(splashViewModel.configLiveData)));
        // LiveData replays its latest value to a new observer, so observing after the load has
        // started still delivers the result.
        splashViewModel.configLiveData.observe(this, this::onConfigLoaded);
        if (splashViewModel.wordingLiveData == null) {
            splashViewModel.wordingLiveData = new MutableLiveData<>();
        }
        splashViewModel.disposables.add(splashViewModel.repository.getWording(7L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSingleObserver<>(splashViewModel.wordingLiveData)));
        splashViewModel.wordingLiveData.observe(this, this::onWordingLoaded);

        AnimationDrawable animationDrawable = null;
        // old way
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ImageView splashView = findViewById(R.id.iv_splash_anim);
            LayerDrawable layerDrawable = (LayerDrawable) splashView.getDrawable();
            Drawable drawable = layerDrawable.findDrawableByLayerId(R.id.splash_screen);
            if (drawable instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) drawable;
            }
        } else if (getWindow() != null && getWindow().getDecorView() != null
                && getWindow().getDecorView().getBackground() instanceof LayerDrawable) {
            // new way
            LayerDrawable splashBackground = (LayerDrawable) getWindow().getDecorView().getBackground();
            Drawable drawable = splashBackground.findDrawableByLayerId(R.id.splash_screen);
            if (drawable instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) drawable;
            }
        }

        if (animationDrawable != null) {
            animationDrawable.start();
        }

        rootDetectionFacade.launchBackgroundPhoneVerification(false);
    }

    /**
     * Runs for every config result, success or failure; the config is always read again from
     * KonfigStore, so a failed load uses whatever the store already holds.
     */
    private void onConfigLoaded(Resource konfigResource) {
        if (konfigResource != null && konfigResource.getStatus().equals(Status.SUCCESS)) {
            // the value used further is taken from the store
        }
        // loading konfig from the store
        Konfig konfig = KonfigStore.Companion.getInstance(getApplicationContext()).getKonfig();
        // Shared statically with RegexValidator, even when it is null.
        RegexValidator.konfig = konfig;
        if (konfig != null) {
            GigyaInitializer.INSTANCE.initGigya(this, konfig.getGigyaTarget().getApikey());
            // The country's units, unless the user's are stored.
            AppPreferences settings = AppPreferences.getInstance();
            if (settings.getString("com.accenture.renault.USER_SETTING_SYSTEM_UNIT") == null) {
                // Units default from the config's mileage unit: KM gives the metric system, any
                // other value gives imperial. A unit the user has already stored is left alone.
                settings.setString("com.accenture.renault.USER_SETTING_SYSTEM_UNIT", UnitsUtils.UnitMileage.KM.code.equals(konfig.getSettings().getDefaultUnits().getMileage().getValue())
                        ? UnitsUtils.UnitSystem.METRIC.code : UnitsUtils.UnitSystem.IMPERIAL.code);
            }
            if (settings.getString("com.accenture.renault.USER_SETTING_PRESSURE_UNIT") == null) {
                settings.setString("com.accenture.renault.USER_SETTING_PRESSURE_UNIT", TirePressure.BAR);
            }
            if (konfig.getInstabug() != null && konfig.getInstabug().getEnabled()) {
                CustomApplication.initInstabug(getApplication());
                instabugEnabled = true;
            }
        }
        // Config counts as ready even when no config could be read.
        configReady.set(true);
        if (!checksObserved) {
            checksObserved = true;
            // The account and session checks are observed only after this config step has run.
            splashViewModel.getAccountLiveData().observe(this, this::onAccountChecked);
            splashViewModel.getSessionLiveData().observe(this, this::onSessionChecked);
        }
        navigateWhenReady();
    }

    /**
     * Like config, wording counts as ready after any result, failed or not.
     */
    private void onWordingLoaded(Resource wordingResource) {
        if (wordingResource != null && wordingResource.getStatus().equals(Status.SUCCESS)) {
            // the value used further is taken from the store
        }
        wordingReady.set(true);
        navigateWhenReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppStartTracker.applicationStart(this, "prod", buildUtils.getBuildCountry());
    }

    private void navigateWhenReady() {
        // Example: with config, wording and session done but the user check still pending, nothing
        // happens; whichever of the four callbacks arrives last performs the navigation.
        if (userReady.get() && configReady.get() && wordingReady.get() && sessionReady.get()) {
            //WIRED
            AppPreferences appPreferences = AppPreferences.getInstance();
            String accountId = appPreferences.getString("WIRED_ACCOUNT_ID");

            Intent intent = new Intent(this, LoginActivity.class);

            // Auto-login needs wired mode to be enabled and a stored account id; otherwise the
            // login screen opens.
            if (GigyaApiService.isWiredEnabled() && !TextUtils.isEmpty(accountId)) {
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("auto-login", true);

                startActivity(intent);
            } else {
                startActivity(intent);
            }

            // Show instabug onboarding message (register user to beta program) only on first start
            if (instabugEnabled && !(AppPreferences.getInstance().getBoolean("INSTABUG_TOOLTIP_DISPLAYED"))) {
                Instabug.setWelcomeMessageState(WelcomeMessage.State.BETA);
                AppPreferences.getInstance().setBoolean("INSTABUG_TOOLTIP_DISPLAYED", true);
            }
            // The splash closes after either kind of navigation.
            finish();
        }
    }

    private void onAccountChecked(Resource resource) {
        Throwable throwable = resource == null ? null : resource.getThrowable();
        // The account check fills sessionReady, while the session check below fills userReady.
        handleResourceError(throwable, this::markSessionReady);
    }

    private void markSessionReady() {
        sessionReady.set(true);
        navigateWhenReady();
    }

    private void onSessionChecked(Resource resource) {
        Throwable throwable = resource == null ? null : resource.getThrowable();
        handleResourceError(throwable, this::markUserReady);
    }

    private void markUserReady() {
        userReady.set(true);
        navigateWhenReady();
    }

    /**
     * Calls successCb unless the error message is recognised as an SSL error; in that case the
     * flag stays unset, navigation waits, and the popup shows at most once.
     */
    private void handleResourceError(Throwable throwable, VerificationCallback successCb) {
        if (throwable != null) {
            if (dialogHelper.isErrorSsl(throwable.getLocalizedMessage())) {
                if (!sslPopupShown) {
                    sslPopupShown = true;
                    dialogHelper.popupError(
                            this,
                            WordingUtils.getOrKey(strings, "security_alert_title"),
                            WordingUtils.getOrKey(strings, "certificate_error"),
                            this::redirectToLogin);
                }
            } else {
                successCb.onSuccess();
            }
        } else {
            successCb.onSuccess();
        }
    }

    /**
     * Popup action: in wired mode it logs out and finishes through LogoutHelper; otherwise it
     * starts LoginActivity with the top cleared in a new task. Returns null where the Kotlin
     * callback expects Unit.
     */
    private Unit redirectToLogin() {
        if (GigyaApiService.isWiredEnabled()) {
            LogoutHelper.logoutAndFinish(konfig, appDatabases, this);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return null;
    }

}

/*
 * Runs the sign-up and civility requests for SignUpActivity and reports the results through
 * SignUpContract.View. The generated lifecycle adapter sets the view on ON_RESUME and clears it on
 * ON_PAUSE. Each callback checks the view for null, so results that arrive while paused are
 * dropped, or for sign-up errors reported to Tracker. signUp turns a failure into an integer code:
 * HTTP errors go through parseHttpError, NoNetworkException becomes 999999999,
 * SSLHandshakeException becomes 526, and anything else becomes -1. Pausing also disposes the
 * pending sign-up observer.
 */
package com.accenture.myrenault.activities.signup;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.pelderio.personrepo.sharedmodels.GigyaResponse;
import com.pelderio.personrepo.sharedmodels.TitleResponse;
import com.pelderio.shared.exceptions.NoNetworkException;

import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

import unnamed.AppPreferences;
import unnamed.ErrorPopupHelper;
import unnamed.GenericErrorResponse;
import unnamed.HttpErrorParser;
import unnamed.PersonRegistrationRequest;
import unnamed.PersonService;
import unnamed.PresenterComponent;
import unnamed.RegistrationError;
import unnamed.RegistrationMessage;
import unnamed.SignUpContract;
import unnamed.Tracker;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.google.gson.Gson;
import dagger.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class SignUpActivityPresenter implements LifecycleObserver {

    /**
     * Null whenever the activity is not resumed.
     */
    SignUpContract.View view;

    /**
     * Held through Dagger's Lazy, so the service is created on the first get rather than at
     * injection.
     */
    public Lazy<PersonService> signUpUseCase;

    public HttpErrorParser httpErrorParser;

    public Tracker errorReporter;

    private ErrorPopupHelper dialogHelper = new ErrorPopupHelper();

    /**
     * Keeps the most recent sign-up observer so onViewDetached can dispose it.
     */
    DisposableSingleObserver<GigyaResponse> signUpObserver;

    public SignUpActivityPresenter(Context context) {
        // Fills the public fields by injection; signUp, loadCivilities and parseHttpError all need
        // the services set here.
        new PresenterComponent.Builder((byte) 0).context(context).build().inject(this);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onViewAttached(LifecycleOwner view) {
        // The cast assumes the lifecycle owner implements SignUpContract.View, as SignUpActivity
        // does.
        this.view = (SignUpContract.View) view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onViewDetached() {
        view = null;
        if (signUpObserver != null) {
            // A disposed observer receives no result, so a sign-up that finishes after pause never
            // reaches the view, and nothing here resends it on resume.
            signUpObserver.dispose();
        }
    }

    void signUp(PersonRegistrationRequest signUpData) {
        signUpObserver = new DisposableSingleObserver<GigyaResponse>() {
            @Override
            public void onSuccess(GigyaResponse response) {
                if (view != null) {
                    view.onSignUpSuccess(response);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Stays -1 for any throwable not matched below.
                int errorCode = -1;
                if (throwable instanceof HttpException) {
                    errorCode = parseHttpError((HttpException) throwable);
                } else if (throwable instanceof NoNetworkException) {
                    errorCode = 999999999;
                } else if (throwable instanceof SSLHandshakeException) {
                    errorCode = 526;
                }

                if (view != null) {
                    view.onError(errorCode);
                } else {
                    // With no view to show it to, the failure is only reported.
                    Tracker.report(throwable);
                }
            }
        };

        // Results are observed on the main thread because the view callbacks update widgets.
        signUpUseCase.get()
                .register(signUpData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(signUpObserver);
    }


    /**
     * Stores the country's civilities as CivilityHelper reads them: the titles shown
     * (CIVILITIES_CODES) and the code each one sends (CIVILITY_PREFIX_<title>).
     */
    void loadCivilities() {
        signUpUseCase.get()
                .getCivility()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(titles -> {
                    AppPreferences preferences = AppPreferences.getInstance();
                    // A HashSet, so display order is lost and duplicate display values collapse.
                    // Example: a title shown as "Mr" with code "M" adds "Mr" to the set and stores
                    // CIVILITY_PREFIX_Mr = M, and a later duplicate overwrites that code.
                    Set<String> shown = new HashSet<>();
                    for (TitleResponse.Title title : titles.getValues()) {
                        shown.add(title.getDisplayValue());
                        preferences.setString("CIVILITY_PREFIX_" + title.getDisplayValue(), title.getValueCode());
                    }
                    preferences.setStringSet("CIVILITIES_CODES", shown);
                    if (view != null) {
                        view.onCivilitiesLoaded();
                    }
                }, Tracker::report);
    }

    /**
     * Returns 1 only for a WIRED-typed error whose body holds a message with the registration
     * validation code; every other response, including a WIRED one with no messages, gives -1.
     */
    int parseHttpError(HttpException error) {
        GenericErrorResponse errorResponse = httpErrorParser.parse(error);

        if ("WIRED".equals(errorResponse.getType())) {
            // The error field holds JSON of its own, which is parsed a second time into
            // RegistrationError.
            Gson gson = new Gson();
            RegistrationError registrationError = gson.fromJson(
                    errorResponse.getError(),
                    RegistrationError.class
            );

            if (registrationError.getMessages() != null) {
                Stream<RegistrationMessage> errorMessages = Stream.of(registrationError.getMessages());
                Predicate<RegistrationMessage> predicate =  messagess -> isValidationError(messagess);

                // 1 when any message is the registration validation error
                boolean found = false;
                // Scans the messages and stops at the first validation error.
                while (errorMessages.iterator().hasNext()) {
                    if (predicate.test(errorMessages.iterator().next())) {
                        found = true;
                        break;
                    }
                }
                return found
                        ? 1
                        : -1;
            }
        }
        return -1;
    }

    private static boolean isValidationError(RegistrationMessage error) {
        // An exact string match on a single code.
        return error.getCode().equals("err.func.gigya.validation.registration.400003");
    }
}

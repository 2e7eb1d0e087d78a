/*
 * Binds the sign-in screen to a LoginController while the screen is started. Once registered as a
 * lifecycle observer, ON_START stores the owner as both the controller's result listener and the
 * view. ON_STOP clears both, drops pending requests and disposes any password-reset call.
 */
package com.accenture.myrenault.features.signin;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import io.reactivex.observers.DisposableSingleObserver;
import unnamed.GigyaApiService;
import unnamed.GigyaJwtResponse;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoginContract;
import unnamed.LoginController;
import androidx.lifecycle.OnLifecycleEvent;
import unnamed.SignInContract;
import unnamed.Tracker;

public class SignInViewModel implements LifecycleObserver {
    public GigyaApiService accountService;
    public LoginController loginController;
    public Tracker logger;
    public Context context;

    SignInContract.SignInView view;

    DisposableSingleObserver<GigyaJwtResponse> resetSubscription;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onViewAttached(LifecycleOwner view) {
        // Both casts throw ClassCastException unless the owner implements SignInResultListener and
        // SignInView.
        loginController.resultListener = (LoginContract.SignInResultListener) view;
        this.view = (SignInContract.SignInView) view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onViewDetached() {
        loginController.resultListener = null;
        loginController.pendingRequests.clear();

        this.view = null;
        if (resetSubscription != null) resetSubscription.dispose();
    }
}

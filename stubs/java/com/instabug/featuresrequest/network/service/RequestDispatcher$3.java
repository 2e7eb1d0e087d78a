// Stand-in for the bug-report SDK's feature-request response observer (the anonymous class that the
// tree names RequestDispatcher$3): hands a call's response or failure to the caller's callbacks.
package com.instabug.featuresrequest.network.service;

import com.instabug.library.network.Request;

import io.reactivex.observers.DisposableObserver;

public class RequestDispatcher$3 extends DisposableObserver<Object> {

    private final RequestDispatcher dispatcher;
    private final Request.Callbacks callbacks;

    public RequestDispatcher$3(RequestDispatcher dispatcher, Request.Callbacks callbacks) {
        this.dispatcher = dispatcher;
        this.callbacks = callbacks;
    }

    @Override
    public void onNext(Object response) {
        callbacks.onSucceeded(response);
    }

    @Override
    public void onError(Throwable error) {
        callbacks.onFailed(error);
    }

    @Override
    public void onComplete() {
    }
}

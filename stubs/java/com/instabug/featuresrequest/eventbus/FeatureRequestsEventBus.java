// Stand-in for the bug-report SDK's FeatureRequestsEventBus: the bus that tells the feature-request
// screens that requests changed (votes synchronised with the server). The server is not rebuilt,
// so nothing is posted on it.
package com.instabug.featuresrequest.eventbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class FeatureRequestsEventBus {

    private static FeatureRequestsEventBus instance;

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static synchronized FeatureRequestsEventBus getInstance() {
        if (instance == null) {
            instance = new FeatureRequestsEventBus();
        }
        return instance;
    }

    public Disposable subscribe(Consumer<Object> consumer) {
        return subject.subscribe(consumer);
    }
}

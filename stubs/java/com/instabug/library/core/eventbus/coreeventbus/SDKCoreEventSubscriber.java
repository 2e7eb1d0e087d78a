// Stand-in for the bug-report SDK's SDKCoreEventSubscriber: subscription to the SDK core's events.
// The stand-in runs no SDK sessions, network or user changes, so no event is posted.
package com.instabug.library.core.eventbus.coreeventbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class SDKCoreEventSubscriber {

    private static final Subject<SDKCoreEvent> events = PublishSubject.<SDKCoreEvent>create().toSerialized();

    public static Disposable subscribe(Consumer<SDKCoreEvent> consumer) {
        return events.subscribe(consumer);
    }
}

// Stand-in for the bug-report SDK's SessionStateEventBus: the bus of session start and finish
// states. The stand-in runs no SDK sessions, so nothing is posted on it.
package com.instabug.library.core.eventbus;

import com.instabug.library.model.Session;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class SessionStateEventBus {

    private static SessionStateEventBus instance;

    private final Subject<Session.SessionState> subject = PublishSubject.<Session.SessionState>create().toSerialized();

    public static synchronized SessionStateEventBus getInstance() {
        if (instance == null) {
            instance = new SessionStateEventBus();
        }
        return instance;
    }

    public Disposable subscribe(Consumer<? super Session.SessionState> consumer) {
        return subject.subscribe(consumer);
    }
}

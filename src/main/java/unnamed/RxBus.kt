package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Event bus of the settings screens: listen(type) sees the events of that type published after
 * subscribing.
 */
object RxBus {

    private val publisher = PublishSubject.create<Any>().toSerialized()

    fun publish(event: Any) {
        publisher.onNext(event)
    }

    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}

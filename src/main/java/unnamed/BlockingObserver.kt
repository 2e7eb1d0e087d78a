package unnamed

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch

/**
 * Observer whose [value] waits until the stream ends, then gives the last item it emitted, or null
 * when it emitted none (an error ends it too).
 */
class BlockingObserver<T> : Observer<T> {

    private val done = CountDownLatch(1)

    @Volatile
    private var last: T? = null

    val value: T?
        get() {
            done.await()
            return last
        }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        last = t
    }

    override fun onError(e: Throwable) {
        done.countDown()
    }

    override fun onComplete() {
        done.countDown()
    }
}

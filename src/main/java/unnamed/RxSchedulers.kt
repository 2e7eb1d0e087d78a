package unnamed

import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The app's threading for Rx chains: the work runs on the io pool and the result is delivered on
 * the main thread.
 */
object RxSchedulers {

    @JvmStatic
    fun defaultScheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(defaultScheduler()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> applySchedulersSingle(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.subscribeOn(defaultScheduler()).observeOn(AndroidSchedulers.mainThread())
    }
}

/** The Flowable form of [RxSchedulers.applySchedulers]. */
fun <T> applySchedulersFlowable(): FlowableTransformer<T, T> = FlowableTransformer { upstream ->
    upstream.subscribeOn(RxSchedulers.defaultScheduler()).observeOn(AndroidSchedulers.mainThread())
}

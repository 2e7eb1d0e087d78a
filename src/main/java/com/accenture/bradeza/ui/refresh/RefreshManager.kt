/*
 * Coordinates one batch refresh of all registered Refreshable objects behind a single shared token
 * fetch. refresh() builds a published stream that fetches a Gigya token and then a Kamereon token
 * for the account. Each refreshable subscribes to that stream and starts its own connectable
 * refresh once the token arrives. ongoingRefreshables tracks unfinished refreshes; when it
 * empties, the listener gets onRefreshEnded, and a token error ends the whole batch.
 * authRepository and gigyaRepository must be assigned before refresh() runs, and clear() on
 * ON_DESTROY disposes every subscription.
 */
package com.accenture.bradeza.ui.refresh

import androidx.lifecycle.Lifecycle
import com.pelderio.authentication.kamereon.models.KamereonToken
import io.reactivex.internal.operators.observable.ObservablePublish
import unnamed.GigyaTokenProvider
import unnamed.KamereonTokenRepository
import unnamed.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.observables.ConnectableObservable
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class RefreshManager : LifecycleObserver {

    /**
     * The manager calls refresh only after the token arrives, subscribes to the result and then
     * connects it. It calls onRefreshError only when the token fetch fails.
     */
    interface Refreshable<out T> {

        fun refresh(forceRefresh: Boolean): ConnectableObservable<out T>

        fun onRegistered(refreshManager: RefreshManager)

        fun onRefreshStarted()

        fun onRefreshError(throwable: Throwable)
    }

    interface RefreshListener {
        fun onRefreshCancelled()

        fun onRefreshEnded()
    }

    var refreshListener: RefreshListener? = null

    private val refreshables: MutableList<Refreshable<*>> = mutableListOf()

    /**
     * Only the property getter is synchronized; calls on the returned list run outside that lock.
     */
    @get:Synchronized
    private val ongoingRefreshables: MutableList<Refreshable<*>> = mutableListOf()

    private val disposables = CompositeDisposable()

    lateinit var authRepository: KamereonTokenRepository
    lateinit var gigyaRepository: GigyaTokenProvider

    /**
     * Registering the same refreshable twice adds it twice, so it refreshes twice per batch.
     */
    fun register(refreshable: Refreshable<*>) {
        refreshables.add(refreshable)
        refreshable.onRegistered(this)
    }

    /**
     * This does not call checkRefresh, so removing the last ongoing entry here does not fire
     * onRefreshEnded.
     */
    fun unregister(refreshable: Refreshable<*>) {
        refreshables.remove(refreshable)
        ongoingRefreshables.remove(refreshable)
    }

    @JvmOverloads
    fun refresh(accountId: String, forceRefresh: Boolean = false) {
        // A call made while a batch is running is ignored, even with forceRefresh.
        if (refreshables.isNotEmpty() && ongoingRefreshables.isEmpty()) {
            // One shared token stream: every refreshable starts once the token has been fetched
            val tokenFlowable = ObservablePublish.create(
                gigyaRepository
                    .getGigyaToken()
                    .flatMap(Function<String, Observable<KamereonToken>> { authRepository.getKamereonToken(accountId) })
                    .compose(RxSchedulers.applySchedulers())
            )
            // On a token error, every ongoing refreshable is told and the list is emptied so the
            // next refresh can start.
            disposables.add(tokenFlowable.subscribe(NoOpTokenConsumer,
                Consumer<Throwable> { error ->
                    ongoingRefreshables.forEach {
                        it.onRefreshError(
                            error
                        )
                    }
                    ongoingRefreshables.clear()
                    refreshListener?.onRefreshEnded()
                }
            ));
            // This must be filled before connect so that ended() and the error path find their
            // entries.
            ongoingRefreshables.addAll(refreshables)
            refreshables.forEach { refreshable ->
                val forkRefresh = tokenFlowable.subscribe(Consumer<KamereonToken> {
                    val ongoingRefresh = refreshable.refresh(forceRefresh)
                    // Success, failure and completion each remove the entry, once. onRefreshEnded
                    // fires once the last one finishes either way.
                    val ended = {
                        if (ongoingRefreshables.remove(refreshable)) {
                            checkRefresh()
                        }
                    }
                    disposables.add(ongoingRefresh.subscribe(Consumer<Any?> { ended() }, Consumer<Throwable> { ended() }, Action { ended() }))
                    // The subscription is made before connect so that no emission is missed.
                    disposables.add(ongoingRefresh.connect())
                },
                    NoOpErrorConsumer);
                disposables.add(forkRefresh)
                // This runs right away, before the token has arrived.
                refreshable.onRefreshStarted()
            }
            // Connecting last starts the fetch only after every subscriber is attached.
            disposables.add(tokenFlowable.connect())
        }
    }

    private fun checkRefresh() {
        if (ongoingRefreshables.isEmpty()) {
            refreshListener?.onRefreshEnded()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        // clear(), unlike dispose(), leaves the composite usable for later refresh calls.
        disposables.clear()
        // Cancellation is reported only if a batch was still running; onRefreshEnded is not sent.
        if (ongoingRefreshables.isNotEmpty()) {
            refreshListener?.onRefreshCancelled()
        }
        ongoingRefreshables.clear()
        refreshables.clear()
    }
}

package com.accenture.bradeza.ui.refresh

import androidx.lifecycle.Lifecycle
import com.pelderio.authentication.kamereon.models.KamereonToken
import io.reactivex.internal.operators.observable.ObservablePublish
import unnamed.GigyaTokenProvider
import unnamed.KamereonTokenRepository
import unnamed.RxSchedulers
import unnamed.etp
import unnamed.eug
import unnamed.euo
import unnamed.eup
import unnamed.ezg
import unnamed.km
import unnamed.kw

class RefreshManager : km {

    interface Refreshable<out T> {

        fun refresh(forceRefresh: Boolean): ezg<out T>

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

    @get:Synchronized
    private val ongoingRefreshables: MutableList<Refreshable<*>> = mutableListOf()

    private val disposables = eug()

    lateinit var authRepository: KamereonTokenRepository
    lateinit var gigyaRepository: GigyaTokenProvider

    fun register(refreshable: Refreshable<*>) {
        refreshables.add(refreshable)
        refreshable.onRegistered(this)
    }

    fun unregister(refreshable: Refreshable<*>) {
        // Removing an in-flight entry here does not call checkRefresh, so onRefreshEnded is not
        // fired by this call.
        refreshables.remove(refreshable)
        ongoingRefreshables.remove(refreshable)
    }

    @JvmOverloads
    fun refresh(accountId: String, forceRefresh: Boolean = false) {
        // Skipped, not queued, while any refreshable from an earlier call is still running, or
        // when nothing is registered.
        if (refreshables.isNotEmpty() && ongoingRefreshables.isEmpty()) {
            // One shared token stream: every refreshable starts once the token has been fetched
            val tokenFlowable = ObservablePublish.create(
                gigyaRepository
                    .getGigyaToken()
                    .b(eup<String, etp<KamereonToken>> { authRepository.getKamereonToken(accountId) })
                    .a(RxSchedulers.applySchedulers())
            )
            // A token failure is reported here once to every refreshable still in flight. The
            // per-refreshable error handlers below ignore it so it is not reported twice.
            disposables.b(tokenFlowable.a(NoOpTokenConsumer,
                euo<Throwable> { error ->
                    ongoingRefreshables.forEach {
                        it.onRefreshError(
                            error
                        )
                    }
                    ongoingRefreshables.clear()
                    refreshListener?.onRefreshEnded()
                }
            ));
            // Filled before any refreshable can complete, so checkRefresh cannot see an empty list
            // and end the refresh early.
            ongoingRefreshables.addAll(refreshables)
            refreshables.forEach { refreshable ->
                val forkRefresh = tokenFlowable.a(euo<KamereonToken> {
                    val ongoingRefresh = refreshable.refresh(forceRefresh)
                    disposables.b(ongoingRefresh.a(euo<Any?> {
                        // Success and failure both remove the entry. onRefreshEnded fires once the
                        // last one finishes either way.
                        ongoingRefreshables.remove(refreshable)
                        checkRefresh()
                    }, euo<Throwable> {
                        ongoingRefreshables.remove(refreshable)
                        checkRefresh()
                    }))
                    disposables.b(ongoingRefresh.c())
                },
                    NoOpErrorConsumer);
                disposables.b(forkRefresh)
                // Called while subscriptions are set up, before the token has arrived.
                refreshable.onRefreshStarted()
            }
            // Kept after the loop so every refreshable's subscription above is already attached.
            disposables.b(tokenFlowable.c())
        }
    }

    private fun checkRefresh() {
        if (ongoingRefreshables.isEmpty()) {
            refreshListener?.onRefreshEnded()
        }
    }

    @kw(a = Lifecycle.Event.ON_DESTROY)
    fun clear() {
        disposables.clear()
        // Cancellation is reported only if something was still running. Registrations are dropped
        // too, so refreshables must register again.
        if (ongoingRefreshables.isNotEmpty()) {
            refreshListener?.onRefreshCancelled()
        }
        ongoingRefreshables.clear()
        refreshables.clear()
    }
}

/*
 * Keeps one observable lock/unlock status for the car header and feeds it from two sources:
 * repository fetches started through getLockStatus, and LockStatusUpdatedEvent messages from the
 * event bus. Both paths write into lockUnlockStatus, so whichever arrives last is what observers
 * see. Fetches are returned as unconnected ConnectableObservables that the view model has already
 * subscribed to, so nothing runs until the caller connects. Every subscription sits in one
 * CompositeDisposable that is disposed in onCleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.accenture.myrenault.fragments.carstatus.ivi.model.RemoteAction
import com.pelderio.shared.facades.Resource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.lockunlock.LockStatus

open class CarHeaderViewModel : ViewModel() {

    @Inject
    open lateinit var carDataRepository: CarDataRepository

    @Inject
    open lateinit var kamereonErrorConverter: GenericErrorConverter<LockUnlockStatus>

    /**
     * Created on the first read of lockUnlockStatus; every later read returns that same
     * SingleLiveEvent instance.
     */
    private val lockUnlockStatusLazy = lazy { SingleLiveEvent<Resource<LockUnlockStatus>>() }

    /**
     * Holds the event bus subscription and each fetch's mapping subscription; once disposed,
     * RxJava disposes anything added later straight away.
     */
    private val disposables = CompositeDisposable()

    open val lockUnlockStatus: SingleLiveEvent<Resource<LockUnlockStatus>>
        get() {
            return lockUnlockStatusLazy.value
        }

    init {
        // This subscription lives until onCleared. carDataRepository must be injected before the
        // first event arrives.
        disposables.add(EventBus2.listen(LockStatusUpdatedEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<LockStatusUpdatedEvent>() {
                override fun onComplete() {
                }

                override fun onNext(lockStatusUpdatedEvent: LockStatusUpdatedEvent) {
                    carDataRepository.clearLockStatus(lockStatusUpdatedEvent.vin)
                    // A missing locked flag in the event is published as unlocked (false), tagged
                    // as an UPDATE action with the event's own time.
                    lockUnlockStatus.value = Resource.success(LockUnlockStatus(
                        lockStatusUpdatedEvent.vin,
                        lockStatusUpdatedEvent.locked ?: false,
                        RemoteAction.UPDATE, lockStatusUpdatedEvent.updateTime)
                    )
                }

                override fun onError(throwable: Throwable) {
                    lockUnlockStatus.value = Resource.error(throwable)
                }
            }))
    }

    /**
     * Returns a hot stream that the caller must connect() before the request runs; the view
     * model's own subscriber then receives the same emissions. A null or empty VIN yields a
     * published error that the view model does not subscribe to, so lockUnlockStatus is left
     * unchanged.
     */
    open fun getLockStatus(vin: String?, forceRefresh: Boolean): ConnectableObservable<Kamereon2Resource<LockStatus>> {

        if (vin.isNullOrEmpty()) {
            return Observable.error<Kamereon2Resource<LockStatus>>(
                NullPointerException("VIN is empty")
            ).publish()
        }

        val publish: ConnectableObservable<Kamereon2Resource<LockStatus>> =
            carDataRepository
                .getLockStatus(vin, forceRefresh)
                .compose(RxSchedulers.applySchedulers())
                .publish()
        // Subscribing before returning means the status update cannot be missed when the caller
        // connects. A response without a locked attribute becomes an IllegalStateException and
        // reaches ResultObserver as an error.
        disposables.add(publish
            .map({ lockStatus ->
                LockUnlockStatus(
                    vin,
                    lockStatus.attributes?.locked ?: throw IllegalStateException("No Lock status"),
                    RemoteAction.GET,
                    lockStatus.attributes?.lastUpdateTime
                )
            })
            .subscribeWith(ResultObserver(lockUnlockStatus, kamereonErrorConverter)))
        return publish
    }

    public override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}

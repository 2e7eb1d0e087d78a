/*
 * Loads a vehicle's charge mode and charge schedule from the repository and publishes the results
 * to LiveData. The combined path zips the two Singles into one ChargeScheduleInfos and delivers it
 * either through a tracked subscription or through a ConnectableObservable the caller must
 * connect. Subscriptions made by getChargeModeAndSchedule and getChargeMode go into disposables,
 * and onCleared clears them.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.observable.ObservablePublish
import io.reactivex.observables.ConnectableObservable

import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.battery.ChargeMode
import renault.glue.kamareon.models.battery.ChargeSchedule

open class ChargeModeViewModel(open val kamereonRepository: KamereonRepository, open val errorAdapter: ErrorAdapter) : ViewModel() {

    open val chargeModeResult: MutableLiveData<ErrorResource<Kamereon2Resource<ChargeMode>>> by lazy {
        MutableLiveData<ErrorResource<Kamereon2Resource<ChargeMode>>>()
    }

    open val chargeModeAndScheduleResult: MutableLiveData<ErrorResource<ChargeScheduleInfos>> by lazy {
        MutableLiveData<ErrorResource<ChargeScheduleInfos>>()
    }

    /**
     * This instance's pending subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Method to get charge mode and charge schedule infos
     *
     * @param vin
     */
    open fun getChargeModeAndSchedule(vin: String?) {
        // A null or empty vin returns without touching the LiveData, so observers keep whatever
        // value it held before.
        if (vin.isNullOrEmpty()) return

        //get the charge mode
        val chargeModeSingle = kamereonRepository.getChargeMode(vin)
            .compose(RxSchedulers.applySchedulersSingle())
        //get the schedule
        val chargeScheduleSingle = kamereonRepository
            .getChargeSchedule(vin)
            .compose(RxSchedulers.applySchedulersSingle())

        //Zip them and send to liveData
        val disposable = Single.zip(chargeModeSingle, chargeScheduleSingle,
                BiFunction { t1, t2 -> ChargeScheduleInfos(t1, t2) })
            .subscribeWith(LiveDataSingleObserver(chargeModeAndScheduleResult, errorAdapter))

        // Zip emits only after both requests succeed; if either one fails, the error goes to the
        // observer instead.
        disposables.add(disposable)
    }

    open fun getChargeModeAndScheduleConnectable(vin:String?) : ConnectableObservable<ChargeScheduleInfos> {
        // This error reaches subscribers only after the caller connects the returned
        // ConnectableObservable.
        if (vin.isNullOrEmpty()) return ObservablePublish.create(Observable.error(NullPointerException("Empty vin")))
        val chargeModeSingle = kamereonRepository.getChargeMode(vin)
            .compose(RxSchedulers.applySchedulersSingle())
        val chargeScheduleSingle = kamereonRepository
            .getChargeSchedule(vin)
            .compose(RxSchedulers.applySchedulersSingle())

        val source = Single.zip(chargeModeSingle, chargeScheduleSingle,
            BiFunction { t1: Kamereon2Resource<ChargeMode>, t2: Kamereon2Resource<ChargeSchedule> -> ChargeScheduleInfos(t1, t2) }).toObservable()
        val connectable = ObservablePublish.create( source )
        // The observer is attached before returning, but no request runs until the caller calls
        // connect; the result then lands in chargeModeAndScheduleResult.
        connectable.subscribe( LiveDataResultObserver(chargeModeAndScheduleResult, errorAdapter ))
        return connectable
    }

    /**
     * To get charge mode from server
     *
     * @param vin
     */
    open fun getChargeMode(vin: String?) {
        if (vin.isNullOrEmpty()) return

        val disposable = kamereonRepository.getChargeMode(vin)
            .compose(RxSchedulers.applySchedulersSingle())
            .subscribeWith(LiveDataSingleObserver(chargeModeResult, errorAdapter))
        disposables.add(disposable)
    }

    /**
     * Clears the subscriptions to avoid memory leaks.
     */
    public override fun onCleared() {
        super.onCleared()
        // clear disposes every tracked subscription but leaves the container usable, so later adds
        // still work.
        disposables.clear()
    }
}

/*
 * Exposes car lookup, car deletion and cancellation-reason loading as LiveData. Each is started by
 * a method call that subscribes an Rx source through RxSchedulers and routes its outcome to a
 * holder. Lookup reads the local database and falls back to any stored car when the VIN has no
 * row. The repositories must be assigned before use, and all subscriptions go into one
 * CompositeDisposable that is cleared in onCleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.EmptyResultSetException
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.SingleLiveEvent
import com.pelderio.shared.models.CancellationReasonsResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

open class CarViewModel : VinViewModel() {

    lateinit var carRepository: CarRepository

    lateinit var cancelApiService: CancellationReasonsRepository

    private val carResult: MutableLiveData<Resource<Car>> by lazy {
        MutableLiveData<Resource<Car>>()
    }
    private val deleteResult: SingleLiveEvent<Resource2<String>> by lazy {
        SingleLiveEvent<Resource2<String>>()
    }

    private var cancellationReasons: SingleLiveEvent<Resource<CancellationReasonsResponse>>? = null

    /**
     * This instance's pending subscriptions, which onCleared disposes.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * An empty VIN posts an error with invalidParamsMessage and no data, without querying. Every
     * call returns and reuses the same holder.
     */
    open fun getCar(vin: String): LiveData<Resource<Car>> {
        carResult.apply {
            if (vin.isEmpty()) {
                value = Resource.error(invalidParamsMessage, null)
            } else {
                disposables.add(
                        carRepository.getCarFromDbSingle(vin)
                                .onErrorResumeNext {
                                    // Room raises this when a Single query finds no row; only then
                                    // is any stored car used, and other errors pass through
                                    // unchanged.
                                    if (it is EmptyResultSetException) {
                                        carRepository.getAnyCarFromDB()
                                    } else {
                                        Single.error<Car>(it)
                                    }
                                }
                                .compose(RxSchedulers.applySchedulersSingle())
                                .subscribeWith(LiveDataObserver(this))
                )
            }
        }
        return carResult
    }

    open fun delete(accountId: String, vin: String, cancellationReason: DeletionReason): LiveData<Resource2<String>> {
        when {
            // Blank means empty or whitespace only; the detail joins both messages because the
            // check does not record which value was blank.
            accountId.isBlank() || vin.isBlank() -> deleteResult.value = Resource2.error<String>(invalidParamsMessage, GenericErrorResponse("WIRED", "$emptyVinMessage or $emptyAccountIdMessage"))
            else -> {
                disposables.add(
                        carRepository.deleteCarFromApi(vin, cancellationReason)
                                        .compose(RxSchedulers.applySchedulers())
                                        .subscribeWith(ResourceStatusObserver(deleteResult, ErrorMapper()))
                )
            }
        }
        return deleteResult
    }

    open fun getCancellationReasons(): LiveData<Resource<CancellationReasonsResponse>> {
        // The holder is created on the first call and kept; each call still starts a new request
        // that posts into it.
        if (cancellationReasons == null) {
            cancellationReasons = SingleLiveEvent<Resource<CancellationReasonsResponse>>()
        }
        disposables.add(
                cancelApiService.getCancellationReasons("VEHICLECANCELREASON").compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(LiveDataObserver(cancellationReasons!!))
        )
        return cancellationReasons as MutableLiveData<Resource<CancellationReasonsResponse>>
    }

    companion object {
        @JvmField
        var invalidParamsMessage = "Invalid parameters"
        @JvmField
        var emptyVinMessage = "VIN is empty"
        @JvmField
        var emptyAccountIdMessage = "ACCOUNT ID is empty"
    }

}

/*
 * Sends a destination to a car identified by VIN and publishes the outcome through the response
 * LiveData. A null VIN fails at once with a GENERIC_ERROR resource. Otherwise the repository call
 * is subscribed with ResultSingleObserver, which writes into response using the injected error
 * converter. The subscription is held in compositeDisposables until onCleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.srp.SendToCarAttributes

open class SendToCarViewModel : ViewModel() {

    val response: MutableLiveData<Resource<Kamereon2Resource<SendToCarAttributes>>> by lazy {
        MutableLiveData<Resource<Kamereon2Resource<SendToCarAttributes>>>()
    }

    @Inject lateinit var genericErrorConverter: DefaultErrorConverter<Kamereon2Resource<SendToCarAttributes>>

    @Inject lateinit var repository: CarDataRepository

    val compositeDisposables = CompositeDisposable()

    fun sendDestinationToCar(vin: String?, address: String? = null, addressPosition: LatLng?) {
        if (vin == null) {
            // Assigning value is synchronous, so this path must run on the main thread.
            response.value = Resource.error("GENERIC_ERROR")
            return
        }
        compositeDisposables.add(
                repository.postSendToCarDestination(vin, address, addressPosition)
                        .compose(RxSchedulers.applySchedulersSingle())
                        .subscribeWith(
                                ResultSingleObserver(response, genericErrorConverter)
                        )
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // clear disposes any pending send but leaves the container usable for new subscriptions.
        compositeDisposables.clear()
    }
}

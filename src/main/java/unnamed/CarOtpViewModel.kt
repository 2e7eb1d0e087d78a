/*
 * Exposes three car operations: sending a code, checking a code and checking a pairing code. Each
 * one pushes its outcome as a Resource into its own LiveData. Each call builds an Rx chain on
 * carRepository, subscribes it with an observer bound to the matching LiveData and keeps the
 * subscription in compositeDisposable, which onCleared clears. Both validation calls refetch the
 * car list before publishing, so observers see success only after that reload has finished.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class CarOtpViewModel : ViewModel() {

    /**
     * Must be assigned before any method is called, or the lateinit access throws.
     */
    lateinit var carRepository: CarRepository

    val sendOtpCodeResult: MutableLiveData<Resource<Response<Void>>> = MutableLiveData<Resource<Response<Void>>>()
    val validOtpCodeResult: MutableLiveData<Resource<Response<Void>>> = MutableLiveData<Resource<Response<Void>>>()
    val validatePairingZeResult: MutableLiveData<Resource<Response<Void>>> = MutableLiveData<Resource<Response<Void>>>()

    private val compositeDisposable = CompositeDisposable()

    fun sendOtpCode(vin: String) {
        compositeDisposable.add(carRepository
                .sendOtpCode(vin)
                .compose(RxSchedulers.applySchedulers<Response<Void>>())
                .subscribeWith(ResourceObserver<Response<Void>>(sendOtpCodeResult)))
    }

    fun validOtpCode(vin: String, code: String) {
        compositeDisposable.add(
                carRepository.validOtpCode(vin, code)
                        .map {
                            // fetch the cars again and wait until done before passing the response on
                            TestObserver<Any>().also { testObserver ->
                                Single.fromObservable(carRepository.getCarsFromApi()).subscribe(testObserver)
                                // This blocks the thread running map until the refetch ends;
                                // awaitTerminalEvent does not rethrow, so a failed refetch still
                                // lets the original response through.
                                testObserver.awaitTerminalEvent()
                            }
                            return@map it
                        }
                        .doOnError {
                            // When validation fails, the cars are still refetched in the
                            // background with results and errors ignored; the subscription is
                            // tracked, so onCleared cancels it.
                            compositeDisposable.add(carRepository.getCarsFromApi().subscribeOn(Schedulers.computation()).subscribe({}, {}))
                        }
                        .compose(RxSchedulers.applySchedulersSingle<Response<Void>>())
                        .subscribeWith(ResourceSingleObserver(validOtpCodeResult)))
    }

    /** Pairs an electric car with its activation code, then reloads the garage as validOtpCode does. */
    fun validatePairingZe(vin: String, code: String) {
        compositeDisposable.add(
                carRepository.validatePairingZe(vin, code)
                        .map {
                            TestObserver<Any>().also { testObserver ->
                                Single.fromObservable(carRepository.getCarsFromApi()).subscribe(testObserver)
                                testObserver.awaitTerminalEvent()
                            }
                            return@map it
                        }
                        .compose(RxSchedulers.applySchedulersSingle<Response<Void>>())
                        .subscribeWith(ResourceSingleObserver(validatePairingZeResult)))
    }

    override fun onCleared() {
        super.onCleared()

        // clear disposes every pending call but leaves the container usable.
        compositeDisposable.clear()
    }
}

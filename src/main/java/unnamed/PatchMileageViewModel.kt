/*
 * Sends a mileage patch for the VIN set beforehand and returns a new LiveData per call that
 * receives the result or an error converted by the injected converter.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

open class PatchMileageViewModel(
    private val mileageRepository: MileageRepository2
) : BaseViewModel() {
    @Inject
    lateinit var genericErrorConverter: DefaultErrorConverter<Car>

    private val compositeDisposable = CompositeDisposable()

    var vin: String? = null

    fun patchMileage(mileage: Long, isAnnualMileage: Boolean): LiveData<Resource<Car>> {
        val data = MutableLiveData<Resource<Car>>()
        // Copied to a local so the null check smart-casts and a later change of the field cannot
        // affect this call.
        val vin = vin
        if (vin.isNullOrEmpty()) {
            // Without a VIN the error is set at once and no request is made.
            data.value = Resource2.error("Invalid parameters", GenericErrorResponse("WIRED", "VIN is empty"))
            return data
        }

        compositeDisposable.add(
            mileageRepository.patchMileage(vin, mileage, isAnnualMileage)
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(ResultSingleObserver(data, genericErrorConverter))
        )
        return data
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}

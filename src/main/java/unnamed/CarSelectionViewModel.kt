/*
 * Exposes a list of cars and a chosen car as LiveData. currentVehicleFromList maps the repository
 * list onto the entry matching a vin, while currentVehicle loads that vin from the database
 * instead. The companion create scopes the instance to the host activity when there is one, so
 * fragments share it. Only when it falls back to the fragment scope does it pass the given vin to
 * setVin.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status

open class CarSelectionViewModel(
    private val repository: CarRepository
) : VinViewModel() {

    override fun getTag(): String =
        CarSelectionViewModel::class.java.simpleName

    open val vehicleList by lazy { repository.getCarsLiveData() }
    open val currentVehicleFromList by lazyCreate { vin: String ->
        Transformations.map(vehicleList) { listData ->
            val vehicle = listData.data?.find { it.vin == vin }
            // A finished load that lacks the vin becomes an error, so observers can tell a missing
            // car from one still loading.
            if (listData.status == Status.SUCCESS && vehicle == null) {
                Resource.error<Car>(NoSuchElementException("There is no vehicle with such vin in the vehicle list."))
            } else {
                // Otherwise the list's state is copied as is, so while loading or on error the
                // vehicle may be null, e.g. Resource(LOADING, null, ...).
                Resource(listData.status, vehicle, listData.message, listData.throwable)
            }
        }
    }
    open val currentVehicle by lazyCreate { vin: String ->
        repository.getCarFromDbLiveData(vin)
    }
    open val currentVin by lazyCreate { vin: String ->
        MutableLiveData<String>().apply { postValue(vin) }
    }

    /**
     * A list that has not emitted yet, or has no data, counts as an empty garage.
     */
    open fun hasEmptyGarage(): Boolean = vehicleList.value?.data?.isEmpty() ?: true

    open fun getCurrentVinOrNull(): String? = currentVehicle.value?.data?.vin

    companion object {
        @JvmStatic
        fun create(
            fragment: Fragment,
            viewModelFactory: ViewModelProvider.Factory,
            vin: String? = null
        ): CarSelectionViewModel {
            var vinInitNeeded = false
            val viewModelProvider = fragment.activity?.let {
                vinInitNeeded = false
                ViewModelProviders.of(it, viewModelFactory)
            } ?: run {
                // Without an activity the model belongs to this fragment alone, so the vin is set
                // here; an activity-scoped model is left as it is.
                vinInitNeeded = true
                ViewModelProviders.of(fragment, viewModelFactory)
            }
            val viewModel = viewModelProvider.get(CarSelectionViewModel::class.java)
            if (vinInitNeeded) viewModel.setVin(vin)
            return viewModel
        }
    }

}

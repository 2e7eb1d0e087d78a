package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.reactivex.ObservableTransformer

/**
 * A view model about one car: the screen sets the car's VIN, and the data made by [lazyCreate]
 * follows it (set later or changed, the data is made again for the new VIN).
 */
abstract class VinViewModel : ViewModel() {

    private val vin = MutableLiveData<String>()

    open fun getTag(): String = javaClass.simpleName

    /**
     * A null VIN or the VIN already set changes nothing.
     */
    open fun setVin(vin: String?) {
        if (vin != null && vin != this.vin.value) {
            this.vin.value = vin
        }
    }

    protected fun <T> lazyCreate(create: (String) -> LiveData<T>): kotlin.Lazy<LiveData<T>> =
        lazy { Transformations.switchMap(vin) { create(it) } }

    protected fun <T> applySchedulers(): ObservableTransformer<T, T> = RxSchedulers.applySchedulers()
}

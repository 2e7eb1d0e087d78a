package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.ObservableTransformer
import kotlin.Lazy

/**
 * A view model of one car: the screen sets the car's VIN once ([setVin]) and the LiveData made by
 * [lazyCreate] are built for that VIN at their first read.
 */
abstract class VinViewModel : ViewModel() {

    /** The car's VIN, null until [setVin]. */
    protected var carVin: String? = null
        private set

    open fun getTag(): String = javaClass.simpleName

    open fun setVin(vin: String?) {
        carVin = vin
    }

    /** A value made from the VIN when first read; read it after [setVin]. */
    fun <T> lazyCreate(create: (String) -> T): Lazy<T> = lazy { create(carVin ?: "") }

    fun <T> applySchedulers(): ObservableTransformer<T, T> = RxSchedulers.applySchedulers()
}

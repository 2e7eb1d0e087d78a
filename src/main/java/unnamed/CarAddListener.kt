package unnamed

import com.pelderio.carrepo.models.cars.Car

/**
 * Neither callback carries error information; failures are not reported through this listener.
 */
interface CarAddListener {

    /**
     * callback called when the "add car" button is clicked
     */
    fun onAddButtonClicked()

    /**
     * callback called when car addition is finished
     */
    fun onAddCarResult(vin: String, cars: List<Car>)

}

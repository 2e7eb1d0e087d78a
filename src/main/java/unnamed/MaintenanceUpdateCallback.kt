/*
 * Copies the mileage value onto the car as text, null when absent, then forces a maintenance
 * update through the repository, ignoring its result and errors.
 */
package unnamed

import com.pelderio.carrepo.models.cars.Car
import io.reactivex.functions.Consumer
import renault.glue.kamareon.models.mileage.DynamicMileage

class MaintenanceUpdateCallback(private val mileage: DynamicMileage, private val viewModel: DynamicMileageViewModel) :
    Consumer<Car> {

    override fun accept(currentCar: Car) {
        currentCar.mileage = mileage.dynamicMileageValue?.toString()
        viewModel.staticMileageRepo.forceUpdateMaintenance(currentCar, viewModel.staticMileageRepo.getRole(currentCar)).subscribe({ }, { })
    }
}

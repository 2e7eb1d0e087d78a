/*
 * Chooser entries: a vehicle identified by its VIN, and an add-car entry whose fixed id is shared
 * by every such entry. isSameItemAs compares only these ids, so two vehicles with the same VIN
 * match regardless of their picture or label.
 */
package unnamed

import com.pelderio.carrepo.models.cars.Car

sealed class ChooserItem(val id: String) : ChooserAdapter.ItemIdentifiable<ChooserItem> {
    data class Vehicle(val car: Car?, val vin: String, var pictureUrl: String?, var label: String?) : ChooserItem(vin)
    data class AddCarButton(var label: String?) : ChooserItem("")

    companion object {
        @JvmStatic
        fun createVehicle(car: Car): ChooserItem =
            Vehicle(car, car.vin, car.imageCar, car.modelName)

        @JvmStatic
        fun createVehicle(vin: String): ChooserItem =
            Vehicle(null, vin, null,null)


        @JvmStatic
        fun createAddCarButton(label: String?): ChooserItem =
            AddCarButton(label)


    }


    override fun isSameItemAs(model: ChooserItem): Boolean = id == model.id
}

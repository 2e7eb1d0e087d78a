/*
 * Holds a car record that Moshi reads and writes through a generated adapter, and derives model
 * label, image, parking note and energy from vehicleDetails. toBoundView copies mileage, VIN and
 * those derived values into a new BoundCar. isOTPPaired calls isDriverConnected first, so OTP
 * pairing only counts for a main driver.
 */
package com.pelderio.carrepo.models.cars

import androidx.annotation.Keep
import com.pelderio.carrepo.models.connectivity.Connectivity
import com.pelderio.carrepo.models.connectivity.PairingMethodEnum
import java.util.Date
import unnamed.BoundCar
import com.squareup.moshi.JsonClass as JsonModel

@JsonModel(generateAdapter = true)
@Keep
data class Car(
    var vin: String = "",
    var brand: String? = null,
    var garageBrand: String? = null,
    var linkType: String? = null,
    var country: String? = null,
    var annualMileage: String? = null,
    var mileage: String? = null,
    var mileageDate: String? = null,
    var startDate: String? = null,
    var ownershipSartDate: String? = null,
    var ownershipEndDate: String? = null,
    var updateDate: Date = Date(),
    var connected: Boolean? = null,
    var connectivity: Connectivity? = null,
    var connectedDriver: ConnectedDriver? = null,
    var preferredDealer: PreferredDealer? = null,
    var cancellationReason: CarSegment? = null,
    var vehicleDetails: VehicleDetails? = null
) {
    val modelName
        get() = vehicleDetails?.model?.label
    val imageCar
        get() = vehicleDetails?.imageCar
    val parkingNote
        get() = vehicleDetails?.parkingNote


    /**
     * Builds a new BoundCar on each call, copying six values; later reassignments on this Car do
     * not reach it.
     */
    fun toBoundView(): BoundCar {
        val boundCar = BoundCar()
        boundCar.mileage = mileage
        boundCar.annualMileage = annualMileage
        boundCar.vin = vin
        boundCar.imageCar = imageCar
        boundCar.label = modelName
        boundCar.parkingNote = parkingNote
        return boundCar
    }

    /**
     * A null vehicleDetails or energy gives false, as does any code other than exactly "ELEC".
     */
    val isElectric
        get() = vehicleDetails?.energy?.code == "ELEC"

    val isOTPPaired: Boolean
        get() {
            // Returns true only for a main driver whose connectivity pairing method matches OTP's
            // value, ignoring case; a null method gives false.
            if (!isDriverConnected) return false
            else if (connectivity == null) return false
            else if (connectivity?.pairingMethod?.equals(PairingMethodEnum.OTP.value,true) == true) return true

            else return false
        }

    val isDriverConnected: Boolean
        get() {
            // A null connectedDriver or role compares unequal, so the result is false.
            return "MAIN_DRIVER" == connectedDriver?.role

        }



}

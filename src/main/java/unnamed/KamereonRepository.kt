/*
 * Wraps the two Kamereon endpoint interfaces as Rx calls, one per vehicle feature: charge mode and
 * schedule, battery, charging spots, HVAC, lock status, remote actions, send-to-car, charge
 * history, location and mileage. Most calls go to the wired interface with the wired API key, a
 * wired access token and a Bearer Kamereon token, both tokens read from prefs, followed by the VIN
 * and any body. All four fields are lateinit and must be assigned before any call, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package unnamed

import com.bradeza.configurator.central.model.configuration.TargetApi
import io.reactivex.Observable
import io.reactivex.Single
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.battery.BatteryStatus
import renault.glue.kamareon.models.battery.Charge
import renault.glue.kamareon.models.battery.ChargeCalendar
import renault.glue.kamareon.models.battery.ChargeMode
import renault.glue.kamareon.models.battery.ChargeModeAction
import renault.glue.kamareon.models.battery.ChargeSchedule
import renault.glue.kamareon.models.battery.ChargeSummary
import renault.glue.kamareon.models.chargingspot.ChargingSpot
import renault.glue.kamareon.models.hvac.HvacStartData
import renault.glue.kamareon.models.hvac.HvacStatus
import renault.glue.kamareon.models.location.CarLocation
import renault.glue.kamareon.models.lockunlock.LockStatus
import renault.glue.kamareon.models.mileage.DynamicMileage
import renault.glue.kamareon.models.srp.SendToCarAttributes
import renault.glue.kamareon.models.srp.SrpAttributes
import renault.glue.kamareon.models.srp.SrpInitiateAttributes
import renault.glue.kamareon.models.srp.model.SrpLoginInfo
import renault.glue.kamareon.network.remoteservices.RxKamereonBffEndpointInterface
import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface

class KamereonRepository {

    /**
     * Supplies the apikey sent as the first argument of every call on the wired interface.
     */
    lateinit var wiredApi: TargetApi

    /**
     * Source of the tokens; the private getters read it on each call, so a token stored later is
     * used without rebuilding this object.
     */
    lateinit var prefs: AppPreferences

    /**
     * Used only by getChargingSpots.
     */
    lateinit var rxBffKamereonEndpointInterface: RxKamereonBffEndpointInterface

    /**
     * Used by every call except getChargingSpots.
     */
    lateinit var rxWiredKamereonEndpointInterface: RxWiredKamereonEndpointInterface

    fun getChargeMode(vin: String): Single<Kamereon2Resource<ChargeMode>> {
        // Wired calls here pass the apikey, the wired token and the Bearer Kamereon token, in that
        // order, then the VIN and any extra data.
        return rxWiredKamereonEndpointInterface.getChargeMode(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin)
    }

    fun postChargeMode(vin: String, mode: String): Single<Kamereon2Resource<ChargeModeAction>> {
        // The raw mode string is wrapped into the request body by ChargeModeAction.makeInstance.
        return rxWiredKamereonEndpointInterface.postChargeMode(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin, ChargeModeAction.makeInstance(mode))
    }

    fun postChargeSchedule(vin: String, chargeCalendar: ChargeCalendar): Single<Kamereon2Resource<ChargeSchedule>> {
        // The calendar is wrapped in a ChargeSchedule by makeInstance before it is sent.
        return rxWiredKamereonEndpointInterface.postChargeSchedule(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin, ChargeSchedule.makeInstance(chargeCalendar))
    }

    fun getChargeSchedule(vin: String): Single<Kamereon2Resource<ChargeSchedule>> {
        return rxWiredKamereonEndpointInterface.getChargeSchedule(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin)
    }

    fun getBatteryStatus(vin: String): Single<BatteryStatus> {
        return rxWiredKamereonEndpointInterface.getBatteryStatus(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin = vin)
    }

    fun getChargingSpots(latitude: Double, longitude: Double, radius: Float): Single<List<ChargingSpot>> {
        // Sends no apikey or tokens, only the coordinates, the radius and a fixed 0 as the fourth
        // argument.
        return rxBffKamereonEndpointInterface.getChargingSpots(latitude, longitude, radius, 0)
    }

    /**
     * Without a time, the body is an instant start; the two-argument overload below sends
     * createProgramStart(startDateTime) instead.
     */
    fun postHvacStart(vin: String): Single<Kamereon2Resource<HvacStartData>> {
        return rxWiredKamereonEndpointInterface.postHvacStart(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin, HvacStartData.createInstantStart())
    }

    fun getHvacStatus(vin: String): Single<HvacStatus> {
        return rxWiredKamereonEndpointInterface.getHvacStatus(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin)
    }

    fun postHvacStart(vin: String, startDateTime: String): Single<Kamereon2Resource<HvacStartData>> {
        return rxWiredKamereonEndpointInterface.postHvacStart(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin, HvacStartData.createProgramStart(startDateTime))
    }

    /**
     * Lock status, the two SRP action calls and getSrpLoginInfo return Observable; the other calls
     * return Single.
     */
    fun getLockStatus(vin: String): Observable<Kamereon2Resource<LockStatus>> {
        return rxWiredKamereonEndpointInterface.getLockStatus(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin = vin)
    }

    fun postInitiateAction(vin: String, action: String, body: Kamereon2Resource<SrpInitiateAttributes>) : Observable<Kamereon2Resource<SrpInitiateAttributes>> {
        // The caller builds the body, and action is passed through as given.
        return rxWiredKamereonEndpointInterface.postInitiateAction(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin, action, body)
    }

    fun postAction(vin: String, action: String, body: Kamereon2Resource<SrpAttributes>) : Observable<Kamereon2Resource<SrpAttributes>> {
        return rxWiredKamereonEndpointInterface.postAction(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin, action, body)
    }

    fun getSrpLoginInfo(notificationId: String) : Observable<List<SrpLoginInfo>> {
        // Keyed by the person id from StringProvider and the notification id, not by a VIN.
        return rxWiredKamereonEndpointInterface.getSrpLoginInfo(wiredApi.apikey, getWiredToken(), getKamereonToken(), StringProvider.providePersonId(), notificationId)
    }

    fun postSendToCarDestination(vin: String, body: Kamereon2Resource<SendToCarAttributes>): Single<Kamereon2Resource<SendToCarAttributes>> {
        return rxWiredKamereonEndpointInterface.postSendToCarDestination(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin, body)
    }

    fun getChargeSummaryHistory(vin: String, start: String, end: String): Single<Kamereon2Resource<List<ChargeSummary>>> {
        // start and end are passed through unchanged, with no parsing or range check here.
        return rxWiredKamereonEndpointInterface.getChargeSummaryHistory(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin, start, end)
    }

    fun getChargeDetailHistory(vin: String, start: String, end: String): Single<Kamereon2Resource<List<Charge>>> {
        return rxWiredKamereonEndpointInterface.getChargeDetailHistory(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin, start, end)
    }

    fun getCarLocation(vin: String): Single<Kamereon2Resource<CarLocation>> {
        return rxWiredKamereonEndpointInterface.getCarLocation(wiredApi.apikey, getWiredToken(), getKamereonToken(), vin)
    }

    private fun getKamereonToken(): String {
        // A missing KAMEREON_TOKEN still yields the Bearer prefix with nothing after it.
        return "Bearer ${prefs.getString("KAMEREON_TOKEN") ?: ""}"
    }

    private fun getWiredToken(): String {
        // Sent without a prefix; a null preference becomes an empty string.
        return prefs.getString("com.accenture.renault.WIRED_ACCESS_TOKEN") ?: ""
    }

    fun getDynamicMileageInfo(vin: String?): Single<DynamicMileage> {
        // Unlike the other wired calls, the second argument comes from StringProvider.provideToken
        // rather than the stored wired token, and a null vin is sent as an empty string.
        return rxWiredKamereonEndpointInterface.getDynamicMileageInfo(wiredApi.apikey, StringProvider.provideToken(), getToken(), vin.orEmpty())
    }

    private fun getToken(): String {
        // Builds the same header from the same preference key as getKamereonToken.
        return "Bearer ${prefs.getString("KAMEREON_TOKEN") ?: ""}"
    }
}

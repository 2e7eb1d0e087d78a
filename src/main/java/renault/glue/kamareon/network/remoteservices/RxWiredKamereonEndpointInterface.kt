/*
 * Declares Retrofit calls that read vehicle state and post remote actions. Each is keyed by a VIN
 * path segment, except the notification lookup, which is keyed by a person id. Every call takes
 * the same three credential headers first: apiKey, the id token and the X-Kamereon-Authorization
 * value. All of them send a JSON:API content type. Reads are GETs and actions are POSTs, and each
 * POST sends and receives the same Kamereon2Resource payload type. Most calls emit a Single, but
 * lock status, the notification lookup and both generic action posts return an Observable.
 */
package renault.glue.kamareon.network.remoteservices

import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.battery.BatteryStatus
import renault.glue.kamareon.models.battery.Charge
import renault.glue.kamareon.models.battery.ChargeMode
import renault.glue.kamareon.models.battery.ChargeModeAction
import renault.glue.kamareon.models.battery.ChargeSchedule
import renault.glue.kamareon.models.battery.ChargeSummary
import renault.glue.kamareon.models.hvac.HvacStartData
import renault.glue.kamareon.models.hvac.HvacStatus
import renault.glue.kamareon.models.location.CarLocation
import renault.glue.kamareon.models.lockunlock.LockStatus
import renault.glue.kamareon.models.mileage.DynamicMileage
import renault.glue.kamareon.models.srp.SendToCarAttributes
import renault.glue.kamareon.models.srp.SrpAttributes
import renault.glue.kamareon.models.srp.SrpInitiateAttributes
import renault.glue.kamareon.models.srp.model.SrpLoginInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

/**
 * Retrofit builds the implementation at runtime. Because every path starts with a slash, it
 * resolves against the host root of the base URL, replacing any path in that base URL.
 */
interface RxWiredKamereonEndpointInterface {

    /**
     * Holds no members; it only gives the interface a Companion object that extension functions
     * can target.
     */
    companion object

    /**
     * The Cache-Control default lets an installed HTTP cache answer with a response up to 300
     * seconds old. Since maxAge sits before vin, callers who rely on the default must pass vin by
     * name. The body arrives as a bare BatteryStatus, not wrapped in Kamereon2Resource.
     */
    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/battery-status")
    @Headers("Content-type: application/vnd.api+json")
    fun getBatteryStatus(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Header("Cache-Control") maxAge: String = "public, max-age=300",
        @Path("vin") vin: String
    ): Single<BatteryStatus>

    /**
     * Unlike battery status, the location comes wrapped in Kamereon2Resource, so callers unwrap
     * the resource to reach the CarLocation.
     */
    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/location")
    @Headers("Content-type: application/vnd.api+json")
    fun getCarLocation(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String
    ): Single<Kamereon2Resource<CarLocation>>

    /**
     * start and end are sent as plain query strings, URL-encoded by Retrofit, so callers must
     * match the expected date format themselves. The whole list of Charge entries comes back
     * wrapped in one resource.
     */
    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/charge")
    @Headers("Content-type: application/vnd.api+json")
    fun getChargeDetailHistory(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String,
        @Query("start") startDate: String,
        @Query("end") endDate: String,
    ): Single<Kamereon2Resource<List<Charge>>>

    /**
     * Reads the current mode as a ChargeMode resource, while postChargeMode writes with a
     * ChargeModeAction body instead.
     */
    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/charge-mode")
    @Headers("Content-type: application/vnd.api+json")
    fun getChargeMode(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String
    ): Single<Kamereon2Resource<ChargeMode>>

    /**
     * Returns the same ChargeSchedule resource type that postChargeSchedule sends, so a value read
     * here already has the type the post expects.
     */
    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/charge-schedule")
    @Headers("Content-type: application/vnd.api+json")
    fun getChargeSchedule(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String
    ): Single<Kamereon2Resource<ChargeSchedule>>

    /**
     * Uses the same start/end query pair as getChargeDetailHistory but targets charge-history, and
     * returns ChargeSummary entries rather than individual Charge records.
     */
    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/charge-history")
    @Headers("Content-type: application/vnd.api+json")
    fun getChargeSummaryHistory(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String,
        @Query("start") startDate: String,
        @Query("end") endDate: String,
    ): Single<Kamereon2Resource<List<ChargeSummary>>>

    /**
     * Reads the cockpit path, and the mileage body arrives unwrapped as DynamicMileage.
     */
    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/cockpit")
    @Headers("Content-type: application/vnd.api+json")
    fun getDynamicMileageInfo(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String
    ): Single<DynamicMileage>

    /**
     * Returns an unwrapped HvacStatus, like battery status; starting the climate system goes
     * through postHvacStart instead.
     */
    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/hvac-status")
    @Headers("Content-type: application/vnd.api+json")
    fun getHvacStatus(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String
    ): Single<HvacStatus>

    /**
     * Carries the same 300-second Cache-Control default and named-vin requirement as
     * getBatteryStatus. It emits through an Observable, which for a Retrofit call delivers one
     * item and then completes.
     */
    @GET("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/lock-status")
    @Headers("Content-type: application/vnd.api+json")
    fun getLockStatus(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Header("Cache-Control") maxAge: String = "public, max-age=300",
        @Path("vin") vin: String
    ): Observable<Kamereon2Resource<LockStatus>>

    /**
     * Keyed by the person id rather than a VIN. The notificationId is added as a query parameter,
     * and the response is a bare list with no resource wrapper.
     */
    @GET("/commerce/v1/persons/{personId}/notifications/kmr?")
    @Headers("Content-type: application/vnd.api+json")
    fun getSrpLoginInfo(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("personId") kamereonPersonId: String,
        @Query("notificationId") notificationId: String,
    ): Observable<List<SrpLoginInfo>>

    /**
     * Shares its URL template with postInitiateAction but sends and receives SrpAttributes. The
     * action fills a single path segment that Retrofit URL-encodes, so a slash in it cannot add
     * segments.
     */
    @POST("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/actions/{action}")
    @Headers("Content-type: application/vnd.api+json")
    fun postAction(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String,
        @Path("action") action: String,
        @Body body: Kamereon2Resource<SrpAttributes>
    ): Observable<Kamereon2Resource<SrpAttributes>>

    /**
     * Posts to the fixed charge-mode action, and the response has the same ChargeModeAction
     * resource type as the request.
     */
    @POST("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/actions/charge-mode")
    @Headers("Content-type: application/vnd.api+json")
    fun postChargeMode(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String,
        @Body requestAttributes: Kamereon2Resource<ChargeModeAction>
    ): Single<Kamereon2Resource<ChargeModeAction>>

    /**
     * Posts a whole ChargeSchedule resource to the fixed charge-schedule action and gets the same
     * type back.
     */
    @POST("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/actions/charge-schedule")
    @Headers("Content-type: application/vnd.api+json")
    fun postChargeSchedule(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String,
        @Body body: Kamereon2Resource<ChargeSchedule>
    ): Single<Kamereon2Resource<ChargeSchedule>>

    /**
     * Posts HvacStartData to the fixed hvac-start action and gets the same resource type back,
     * wrapped in a Single.
     */
    @POST("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/actions/hvac-start")
    @Headers("Content-type: application/vnd.api+json")
    fun postHvacStart(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String,
        @Body body: Kamereon2Resource<HvacStartData>
    ): Single<Kamereon2Resource<HvacStartData>>

    /**
     * Uses the same dynamic {action} path as postAction, but with SrpInitiateAttributes as both
     * the body and the response type.
     */
    @POST("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/actions/{action}")
    @Headers("Content-type: application/vnd.api+json")
    fun postInitiateAction(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String,
        @Path("action") action: String,
        @Body body: Kamereon2Resource<SrpInitiateAttributes>
    ): Observable<Kamereon2Resource<SrpInitiateAttributes>>

    /**
     * Posts a SendToCarAttributes resource to the fixed send-navigation action, and the response
     * has the same type.
     */
    @POST("/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/{vin}/actions/send-navigation")
    @Headers("Content-type: application/vnd.api+json")
    fun postSendToCarDestination(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") gigyaIdToken: String,
        @Header("X-Kamereon-Authorization") kamereonAuthorization: String,
        @Path("vin") vin: String,
        @Body body: Kamereon2Resource<SendToCarAttributes>
    ): Single<Kamereon2Resource<SendToCarAttributes>>
}

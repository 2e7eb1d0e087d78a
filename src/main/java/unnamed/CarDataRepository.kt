/*
 * Gathers a vehicle's data and remote-action requests behind one injected singleton, keyed by VIN.
 * Cockpit and car location go through network-bound resource helpers: each reads its DAO, asks
 * shouldFetch whether to call the API, and saves results through saveCallResult. Battery and lock
 * status go straight to kamereon2Api, and forceRefresh first evicts the matching cache entries.
 * The SRP actions each compute a value with srpModuleAPI and wrap it in a Kamereon2Resource, then
 * obtain a token for the wired account before posting. The field-injected members must be set
 * before any method that reads them runs.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import com.google.android.gms.maps.model.LatLng
import com.pelderio.shared.facades.Resource

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import renault.glue.kamareon.RemoteServiceType
import renault.glue.kamareon.exceptions.MissingAttributeException
import renault.glue.kamareon.models.AttributeType
import renault.glue.kamareon.models.Cockpit
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.battery.BatteryStatus
import renault.glue.kamareon.models.location.CarLocation
import renault.glue.kamareon.models.lockunlock.LockStatus
import renault.glue.kamareon.models.srp.SendToCarAttributes
import renault.glue.kamareon.models.srp.SendToCarDestination
import renault.glue.kamareon.models.srp.SrpAttributes
import renault.glue.kamareon.models.srp.SrpInitiateAttributes
import renault.glue.kamareon.models.srp.model.SrpLoginInfo

import retrofit2.Response

import timber.log.Timber

@Singleton
class CarDataRepository @Inject constructor(
        private val dongleAPIService: CockpitRepository,
        private val cockpitDao: CockpitDao,
        private val kamereon2Api: KamereonRepository,
        private val srpModuleAPI: SrpService
)
{

    /**
     * Injected after construction, so reading cache, authRepository, preferencesManager or
     * carLocationDao before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cache: Cache

    @Inject
    lateinit var authRepository: KamereonTokenRepository

    @Inject
    lateinit var preferencesManager: PreferenceStore

    @Inject
    lateinit var carLocationDao: CarLocationDao

    /**
     * LiveDataReactiveStreams subscribes to the Flowable only while the LiveData has active
     * observers, so the DB-then-network sequence starts on observation.
     */
    fun getCockpit(vin: String): LiveData<Resource<Cockpit>>
    = LiveDataReactiveStreams.fromPublisher(getCockpitFlowable(vin))

    fun getCockpitFlowable(vin: String) : Flowable<Resource<Cockpit>> = object : NetworkBoundResource<Cockpit, DongleResponse<Cockpit?>>() {

        override fun createCall(): io.reactivex.Flowable<Response<DongleResponse<Cockpit?>>> = dongleAPIService.getCockpit(vin).toFlowable()

        override fun shouldFetch(data: Cockpit): Boolean = data.shouldBeFetched()

        // Only a response with non-null data and attributes is stored; otherwise the save fails
        // with MissingAttributeException and nothing is written.
        override fun saveCallResult(request: DongleResponse<Cockpit?>): Completable =
            request.data?.attributes?.let { storeCockpitInDb(vin, it) } ?: Completable.error(MissingAttributeException(AttributeType.Cockpit))

        // Logs the outcome of each DB read, then hands the result to the base class as a Flowable.
        override fun loadFromDb() = cockpitDao.getCockpitByVin(vin)
                .doOnSuccess(Consumer { Timber.d("Getting Cockpit for vin $vin from DB...") })
                .doOnError(Consumer { Timber.d("No Cockpit in DB for vin $vin.")})
                .toFlowable()

        override val logTag: String
            get() = "Cockpit"

    }.asFlowable()

    /**
     * Changes the given Cockpit in place, stamping the VIN and the current time, then inserts it;
     * fromCallable defers all of this until the Completable is subscribed.
     */
    private fun storeCockpitInDb (vin:String, attributes: Cockpit): Completable =
            Completable.fromCallable(Callable {
                attributes.apply {
                    this.vin = vin
                    lastUpdateTimeInMilli = System.currentTimeMillis()
                }.run(cockpitDao::insertCockpit)
            })
            .doOnComplete(Action { Timber.d("Inserted Cockpit for vin $vin from API in DB...") })

    fun getBatteryStatus(vin: String, forceRefresh: Boolean = false): Single<BatteryStatus> {
        // The eviction runs as soon as this method is called, not on subscription. It removes
        // every cache entry whose key contains both the VIN and battery-status.
        if(forceRefresh) {
            cache.deleteEntry {
                it.contains(vin) && it.contains("battery-status")
            }
        }
        // The battery request starts only after a token for the wired account is emitted, and
        // subscribeOn moves the whole chain onto the IO scheduler.
        return authRepository.getKamereonTokenSingle(preferencesManager.getWiredAccountId())
                .flatMap(Function { token -> kamereon2Api.getBatteryStatus(vin) })
                .subscribeOn(Schedulers.io())
    }

    fun getLockStatus(vin: String, forceRefresh: Boolean = false): Observable<Kamereon2Resource<LockStatus>> {
        if(forceRefresh) {
            clearLockStatus(vin)
        }
        // Unlike the SRP posts below, this request is explicitly subscribed on the IO scheduler.
        return kamereon2Api.getLockStatus(vin).subscribeOn(Schedulers.io())
    }

    /**
     * Used by getLockStatus on forceRefresh and also callable on its own; it removes entries whose
     * key contains both the VIN and lock-status.
     */
    fun clearLockStatus(vin: String) {
        cache.deleteEntry {
            it.contains(vin) &&
                    it.contains("lock-status")
        }
    }

    fun postSrpInitiates(vin: String, pincode: String, personId: String)
            : Observable<Kamereon2Resource<SrpInitiateAttributes>> {
        // enroll runs on the subscribing thread because no scheduler is set. Its result must hold
        // at least two elements, since indexes 0 and 1 become the attributes.
        return Observable.fromCallable(Callable { srpModuleAPI.enroll(personId, pincode) })
                .flatMap(Function { srpEnrollResult: Array<String> ->
                    val attrs = SrpInitiateAttributes(personId, srpEnrollResult[0], srpEnrollResult[1])
                    val resource = Kamereon2Resource.makeInstance(attrs,
                             RemoteServiceType.SRP_INITIATE.requestType)
                    // The initiate action is posted once for each token the token observable
                    // emits, after the request body has been built.
                    authRepository.getKamereonToken(preferencesManager.getWiredAccountId())
                        .flatMap(Function {
                            kamereon2Api.postInitiateAction(vin, RemoteServiceType.SRP_INITIATE.actionUrlTarget, resource)
                        })
                })
    }

    fun postSrpSets(vin: String, personId: String): Observable<Kamereon2Resource<SrpAttributes>> {
        // genA fills only the first field; the other SrpAttributes slots, apart from personId,
        // stay null for this step.
        return Observable.fromCallable(Callable { srpModuleAPI.genA() })
                .flatMap(Function { srpA ->
                    val attrs = SrpAttributes(srpA, null, personId, null, null)
                    val resource = Kamereon2Resource.makeInstance(attrs,
                            RemoteServiceType.SRP_SETS.requestType)
                    authRepository.getKamereonToken(preferencesManager.getWiredAccountId())
                        .flatMap(Function {
                            kamereon2Api.postAction(vin, RemoteServiceType.SRP_SETS.actionUrlTarget, resource)
                        })
                })
    }

    fun postRemoteServiceOrder(loginSalt: String, loginB: String, vin: String,
                               personId: String, pinCode: String, requestType: RemoteServiceType):
            Observable<Kamereon2Resource<SrpAttributes>> {
        return Observable.fromCallable(Callable {
                // The order string passed to genProof is the VIN followed directly by
                // requestType.order; for example, VIN V1 and order O give V1O.
                srpModuleAPI.genProof(loginSalt, loginB, vin + requestType.order, personId, pinCode) })
                .flatMap(Function { srpProof ->
                    val attrs = SrpAttributes(null, requestType.action, null, srpProof, requestType.target)
                    val resource = Kamereon2Resource.makeInstance(attrs, requestType.requestType)
                    authRepository.getKamereonToken(preferencesManager.getWiredAccountId())
                            .flatMap(Function {
                                kamereon2Api.postAction(vin, requestType.actionUrlTarget, resource)
                            })
                })
    }

    fun getSrpLoginInfo(notificationId: String): Observable<List<SrpLoginInfo>> =
            authRepository.getKamereonToken(preferencesManager.getWiredAccountId())
                    .flatMap(Function { kamereon2Api.getSrpLoginInfo(notificationId)})

    /**
     * Generates an overload so Java callers can omit forceRefresh.
     */
    @JvmOverloads
    fun getCarLocation(vin: String, forceRefresh: Boolean = false): Single<Resource<CarLocationEntity>> {
        return object : SingleNetworkBoundResource<CarLocationEntity, Kamereon2Resource<CarLocation>>(){
            override fun createCall(): Single<Response<Kamereon2Resource<CarLocation>>> {
                // Wraps the body in Response.success because the base class works on Response
                // objects; a failed API call reaches it as a Single error, not as an error
                // Response.
                return kamereon2Api.getCarLocation(vin).map(Function<Kamereon2Resource<CarLocation>, Response<Kamereon2Resource<CarLocation>>> {
                    Response.success(it)
                })
            }

            override fun shouldFetch(data: CarLocationEntity): Boolean {
                val nowCal = Calendar.getInstance()
                val nowTime = nowCal.timeInMillis

                // forceRefresh skips the age check entirely.
                return if (forceRefresh) {
                    true
                } else {
                    // A missing or unparseable lastUpdateTime counts as time 0, so the stored row
                    // is stale. Example: with a last update at 1,000 ms, a current time of
                    // 86,401,001 exceeds 1,000 + 86,400,000 and triggers a refetch, while
                    // 86,401,000 is still fresh.
                    val lastRefreshTime = data.lastUpdateTime?.let { parseDate(it)?.timeInMillis } ?: 0L
                    val isFresh = nowTime <= lastRefreshTime + ONE_DAY_MILLIS
                    !isFresh
                }
            }

            override fun saveCallResult(request: Kamereon2Resource<CarLocation>): Completable {
                // Null attributes throw inside fromAction, so the Completable fails instead of
                // inserting a row.
                return Completable.fromAction(Action {
                    request.attributes?.let {
                        carLocationDao.insert(CarLocationEntity.from(vin, it))
                    }?: run {
                        throw NullPointerException("RemoteCarLocation should not be null")
                    }
                })
            }

            override fun loadFromDb(): Single<CarLocationEntity> {
                return carLocationDao.getCarLocationByVin2(vin)
            }

            /**
             * Returns an entity that carries only the VIN.
             */
            override fun initObject(): CarLocationEntity {
                return CarLocationEntity(vin)
            }
        }.asSingle()
    }

    fun postSendToCarDestination(vin: String, name: String?, latLng: LatLng?): Single<Kamereon2Resource<SendToCarAttributes>> {
        // A null latLng gives null coordinates while the name is still sent. The resource always
        // holds exactly one destination of type SendNavigation, and no scheduler is set here.
        val latitude = latLng?.latitude
        val longitude = latLng?.longitude
        val destination = SendToCarDestination(address = name, latitude = latitude, longitude = longitude)
        val destinationList: List<SendToCarDestination> = listOf(destination)
        val sendToCarAttributes = SendToCarAttributes(destinations = destinationList)
        val resource = Kamereon2Resource.makeInstance(sendToCarAttributes, "SendNavigation")
        return kamereon2Api.postSendToCarDestination(vin, resource)
    }

    companion object {
        /**
         * Computed once on first use, as 86,400,000 ms.
         */
        private val ONE_DAY_MILLIS: Long by lazy { TimeUnit.DAYS.toMillis(1) }
    }
}

/*
 * Provides a car's static maintenance as a stream of Resource values, built on
 * NetworkBoundResource with a Room loader, a network call, a freshness test from Cacheable2 and a
 * saver. Network responses judged empty become 404 errors before they reach the resource, and
 * empty rows found in the database are deleted and treated as absent. Saved rows are stamped with
 * the VIN and the current time. The LiveData method only adapts the same Flowable.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.pelderio.carrepo.models.StaticMaintenance
import com.pelderio.shared.facades.Resource
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import retrofit2.Response
import timber.log.Timber

@Suppress("CheckResult")
class StaticMaintenanceRepository2(
        val service: StaticMaintenanceRepository,
        val dao: StaticMaintenanceDao) {


    fun getStaticMaintenance(vin: String): LiveData<Resource<StaticMaintenance>> {
        // LiveDataReactiveStreams subscribes while the LiveData has active observers and cancels
        // when it has none.
        return LiveDataReactiveStreams.fromPublisher(getStaticMaintenanceFlowable(vin))
    }

    fun getStaticMaintenanceFlowable(vin: String): Flowable<Resource<StaticMaintenance>> {

        return object : NetworkBoundResource<StaticMaintenance, StaticMaintenance>() {

            override fun createCall(): Flowable<Response<StaticMaintenance>> {
                // The service stream is an Observable, so a backpressure strategy is needed;
                // BUFFER keeps every response if the subscriber requests items more slowly than
                // they arrive.
                return service.getStaticMaintenance(vin)
                        .map(StaticMaintenanceEmptyMapper)
                        .toFlowable(BackpressureStrategy.BUFFER)
            }

            override fun loadFromDb(): Flowable<StaticMaintenance> {
                // A stored row judged empty is deleted inside flatMap, on the thread that emits
                // it, and replaced with an empty Maybe, so the resource sees no cached data. The
                // success log fires only for rows that pass this check.
                return dao.findByVin(vin)
                        .flatMap {
                            if (StaticMaintenanceUtils.isEmpty(it)) {
                                dao.delete(it)
                                Maybe.empty<StaticMaintenance>()
                            } else {
                                Maybe.just(it)
                            }
                        }
                        .doOnSuccess { Timber.d("Getting $logTag by vin $vin from DB...") }
                        .doOnError { Timber.d("No $logTag in DB for vin $vin.") }
                        .toFlowable()
            }

            override fun shouldFetch(data: StaticMaintenance): Boolean {
                return Cacheable2.shouldBeFetched(data)
            }

            override fun saveCallResult(request: StaticMaintenance): Completable {
                // Deferred: stamping and insertion happen only when the Completable is subscribed,
                // and setting vin lets findByVin find the row later.
                return Completable.fromAction {
                    request.vin = vin
                    request.lastUpdateTimeInMilli = System.currentTimeMillis()
                    dao.insert(request)
                }.doOnComplete { Timber.d("Inserted $logTag from Api in DB...") }
            }

            /**
             * Computed on each read; supplies the simple class name used in the log lines above.
             */
            override val logTag: String get() {
                return StaticMaintenance::class.java.simpleName
            }
        }.asFlowable()
    }
}

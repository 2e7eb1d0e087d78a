/*
 * Combines a remote car API with a local car DAO and exposes the results as RxJava streams and
 * LiveData. Remote reads go through getCarsFromApi, which loads the garage, adds each car's
 * connectivity status and then replaces the whole local car table before emitting. The add and
 * patch calls reuse it, so after each one succeeds the table holds the last fetched garage. Local
 * reads come straight from the DAO, and getCars queries the API only when the DAO yields nothing.
 * The private Consumer and Function objects at the end are the operators passed into these chains.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.room.EmptyResultSetException
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.connectivity.ConnectivityResponse
import com.pelderio.carrepo.models.connectivity.PairingMethodEnum
import com.pelderio.shared.facades.Resource
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Handle the communication with the server and local DB
 */
class CarRepository(
    var carAPIService: CarApiService,
    var carDao: CarDao) {

    //----------------------------------------
    // Service calls to Car API
    //----------------------------------------

    fun getCarsFromApi(): Observable<List<Car>> =
        carAPIService.getGarage()
            .flatMap {
                //Get connectivity data for each car
                Observable.fromIterable(it)
                    .concatMapEager {
                        // concatMapEager subscribes to every connectivity request at once but
                        // emits the results in garage order, so toList keeps the cars in API
                        // order; if one request fails, that garage emission errors before the
                        // table is cleared.
                        getCarConnectivity(it).toObservable()
                    }
                    .toList()
                    .toObservable()
            }
            //Store the refreshed cars in the local database
            .map {
                "storeCarsInDb ${it.size} cars"
                // The table is cleared and the new rows are inserted synchronously here, so the
                // list is emitted only after the new rows are written.
                carDao.deleteAllCars()
                carDao.insertAll(it)
                it
            }
            .doOnNext(CarsFromApiLogger)

    /**
     * switchMap drops the store step of an earlier garage emission when a newer one arrives; the
     * emitted list holds the Long values returned by insertAll.
     */
    fun getCarFromApiByVin(vin: String): Observable<List<Long>> =
            carAPIService.getGarageByVin(vin)
                    .switchMap {
                        storeCars(it)
                    }

    fun getCars(): Single<List<Car>> {
        // The DAO result is used when it emits a value; when it completes empty, the API is
        // queried and first() takes its first list, falling back to an empty mutable list if the
        // API completes without emitting. Example: with an empty table and a garage of 2 cars, the
        // Single emits those 2 cars, which are now also stored.
        return carDao.getCarsMaybe().switchIfEmpty(getCarsFromApi().first(mutableListOf()))
    }

    fun getCurrentCar(prefs: AppPreferences): Single<Car> {
        return getCars().flatMap(CurrentCarFilter(prefs))
    }

    /**
     * fromCallable defers the insert until subscription, so it runs on whatever scheduler the
     * subscriber chooses.
     */
    private fun storeCars(cars: List<Car>): Observable<List<Long>> =
            Observable.fromCallable {
                carDao.insertAll(cars)
            }

    /**
     * The insert runs on the io scheduler and the returned Disposable is not kept, so callers get
     * no completion signal and cannot cancel it.
     */
    fun storeCarsInDb(cars: List<Car>) {
        Observable.fromCallable {
            carDao.insertAll(cars)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(CarsInsertedLogger(cars))
    }

    //----------------------------------------
    // Local DB access
    //----------------------------------------
    //Purpose : Provides data once they are updated
    fun getCarsFromDbFlowable(): Flowable<List<Car>> =
            carDao.getCars()
                    .doOnNext(CarsFromDbFlowableLogger)

    fun getCarsFromDb(): Observable<List<Car>> =
            carDao.getCars()
                    .toObservable()
                    .doOnNext(CarsFromDbLogger)

    /**
     * Once the add call emits, the full garage is refetched, which also rewrites the local table.
     */
    fun addCarFromApi(addCarRequest: AddCarRequest): Observable<List<Car>> =
            carAPIService.addCar(addCarRequest)
                    .flatMap { getCarsFromApi() }


    fun getCarFromDbSingle(vin: String): Single<Car> =
            carDao.getCarByVinSingle(vin)
                    .doOnSuccess(CarSingleLogger)

    /**
     * The stream starts with an error Resource holding EmptyResultSetException, so observers see
     * that state until the DAO emits the car; a later DAO error becomes a final error Resource
     * carrying only its message.
     */
    fun getCarFromDbLiveData(vin: String): LiveData<Resource<Car>> {
        return LiveDataReactiveStreams.fromPublisher(
                carDao.getCarByVin(vin)
                        .map { Resource.success(it) }
                        .startWith(Flowable.just(Resource.error(EmptyResultSetException("No car with such vin in the database."))))
                        .onErrorReturn {
                            Resource.error(it.message, null)
                        }
                        .compose(applySchedulersFlowable()))
    }

    fun getCarsLiveData(): LiveData<Resource<List<Car>>> {
        return LiveDataReactiveStreams.fromPublisher(
                object : NetworkBoundResource<List<Car>, List<Car>>() {
                    override fun saveCallResult(request: List<Car>): Completable {
                        return Completable.fromAction {
                            carDao.insertAll(request)
                        }
                    }

                    override fun shouldFetch(data: List<Car>): Boolean {
                        return false
                    }

                    override fun loadFromDb(): Flowable<List<Car>> {
                        return carDao.getCars()
                    }

                    override fun createCall(): Flowable<Response<List<Car>>> {
                        return getCarsFromApi()
                                .map {
                                    Response.success(it)
                                }
                                .toFlowable(BackpressureStrategy.BUFFER)
                    }
                }.asFlowable()
        )
    }

    fun getCarFromDb(vin: String): Observable<Car> =
            carDao.getCarByVin(vin)
                    .toObservable()
                    .doOnNext(CarByVinLogger)

    /**
     * fromCallable defers the update until subscription and emits the single Int returned by
     * updateCar.
     */
    fun updateCarInDb(car: Car): Observable<Int> =
            Observable.fromCallable {
                carDao.updateCar(car)
            }
                    .doOnNext(CarUpdatedLogger(car))

    /**
     * Runs in order: API delete, local delete by VIN, a read of all stored cars, and then the VIN
     * of the first car left. Example: with cars A and B stored, deleting A emits B's VIN, and
     * deleting the only car emits an empty string.
     */
    fun deleteCarFromApi(vin: String, reason: DeleteReason): Observable<String> =
            carAPIService.deleteCar(vin, reason)
                    .flatMap { deleteCarFromDb(vin) }
                    .flatMap { getCarsFromDb() }
                    .flatMap (FirstCarVinMapper) //Emits the VIN of the first remaining car, or an empty string

    fun disconnectCarFromApi(car: Car?): Observable<Response<Void>> {
        // A null car passes a null VIN to the API call.
        return carAPIService.disconnectCar(car?.vin)
                .doOnSubscribe(DisconnectLogger(car))
    }

    fun getAnyCarFromDB(): Single<Car> {
        // Each emitted list is flattened and the first car is taken; empty lists emit nothing, and
        // if the source completes without any car the Single fails with NoSuchElementException.
        return getCarsFromDb()
                .flatMap(CarListFlattener)
                .firstOrError()
    }

    fun deleteCarFromDb(vin: String): Observable<Int> =
            Observable.fromCallable {
                carDao.deleteCarByVIN(vin)
            }
                    .doOnNext(CarRemovalLogger(vin))

    /**
     * boundView is turned into the patch body; after the patch emits, the garage is refetched and
     * stored as in addCarFromApi.
     */
    fun updateCarFromApi(boundView: BoundCar): Observable<List<Car>> =
            carAPIService.patchGarage(boundView.toPatchRequest())
                    .flatMap {
                        getCarsFromApi()
                    }

    fun sendOtpCode(vin: String): Observable<Response<Void>> =
        carAPIService.postSendOtp(vin)
                .doOnSubscribe(IgnoreResultConsumer)

    fun validOtpCode(vin: String, code: String): Single<Response<Void>> =
            carAPIService.postValidOtp(vin, code)

    /**
     * Loads the stored car, refreshes its connectivity from the API, writes it back and emits that
     * same car; firstOrError turns the single Int emission of updateCarInDb into a Single, and map
     * swaps that Int for the car.
     */
    fun refreshCarConnectivityFromVin(vin: String): Single<Car> {
        return getCarFromDbSingle(vin)
                .flatMap {
                    getCarConnectivity(it)
                }
                .flatMap {
                    car ->
                    updateCarInDb(car).firstOrError().map { car }
                }
    }

    /**
     * Each call hits the API, and the Single emits the very Car object passed in, with its
     * connectivity fields set by ConnectivityMapper.
     */
    fun getCarConnectivity(car: Car): Single<Car> {
        return carAPIService.getConnectivity(car.vin)
                .map(ConnectivityMapper(car))
    }

    fun validatePairingZe(vin : String, code: String) : Single<Response<Void>>{
        return carAPIService.postValidatePairingZe(vin, code)
    }



    //Operators and logging

    private object IgnoreResultConsumer: Consumer<Disposable> {
        override fun accept(t: Disposable?) { }
    }

    private class CurrentCarFilter(private val prefs: AppPreferences) : Function<List<Car>, Single<Car>> {
        override fun apply(carList: List<Car>) : Single<Car> {
            // Compares each car's vin with the string stored under the preference key and keeps
            // the first match; with no match, firstOrError fails the Single with
            // NoSuchElementException.
            return Observable.fromIterable(carList).filter { car -> car.vin == prefs.getString("com.accenture.renault.CURRENT_CAR_VIN") }.firstOrError()
        }
    }

    private object CarSingleLogger: Consumer<Car> {
        override fun accept(c: Car?) {
            "Getting car by vin ${c?.vin} car from DB..."
        }
    }

    private object CarByVinLogger: Consumer<Car> {
        override fun accept(c: Car) {
            "Getting car by vin ${c.vin} car from DB..."
        }
    }

    private class ConnectivityMapper(private val car: Car) : Function<ConnectivityResponse, Car>{
        /**
         * Mutates and returns the given car rather than a copy. Each entry whose lowercased
         * pairing method gives a non-null fromString result overwrites car.connectivity, so the
         * last such entry wins, and entries with a null pairing method are skipped. Example: for
         * entries X (match), Y (null method) and Z (match), connectivity ends as Z.
         */
        override fun apply(response: ConnectivityResponse): Car {
            for (connec in response.connectivity) {
                val pairingMethod = connec.pairingMethod?.toLowerCase()?.let { PairingMethodEnum.fromString( it) }
                if (pairingMethod != null)
                {
                    //The car has connectivity for his model.
                    car.connectivity = connec
                }
            }
            // connected is copied even when no entry matched, and in that case connectivity keeps
            // its previous value.
            car.connected = response.connected
            return car
        }
    }

    private object CarListFlattener : Function<List<Car>, Observable<Car>>{
        override fun apply(it: List<Car>): Observable<Car> = Observable.fromIterable(it)
    }

    private class DisconnectLogger(private val car: Car?) : Consumer<Disposable> {
        override fun accept(t: Disposable?) {
            "Disconnect car identified by $car?.vin"
        }
    }

    private class CarRemovalLogger(private val vin: String) : Consumer<Int> {
        override fun accept(t: Int?) {
            "Removing car identified by $vin car from DB..."
        }
    }

    private object FirstCarVinMapper : Function<List<Car>, Observable<String>> {
        override fun apply(x: List<Car>): Observable<String> = Observable.just(
                if (!x.isEmpty()) {
                    x.first().vin
                } else ""
        )
    }

    private class CarUpdatedLogger(private val car: Car) : Consumer<Int> {
        override fun accept(t: Int?) {
            "Updated ${car.vin} in DB..."
        }
    }

    private class CarsInsertedLogger(private val cars: List<Car>) : Consumer<List<Long>> {
        override fun accept(t: List<Long>?) {
            "Inserted ${cars.size} cars from API in DB..."
        }
    }

    private object CarsFromApiLogger : Consumer<List<Car>> {
        override fun accept(t: List<Car>) {
            "Dispatching ${t.size} cars from API..."
        }
    }

    private object CarsFromDbFlowableLogger : Consumer<List<Car>> {
        override fun accept(t: List<Car>?) {
            "Providing list of size ${t?.size} cars from DB..."
        }
    }

    private object CarsFromDbLogger : Consumer<List<Car>> {
        override fun accept(t: List<Car>?) {
            "Providing list of size ${t?.size} cars from DB..."
        }
    }
}

package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.EmptyResultSetException

import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.SingleLiveEvent

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Each instance holds its own CompositeDisposable and its own set of result LiveData.
 */
open class CarViewModel3 : VinViewModel() {

    private val addCarResult: SingleLiveEvent<Resource2<List<Car>>> by lazy {
        SingleLiveEvent<Resource2<List<Car>>>()
    }
    private val carResult: MutableLiveData<Resource<Car>> by lazy { MutableLiveData<Resource<Car>>() }
    private val modifyCarResult: MutableLiveData<Resource<List<Car>>> by lazy { MutableLiveData<Resource<List<Car>>>() }
    val vinLiveData = MutableLiveData<String>()

    private val singleDisposables = CompositeDisposable()

    override fun getTag() = CarViewModel3::class.java.simpleName

    lateinit var prefs: AppPreferences
    lateinit var carRepository: CarRepository
    lateinit var personRepository: PersonRepository
    lateinit var errorAdapter: ErrorAdapter
    lateinit var kamereonRepository: KamereonRepository
    lateinit var buildUtils: BuildVariantStore
    lateinit var wording: Map<String, String>

    /**
     * The person's accountId is saved in prefs under "WIRED_ACCOUNT_ID" on the way to reading the
     * cars.
     */
    private fun getGarageRx(brand: String, country: String): Single<List<Car>> {
        return (personRepository.getPersonFromApi(brand, country).toObservable()
            .doOnNext{prefs.setString("WIRED_ACCOUNT_ID",
                it.accountId
            )}.
            firstOrError().
            flatMap { carRepository.getCars() }.
            compose(RxSchedulers.applySchedulersSingle<List<Car>>())
                )
    }

    /**
     * Method which returns a car.
     * @param vin
     * @return A liveData resource
     */
    fun getCar(vin: String): LiveData<Resource<Car>> {
        // An empty vin is answered at once with an error resource and no repository call.
        if (vin.isEmpty()) {
            carResult.value = Resource.error("Invalid parameters", null)
        } else {

            singleDisposables.add(carRepository.getCarFromDbSingle(vin)
                .onErrorResumeNext {
                    // An unknown vin falls back to any stored car instead of failing; every other
                    // throwable goes to Single.error as it is.
                    if (it is EmptyResultSetException) {
                        carRepository.getAnyCarFromDB()
                    } else {
                        Single.error(it)
                    }
                }
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(LiveDataObserver<Car>(carResult)))
        }
        // The same LiveData is returned on every call, so observers see whichever call finished
        // last.
        return carResult
    }

    /**
     * This method will add a car to the garage.
     * @param vin vin
     * @return MutableLiveData Resource for asynchronous
     */
    fun addCar(vin: String): LiveData<Resource2<List<Car>>> {
        // Clearing the set disposes any pending work from this instance's getCar or updateCar
        // before the add starts.
        singleDisposables.clear()
        singleDisposables.add(carRepository.addCarFromApi(VehicleInfoFactory.newInstance(vin,buildUtils.buildCountry))
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(ResourceStatusObserver<List<Car>>(addCarResult,DefaultErrorMapper())))
        return addCarResult
    }

    /**
     * This method will update a car from the garage for an accountId.
     * @param accountId accountId
     * @param boundView BoundCar
     * @return Resource for asynchronous
     */
    fun updateCar(accountId: String, boundView: BoundCar): LiveData<Resource<List<Car>>> {
        // accountId is only checked for emptiness; the update itself uses boundView alone.
        if (accountId.isEmpty()) {
            modifyCarResult.value = Resource.error("Invalid parameters", null)
        } else {
            singleDisposables.add(carRepository.updateCarFromApi(boundView)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(ResourceObserver<List<Car>>(modifyCarResult)))
        }
        return modifyCarResult
    }

    fun getGarageFacade(accountId: String, personId: String, country: String): Single<List<Car>> {
        // With no accountId the person is fetched first to store one; otherwise cars come straight
        // from the repository.
        if (accountId.isEmpty()) {
            return getGarageRx(personId, country)
        } else {
            return carRepository.getCars()
        }
    }

    public override fun onCleared() {
        super.onCleared()
        singleDisposables.clear()
    }

}

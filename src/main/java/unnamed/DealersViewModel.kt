/*
 * Searches for dealers inside a map's bounds, adds driving distances from an optional origin, and
 * marks the current car's preferred dealer. makeCall routes to findDealers, and parseResponse
 * turns its (response, preferred dealer) pair into DealerListItem values. Storing and deleting
 * favorites share one pipeline that resolves the VIN and brand, calls the favorites repository and
 * reloads the car. Results and the preferred id go to LiveData, and subscriptions live in
 * compositeDisposableFavorites until onCleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.pelderio.carrepo.models.dealers.DataItem
import com.pelderio.carrepo.models.dealers.SearchDealersResponse
import com.pelderio.shared.facades.Resource
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.ResponseBody
import timber.log.Timber
import unnamed.RxSchedulers.applySchedulersSingle

open class DealersViewModel(application: Application) : MappableItemsViewModel<Pair<SearchDealersResponse, DataItem?>, DataItem, LatLngBounds>(application) {
    @Inject
    open lateinit var prefs: AppPreferences
    @Inject
    open lateinit var mapRepository: MapRepository
    @Inject
    open lateinit var carRepository: CarRepository
    @Inject
    open lateinit var dealersRepository: DealersRepository
    @Inject
    open lateinit var favoritesRepository: FavoriteDealerRepository
    @Inject
    open lateinit var genericErrorConverter: DefaultErrorConverter<Pair<ResponseBody, String>>

    protected open val compositeDisposableFavorites = CompositeDisposable()

    open val favoriteDealerId: MutableLiveData<Resource<String>> by lazy { MutableLiveData<Resource<String>>() }

    open val favoritePostResult: MutableLiveData<Resource<Pair<ResponseBody, String>>> by lazy { MutableLiveData<Resource<Pair<ResponseBody, String>>>() }

    open val favoriteDeleteResult: MutableLiveData<Resource<Pair<ResponseBody, String>>> by lazy { MutableLiveData<Resource<Pair<ResponseBody, String>>>() }

    /**
     * Single.defer re-reads the current car on every subscription, so the lazy property caches
     * only the recipe and never a stale dealer id.
     */
    private val dealerIdObservable: Single<String> by lazy {
        Single.defer { retrievePreferredDealerID() }
    }

    override fun makeCall(entryParam: LatLngBounds, lng: LatLng?): Single<Pair<SearchDealersResponse, DataItem?>> {
        return findDealers(entryParam, lng)
    }

    /**
     * Null input or null dealer data gives null. Otherwise each dealer's bounds builder holds only
     * its own location, if it has one, and the dealer is checked when its id matches the pair's
     * preferred dealer.
     */
    override fun parseResponse(input: Pair<SearchDealersResponse, DataItem?>?): List<DealerListItem<DataItem>>? {
        input?.first?.data?.map {
            val boundsBuilder = LatLngBounds.Builder()
            it.geolocalization?.let { geolocalization -> GeolocalizationConverter.toGmsLatLng(geolocalization) }
                ?.let { latLng -> boundsBuilder.include(latLng) }
            DealerListItem(
                it,
                boundsBuilder,
                isChecked = it.dealerId == input.second?.dealerId
            )
        }?.toMutableList()?.let { return it }
        return null
    }

    private var mappableItems2 = MutableLiveData<Resource<List<DealerListItem<DataItem>>>>()

    override var mappableItems: MutableLiveData<Resource<List<DealerListItem<DataItem>>>>
        get() = mappableItems2
        set(value) {
            mappableItems2 = value
        }

    open fun findDealers(entryParam: LatLngBounds, origin: LatLng?): Single<Pair<SearchDealersResponse, DataItem?>> {
        // The search centers on the bounds' center, and getRadius's result is divided by 1000, so
        // 25000 is sent as 25.
        return dealersRepository.getDealers(entryParam.center, MapHelper.getRadius(entryParam, 50000f) / 1000) //distance in KM
            .flatMap { searchDealers ->
                if (origin == null) return@flatMap Single.just(searchDealers)
                // Destinations are "lat,lon" pairs joined by "|", such as "lat1,lon1|lat2,lon2",
                // in the same order as the dealers so the distances can be zipped back.
                val destinations = searchDealers.data?.joinToString("|") {
                    "${it.geolocalization?.lat}," +
                            "${it.geolocalization?.lon}"
                }
                destinations ?: return@flatMap Single.just(searchDealers)
                // Only the first row is read because there is a single origin. A missing row gives
                // an empty list and sets no distances.
                return@flatMap mapRepository.getDistanceMatrix(origin, destinations).map { distanceMatrix ->
                    val distances = distanceMatrix.rows?.getOrNull(0)?.elements
                        ?: listOf()
                    // zip matches dealers and elements by index and stops at the shorter list, so
                    // extra dealers keep their previous distance. An element without a value sets
                    // 0.0.
                    searchDealers.data?.zip(distances)?.forEach {
                        it.first.distance = it.second.distance?.value?.toDouble() ?: 0.0
                    }
                    return@map searchDealers
                }
            }
            .flatMap { searchDealers: SearchDealersResponse ->
                Maybe.zip(
                    Single.just(searchDealers).toMaybe(),
                    dealerIdObservable.toMaybe(),
                    BiFunction { innerDealers: SearchDealersResponse, foundDealerId: String ->
                        val preferredDealer = innerDealers.data?.firstOrNull { it.dealerId == foundDealerId }
                        Pair(innerDealers, preferredDealer)
                    }
                ).toSingle()
            }
    }

    private fun retrievePreferredDealerID(): Single<String> {
        // Yields an empty string when getCurrentCar returns null or the car has no preferred
        // dealer.
        return carRepository.getCurrentCar(prefs)?.map { selectedCar -> selectedCar.preferredDealer?.dealerId ?: "" }
            ?: Single.just("")
    }

    open fun internalDeleteFavorite(dealer: DataItem): Single<Pair<ResponseBody, String>> {
        return favoriteCRDecorator(dealer.dealerId, favoritesRepository::deleteFavorite)
    }

    open fun internalStoreFavorite(dealer: DataItem): Single<Pair<ResponseBody, String>> {
        return favoriteCRDecorator(dealer.dealerId) { car, brand ->
            favoritesRepository.storeFavorite(dealer, car, brand)
        }
    }

    /**
     * Resolves the current VIN and the stored car's brand, runs the given action with them, and
     * emits the action's response paired with the dealer id.
     */
    private fun favoriteCRDecorator(dealerId: String, favoriteAction: (String, String?) -> Single<ResponseBody>): Single<Pair<ResponseBody, String>> {
        val vin = prefs.getString("com.accenture.renault.CURRENT_CAR_VIN")
        // A blank or missing VIN fails the Single immediately, before any repository call.
        if (vin.isNullOrBlank()) {
            return Single.error((RuntimeException("No VIN selected").apply { Timber.d("Attempting to assign a favorite Dealer to an empty vin!!!") }))
        }

        // The database car supplies only the brand. After the action, firstOrError takes the API
        // reload's first emission and fails if the reload completes empty.
        return carRepository.getCarFromDbSingle(vin)
            .flatMap {
                return@flatMap favoriteAction(vin, it.brand)
            }
            .map { Pair(it, dealerId) }
            // reload the car from the API, then pass the favorite result on
            .flatMap { crRespPair ->
                carRepository.getCarFromApiByVin(vin)
                    .map { crRespPair }
                    .firstOrError()
            }
    }

    open fun storeFavorite(dealer: DataItem) {
        // The outcome is posted to favoritePostResult, with errors mapped by
        // genericErrorConverter. deleteFavorite does the same with favoriteDeleteResult.
        compositeDisposableFavorites.add(
            internalStoreFavorite(dealer)
                .compose(applySchedulersSingle())
                .subscribeWith(ResultSingleObserver(favoritePostResult, genericErrorConverter))
        )
    }

    open fun deleteFavorite(dealer: DataItem) {
        compositeDisposableFavorites.add(
            internalDeleteFavorite(dealer)
                .compose(applySchedulersSingle())
                .subscribeWith(ResultSingleObserver(favoriteDeleteResult, genericErrorConverter))
        )
    }

    open fun calculateFavoriteDealerId() {
        compositeDisposableFavorites.add(
            dealerIdObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LiveDataObserver(favoriteDealerId))
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending favorite and preferred-id requests so they stop posting to LiveData
        // once the model is cleared.
        compositeDisposableFavorites.clear()
    }
}

package unnamed

import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The address search with its history: addresses are completed by the maps proxy, and those the
 * user picks are kept per account, most recent first.
 */
class SearchRepository(private val searchDao: SearchDao) {

    lateinit var mapsRepository: MapsRepository

    fun search(input: String, location: LatLng?): Single<List<PlaceDetailsResponse>> =
        mapsRepository.autocompleteWithPlaceDetail(input, location, true)

    fun getRecentSearches(accountId: String, limit: Int = HISTORY_SIZE): Flowable<List<SearchEntity>> =
        searchDao.getPreviousRecentSearchList(accountId, limit).subscribeOn(Schedulers.io())

    fun findSearches(accountId: String, query: String, limit: Int = HISTORY_SIZE): Flowable<List<SearchEntity>> =
        searchDao.findSearchList(accountId, query, limit).subscribeOn(Schedulers.io())

    /**
     * Keeps the picked place; picking it again only moves it to the top.
     */
    fun saveSearch(accountId: String, place: PlaceDetailsResponse): Completable = Completable.fromAction {
        val result = place.result
        val location = result.geometry.location
        searchDao.insertSearch(
            SearchEntity(
                id = "$accountId:${result.placeId}",
                accountId = accountId,
                lastUpdateTimeInMilli = System.currentTimeMillis(),
                primaryText = result.name,
                secondaryText = result.formattedAddress,
                latitude = location.lat,
                longitude = location.lng
            )
        )
    }.subscribeOn(Schedulers.io())

    companion object {
        const val HISTORY_SIZE = 5
    }
}

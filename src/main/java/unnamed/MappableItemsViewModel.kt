/*
 * Loads a list of wrapped items for a map screen and publishes it as a Resource through LiveData.
 * Subclasses supply the request through makeCall and the conversion through parseResponse. A
 * caller passes the resulting Single to fetchMappableItems or getExtendedItems, which run it
 * through convertToMappable and the shared schedulers. Each load disposes the previous one, so
 * only the latest answer reaches mappableItems, and selectedPlace is reset on every outcome.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.accenture.myrenault.features.navigation.gas.NoResultsException
import com.pelderio.shared.exceptions.NoNetworkException
import com.pelderio.shared.facades.Resource
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

abstract class MappableItemsViewModel<T, V, in K>(application: Application) : AndroidViewModel(application)
        , ResponseParser<T, V>, CallFactory<T, K> {

    open var mappableItems: MutableLiveData<Resource<List<DealerAddressUtils<V>>>> = MutableLiveData()

    val selectedPlace = MutableLiveData<DealerAddressUtils<V>>()

    protected val compositeDisposable = CompositeDisposable()

    /**
     * A null parse result becomes an empty list, so an unparseable response arrives as a success
     * with no items rather than as an error.
     */
    private fun convertToMappable() = SingleTransformer<T, List<DealerAddressUtils<V>>> {
        it.map { t: T ->
            parseResponse(t) ?: listOf()
        }
    }

    /**
     * Returns the same LiveData at once and fills it later. Only NoResultsException is mapped to a
     * code here, so a NoNetworkException is posted as its toString() text.
     */
    fun getExtendedItems(methodResult: Single<T>) = mappableItems.also {
        compositeDisposable.clear()
        compositeDisposable.add(methodResult
                .compose(convertToMappable())
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(object : DisposableSingleObserver<List<DealerAddressUtils<V>>>() {
                    override fun onSuccess(mappedItems: List<DealerAddressUtils<V>>) {
                        selectedPlace.value = null
                        mappableItems.value = Resource.success(mappedItems)
                    }

                    override fun onError(e: Throwable) {
                        selectedPlace.value = null
                        when (e) {

                            is NoResultsException -> mappableItems.value = Resource.error("ZERO_RESULTS", null)

                            else -> mappableItems.value = Resource.error(e.toString(), null)
                        }
                    }
                }))
    }

    fun fetchMappableItems(methodResult: Single<T>) {
        // Clearing first disposes any load still running, so a slower earlier request cannot
        // overwrite this one.
        compositeDisposable.clear()
        compositeDisposable.add(methodResult
                .compose(convertToMappable())
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(object : DisposableSingleObserver<List<DealerAddressUtils<V>>>() {
                    override fun onSuccess(t: List<DealerAddressUtils<V>>) {
                        selectedPlace.value = null
                        // update all the items together
                        mappableItems.value = Resource.success(t)
                    }

                    // Errors are posted as codes an observer can match: ZERO_RESULTS, NO_INTERNET,
                    // or otherwise the exception's string.
                    override fun onError(error: Throwable) {
                        selectedPlace.value = null
                        when (error) {

                            is NoResultsException -> mappableItems.value = Resource.error("ZERO_RESULTS", null)

                            is NoNetworkException -> mappableItems.value = Resource.error("NO_INTERNET", null)

                            else -> mappableItems.value = Resource.error(error.toString(), null)
                        }
                    }
                }))
    }


    fun newSearchIsLaunch() {
        // Sets a shared preference flag and does not touch this view model's LiveData.
        AppPreferences.getInstance().setBoolean("new_place_selected", true)
    }

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}

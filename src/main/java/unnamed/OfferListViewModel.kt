package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradeza.offerrepo.OfferRepository
import com.bradeza.offerrepo.models.Offer
import com.pelderio.shared.facades.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The offers page: the current car's offers and the user's own, each as a resource that the
 * error converter fills on failure.
 */
class OfferListViewModel(private val repository: OfferRepository) : ViewModel() {

    lateinit var errorConverter: DefaultErrorConverter<List<Offer>>

    val carOffers = MutableLiveData<Resource<List<Offer>>>()
    val userOffers = MutableLiveData<Resource<List<Offer>>>()

    private val disposables = CompositeDisposable()

    /**
     * Loads both lists again; without a car only the user's offers are loaded and the car's list is
     * empty.
     */
    fun loadOffers(vin: String?, personId: String) {
        disposables.clear()
        if (vin.isNullOrEmpty()) {
            carOffers.value = Resource.success(emptyList())
        } else {
            load(repository.getCarOffers(vin, personId), carOffers)
        }
        load(repository.getUserOffers(personId), userOffers)
    }

    private fun load(offers: io.reactivex.Flowable<List<Offer>>, target: MutableLiveData<Resource<List<Offer>>>) {
        target.value = Resource.loading()
        disposables.add(offers.firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ target.value = Resource.success(it) }, { target.value = errorConverter.convertError(it) }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}

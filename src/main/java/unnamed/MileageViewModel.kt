package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

/**
 * The car's total mileage (cockpit) and its mileage history by period, from the car data API.
 */
class MileageViewModel @Inject constructor(@JvmField val repository: KamareonRepository) : ViewModel() {

    @JvmField
    var resourceLiveData: MutableLiveData<Resource<Cockpit2>>? = null

    @JvmField
    val disposables = CompositeDisposable()

    /**
     * The distances of [period] (day, week, month, year) as the period's parser asks for them and
     * groups them.
     */
    fun loadDistances(vin: String?, period: String?, locale: Locale): LiveData<Resource<List<RankItem>>> {
        val result = MutableLiveData<Resource<List<RankItem>>>()
        if (vin.isNullOrEmpty()) {
            result.value = Resource.error("Invalid parameters", null)
            return result
        }
        val parser = MileageParserFactory.createFactory(period, locale).makeMileageParser()
        val request = parser.makeMileageRequest()
        disposables.add(repository.fetchMileage(vin, request.start, request.end, request.type)
                .map { parser.toList(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ResourceObserver(result)))
        return result
    }

    fun getMileage(vin: String?, type: String?, locale: Locale): LiveData<Resource<List<MileageEntry>>> =
            loadDistances(vin, type, locale)

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}

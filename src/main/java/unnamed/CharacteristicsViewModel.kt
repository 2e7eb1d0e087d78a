/*
 * Loads vehicle characteristics through a repository and turns them into display lists.
 * getCharacteristics subscribes to the repository stream, keeps the subscription in a shared
 * disposable container and returns one LiveData that every call reuses. onCleared disposes those
 * subscriptions. The list builders depend only on a Characteristics value and a wording map, so
 * they can be called on whatever the LiveData delivers.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import com.pelderio.carrepo.models.characteristics.Characteristics
import io.reactivex.disposables.CompositeDisposable

class CharacteristicsViewModel : ViewModel() {

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Must be assigned before getCharacteristics runs, otherwise reading it throws.
     */
    lateinit var charsRepository: CharacteristicsRepository

    /** Live data of characteristic */
    private val charLive: MutableLiveData<Resource<Characteristics>> by lazy { MutableLiveData<Resource<Characteristics>>() }

    /**
     * Each call adds a new subscription but returns the same charLive, so overlapping loads all
     * write into one LiveData.
     */
    fun getCharacteristics(vin: String, specifications: Boolean) : LiveData<Resource<Characteristics>> {
        compositeDisposable.add(
                charsRepository.getCharacteristics(vin, specifications)
                        .compose(RxSchedulers.applySchedulersSingle())
                        .subscribeWith(ResourceSingleObserver(charLive))
        )
        return charLive
    }

    /**
     * Options are marked optional and equipments are not, and the result is empty if either list
     * is null. For example, options [A in G] and equipments [B in G, C in H] give family G with B
     * then A, and family H with C. This order holds because union keeps equipments first and
     * groupBy keeps groups in first-seen order.
     */
    fun makeEquipmentFamilyList(characteristics: Characteristics?): List<EquipmentsFamily> {
        val optionList =
                characteristics?.options?.map { EquipmentOption(it.code, it.description, it.label, it.group, true) }
        val equipmentList =
                characteristics?.equipments?.map { EquipmentOption(it.code, it.description, it.label, it.group, false) }

        // Families are only built when both options and equipments are present
        return optionList?.let { equipmentList?.union(it) }
                    ?.groupBy { it.group }
                    ?.map {
                        EquipmentsFamily(
                                title = it.key,
                                items = it.value.map { EquipmentItem(it.label, it.optional) }
                        )
                    }
                    .orEmpty()
    }


    fun makeCharacteristicsItemList(characteristics: Characteristics?, wording: Map<String, String>): List<KeyValue>{
        // The VIN entry is appended after the other seven entries.
        return makeCharacteristicsItemListExcludeVin(characteristics, wording) +
                KeyValue(wording["characteristics_informations_vin"], characteristics?.vin)
    }

    fun makeCharacteristicsItemListExcludeVin(characteristics: Characteristics?, wording: Map<String, String>): List<KeyValue>{
        return mutableListOf<KeyValue>(
                KeyValue(wording["characteristics_informations_brand"], characteristics?.brand?.label),
                KeyValue(wording["characteristics_informations_model"], characteristics?.commercialModel?.label),
                KeyValue(wording["characteristics_informations_harmony"], characteristics?.harmony?.label),
                KeyValue(wording["characteristics_informations_upholstery"], characteristics?.trim?.label),
                KeyValue(wording["characteristics_informations_commissioning_date"], characteristics?.registrationDate),
                KeyValue(wording["characteristics_informations_energy"], characteristics?.energy?.label),
                KeyValue(wording["characteristics_informations_version"], characteristics?.version?.label)
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}

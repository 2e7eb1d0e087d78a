/*
 * Loads a car's maintenance timeline from three repository streams: contracts, upcoming
 * maintenances and service history. Each stream is mapped to MaintenanceItem lists and turns any
 * error into an empty list, so one failing source does not block the others. Observable.zip joins
 * the three lists and sorts them into an AsyncSubject. refreshData then splits that sorted list
 * into the past and future LiveData. All lateinit dependencies, especially wording, must be set
 * before refreshData or getMaintenanceFilter runs.
 */
package unnamed

import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.accenture.bradeza.fragments.maintenance.MaintenanceItem
import com.accenture.bradeza.utils.LocaleUtils
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.contractrepo.models.Contract
import com.pelderio.contractrepo.models.Contract.ContractState
import com.pelderio.shared.facades.Resource

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.subjects.AsyncSubject

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class MaintenanceViewModel : VinViewModel() {

    /**
     * Lookups return null for absent keys; titles and subtitles may stay null, while
     * getMaintenanceFilter and buildContractTitle fall back to "".
     */
    lateinit var wording: Map<String, String>
    lateinit var appPreferences: AppPreferences
    lateinit var carRepository: CarRepository
    lateinit var contractRepository: ContractRepository
    lateinit var maintenanceRepository: MaintenanceRepository
    lateinit var staticMaintenanceRepository: StaticMaintenanceRepository2
    lateinit var buildUtils: BuildVariantStore

    /**
     * Every refreshData call adds two more subscriptions here; they are only disposed in
     * onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Receives only the items whose isPast() is true, wrapped by ResourceObserver.
     */
    open val pastMaintenanceItems = MutableLiveData<Resource<List<MaintenanceItem>>>()
    /**
     * Receives the items whose isPast() is false, in the same sorted order.
     */
    open val futureMaintenanceItems = MutableLiveData<Resource<List<MaintenanceItem>>>()

    override fun getTag() = MaintenanceViewModel::class.java.simpleName

    /**
     * Emits true only when the loaded static maintenance data carries the same vin that was
     * requested; null data yields false.
     */
    private val staticMaintenanceFlag = lazyCreate { vin ->
        Transformations.map(staticMaintenanceRepository.getStaticMaintenance(vin)) {
            it.data?.vin == vin
        }
    }

    val hasStaticMaintenance: LiveData<Boolean>
        get() = staticMaintenanceFlag.value

    /**
     * False both when the flag is false and when no value has been emitted yet.
     */
    fun hasStaticMaintenance() = hasStaticMaintenance.value == true

    /**
     * Both pipelines subscribe to the same AsyncSubject, so the three requests run once and each
     * subscriber receives the final sorted list on completion.
     */
    fun refreshData(car: Car) {
        val itemAsyncProvider = getMaintenanceItemProvider(car)
        disposables.add(itemAsyncProvider.map(HistoryFilter).subscribeWith(ResourceObserver(pastMaintenanceItems)))
        disposables.add(itemAsyncProvider.map { t ->
            val filtered = t.filter { !it.isPast() }
            // After sorting, this is the earliest-dated upcoming MAINTENANCE item, or an undated
            // one if none has a date; updateMaintenanceFlag is called only on that single item.
            filtered.firstOrNull { it.dataType == MaintenanceItem.DataType.MAINTENANCE }?.updateMaintenanceFlag()
            return@map filtered
        }.subscribeWith(ResourceObserver(futureMaintenanceItems)))
    }

    /**
     * AsyncSubject replays only the last value, and only after completion, to every subscriber,
     * including ones that subscribe later. If a source emits several times, only the last zipped
     * list is delivered.
     */
    private fun getMaintenanceItemProvider(car: Car): AsyncSubject<List<MaintenanceItem>> {
        val obs = AsyncSubject.create<List<MaintenanceItem>>()
        // onErrorReturn replaces a failed request with an empty list, so zip still gets a value
        // from this source.
        val contractsProvider = contractRepository.getContracts(car.vin, car.brand)
                .compose(applySchedulers())
                .map { contractToMaintenanceItem(it, car.isElectric) }
                .onErrorReturn(ContractErrorFallback)

        // Brand null becomes "", and non-numeric mileage strings become null. Today is sent as
        // yyyy-MM-dd in the default locale, and the last flag is true only for linkType "OWNER".
        val maintenanceProvider = maintenanceRepository.getUpcomingMaintenances(car.vin, car.brand
                ?: "", car.mileage?.toLongOrNull(), car.annualMileage?.toLongOrNull(),
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time), car.linkType == "OWNER")
                .compose(applySchedulers())
                .map { maintenanceToMaintenanceItem(it, car.isElectric) }
                .onErrorReturn(UpcomingErrorFallback)

        val serviceHistoryProvider = maintenanceRepository.getServiceHistory(car.vin, car.brand
                ?: "")
                .compose(applySchedulers())
                .map { serviceHistoryToMaintenanceItem(it, car.isElectric) }
                .onErrorReturn(ServiceHistoryErrorFallback)

        // zip waits for one list from each source before sorting; the fallbacks keep it from
        // failing on a request error.
        Observable.zip(contractsProvider, maintenanceProvider, serviceHistoryProvider, Function3 { a, b, c -> zipAndSortRequests(a, b, c) }).subscribe(obs)

        return obs
    }

    /**
     * Undated past items come first, then dated items by ascending endDate, then undated non-past
     * items. For example, undated-past A, dated B and undated-future C sort as A, B, C, and ties
     * fall back to comparePriority.
     */
    private fun zipAndSortRequests(contracts: List<MaintenanceItem>, maintenances: List<MaintenanceItem>, serviceHistory: List<MaintenanceItem>): List<MaintenanceItem> {
        return (contracts + maintenances + serviceHistory).sortedWith(kotlin.Comparator { o1: MaintenanceItem, o2: MaintenanceItem ->
            when {
                // items without endDate: past ones go first, the others last
                o1.endDate == null -> if (o2.endDate == null) {
                    // when both have no endDate, order by type
                    return@Comparator comparePriority(o1, o2)
                } else {
                    // o1 has no date and o2 has one: a past o1 goes before it, otherwise after.
                    return@Comparator if (o1.isPast()) -1 else 1
                }
                // The mirror case: a past undated o2 sorts before o1, otherwise after it.
                o2.endDate == null -> return@Comparator if (o2.isPast()) 1 else -1
                else -> // compare endDate
                    o1.endDate!!.compareTo(o2.endDate).also { result ->
                        if (result == 0) return@Comparator comparePriority(o1, o2)
                    }
            }
        })
    }

    /**
     * Lower priority values sort first.
     */
    private fun comparePriority(o1: MaintenanceItem, o2: MaintenanceItem) =
            o1.dataType.priority.compareTo(o2.dataType.priority)

    /**
     * Entries without a date are dropped. The rest are always passed true as the past flag, with
     * ids taken from hashCode.
     */
    private fun serviceHistoryToMaintenanceItem(entities: List<ServiceHistory>, isElectric: Boolean): List<MaintenanceItem> {
        return entities.filter { it.date != null }
                .map {
                    MaintenanceItem(it.hashCode().toLong(),
                            MaintenanceItem.DataType.MAINTENANCE,
                            it.title.label ?: wording["car_maintenance_revision"],
                            it.subTitle.label,
                            LocaleUtils.formatDate(it.date, buildUtils),
                            it.date,
                            true,
                            isElectric)
                }
    }

    /**
     * Contracts with a null status are skipped entirely.
     */
    private fun contractToMaintenanceItem(entities: List<Contract>, isElectric: Boolean): List<MaintenanceItem> {
        val date = Date()
        return entities.filter { it.status != null }.map {
            var endDate = it.endDate
            val state = it.status
            val title = buildContractTitle(it)
            // The first match wins, so a CANCELLED or PENDING label hides any end date.
            val subtitle = when {
                state == ContractState.CANCELLED -> wording["car_maintenance_cancelled_contract"]
                state == ContractState.PENDING -> wording["car_maintenance_pending_contract"]
                // An ENDED contract whose end date is still in the future shows the "ended" label
                // instead of its date.
                state == Contract.ContractState.ENDED && endDate != null && endDate.after(date) -> wording["car_maintenance_ended_contract"]
                endDate != null -> LocaleUtils.formatDate(endDate, buildUtils)
                else -> null
            }
            // Clearing the date makes the sorter treat this contract as undated; its past flag
            // still comes out true because it is ENDED.
            if (endDate != null && endDate.after(date) && state == Contract.ContractState.ENDED)
                endDate = null

            // The contract id is used when present; a case-insensitive WARRANTY type becomes
            // WARRANTY and every other type becomes CONTRACT.
            MaintenanceItem(it.id ?: it.hashCode().toLong(),
                    if (it.type.equals(Contract.ContractType.WARRANTY.type, true))
                        MaintenanceItem.DataType.WARRANTY
                    else MaintenanceItem.DataType.CONTRACT,
                    title, it.description, subtitle, endDate,
                    (endDate != null && endDate.before(date)) || (state != null && (state == ContractState.CANCELLED || state == ContractState.ENDED)),
                    isElectric)
        }
    }

    /**
     * Type matching is case-insensitive. Warranties map by code, while service and connected
     * contracts map by group, and an unmatched type or missing label yields "".
     */
    private fun buildContractTitle(contract: Contract): String {
        fun warrantyCodeToLabel(code: String?): String? =
                when (code) {
                    "MotorWarranty" -> wording["contrat_warranty_Motor"]
                    "PaintingWarranty" -> wording["contrat_warranty_Painting"]
                    "BatteryWarranty" -> wording["contrat_warranty_Battery_Warranty"]
                    "CorrosionWarranty" -> wording["contrat_warranty_Anti_Corrosion"]
                    else -> wording["contrat_warranty_unknown_code"]
                }

        fun serviceCodeToLabel(code: String?): String? =
                when (code) {
                    "ENT" -> wording["contrat_warranty_ENT"]
                    "EXT" -> wording["contrat_warranty_EXT"]
                    else -> wording["contrat_warranty_Manufacturer_Warranty"]
                }

        fun connectedCodeToLabel(code: String?): String? =
                when (code) {
                    "Z" -> wording["contrat_warranty_Z"]
                    "N" -> wording["contrat_warranty_N"]
                    "L" -> wording["contrat_warranty_L"]
                    else -> wording["contrat_connected_unknown_code"]
                }

        return when {
            contract.type.equals(Contract.ContractType.WARRANTY.type, true) -> warrantyCodeToLabel(contract.code)
            contract.type.equals(Contract.ContractType.SERVICE.type, true) -> serviceCodeToLabel(contract.group)
            contract.type.equals(Contract.ContractType.CONNECTED.type, true) -> connectedCodeToLabel(contract.group)
            else -> null
        } ?: ""
    }

    /**
     * The also block mutates the original Maintenance objects, moving each date to the last day of
     * its month (the 10th of February becomes the 28th or 29th). distinctBy then keeps one entry
     * per month.
     */
    private fun maintenanceToMaintenanceItem(upcoming: List<Maintenance>, isElectric: Boolean): List<MaintenanceItem> {
        return upcoming.also { maintenances ->
            // make sure we have the last day of the month of each upcoming maintenance
            maintenances.forEach {
                val date = it.date ?: return@forEach
                Calendar.getInstance().apply {
                    time = date
                    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                }.also { calendar -> it.date = calendar.time }
            }
        }.distinctBy { it.date } // make sure there are no multiple maintenances for a single date

                // remove maintenances that are further than 3 years in the future
                .filter {
                    // Keeps only dates earlier than three years from now; entries with a null date
                    // are dropped here.
                    Calendar.getInstance().apply {
                        time = Date()
                        add(Calendar.YEAR, 3)
                    }.time.let { threeYears ->
                        it.date?.before(threeYears) == true
                    }
                }.map { maintenance ->
                    // in order to display all the maintenances for a single date, loop the list and concat them together
                    var description = ""
                    // Iterates the full upcoming list, already normalised above, so labels of
                    // entries removed by distinctBy are still collected. For example, "Oil" and
                    // "Brakes" in one month become "Oil\nBrakes".
                    upcoming.forEach {
                        val date = it.date ?: return@forEach
                        val label = it.label ?: return@forEach
                        // maintenance.date is non-null here because the filter above rejects null
                        // dates.
                        if (date.compareTo(maintenance.date) == 0) {
                            if (description.isNotEmpty()) // no need to add the separator for the first element
                                description += "\n"
                            description += label
                        }
                    }
                    // Unlike the other mappers, no past flag is passed here; the subtitle shows
                    // only month and year through formatDateMonth.
                    MaintenanceItem(maintenance.id ?: maintenance.hashCode().toLong(),
                            MaintenanceItem.DataType.MAINTENANCE,
                            wording["car_maintenance_revision"],
                            description,
                            LocaleUtils.formatDateMonth(maintenance.date, buildUtils),
                            maintenance.date,
                            isElectric)
                }
    }

    /**
     * Fixed order: warranties, maintenances, contracts; missing labels become "".
     */
    fun getMaintenanceFilter(): List<Pair<MaintenanceItem.DataType, String>> {
        return mutableListOf<Pair<MaintenanceItem.DataType, String>>()
                .apply { add(Pair(MaintenanceItem.DataType.WARRANTY, wording["car_maintenance_warranties"] ?: "")) }
                .apply { add(Pair(MaintenanceItem.DataType.MAINTENANCE, wording["car_maintenance_revisions"] ?: "")) }
                .apply { add(Pair(MaintenanceItem.DataType.CONTRACT, wording["car_maintenance_contracts"] ?: "")) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added by refreshData, so no pending result reaches the
        // LiveData afterwards.
        disposables.clear()
    }

    /**
     * Swallows the contract request error and returns an empty list.
     */
    private object ContractErrorFallback : Function<Throwable, List<MaintenanceItem>> {
        override fun apply(t: Throwable): List<MaintenanceItem> {
            return arrayListOf()
        }
    }

    private object UpcomingErrorFallback : Function<Throwable, List<MaintenanceItem>> {
        override fun apply(t: Throwable) = arrayListOf<MaintenanceItem>()
    }

    private object ServiceHistoryErrorFallback : Function<Throwable, List<MaintenanceItem>> {
        override fun apply(t: Throwable) = arrayListOf<MaintenanceItem>()
    }

    /**
     * Used for the past list; it keeps the sorted order of the zipped result.
     */
    private object HistoryFilter : Function<List<MaintenanceItem>, List<MaintenanceItem>> {
        override fun apply(t: List<MaintenanceItem>): List<MaintenanceItem> {
            return t.filter { it.isPast() }
        }
    }
}

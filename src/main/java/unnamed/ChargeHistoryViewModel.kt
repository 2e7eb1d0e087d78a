package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.battery.Charge
import renault.glue.kamareon.models.battery.ChargeSummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The current car's charge history: a summary for each month of the last year (charge-history,
 * months as "yyyyMM"), and the charges of one month (charge, days as "yyyyMMdd").
 */
class ChargeHistoryViewModel @Inject constructor(
        private val kamereonRepository: KamereonRepository,
        private val preferences: PreferenceStore,
        private val errorAdapter: ErrorAdapter
) : ViewModel() {

    companion object {
        const val MONTHS = 12
    }

    val summaries = MutableLiveData<Resource2<Kamereon2Resource<List<ChargeSummary>>>>()

    val charges = MutableLiveData<Resource2<Kamereon2Resource<List<Charge>>>>()

    /** The month whose charges were asked for last, "yyyyMM". */
    var month: String? = null
        private set

    private val disposables = CompositeDisposable()

    /** The summaries of the [MONTHS] months up to the month of [now]. */
    @JvmOverloads
    fun loadSummaries(now: Calendar = Calendar.getInstance()) {
        val vin = preferences.getCurrentCarVin() ?: return
        val format = SimpleDateFormat("yyyyMM", Locale.US)
        val end = format.format(now.time)
        val first = now.clone() as Calendar
        first.add(Calendar.MONTH, 1 - MONTHS)
        disposables.add(kamereonRepository.getChargeSummaryHistory(vin, format.format(first.time), end)
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(LiveDataSingleObserver(summaries, errorAdapter)))
    }

    /** The charges of [month] ("yyyyMM"), from its first day to its last. */
    fun loadMonth(month: String) {
        val vin = preferences.getCurrentCarVin() ?: return
        this.month = month
        val day = Calendar.getInstance()
        day.time = SimpleDateFormat("yyyyMM", Locale.US).parse(month)!!
        val last = day.getActualMaximum(Calendar.DAY_OF_MONTH)
        disposables.add(kamereonRepository.getChargeDetailHistory(vin, "${month}01", "$month$last")
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(LiveDataSingleObserver(charges, errorAdapter)))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}

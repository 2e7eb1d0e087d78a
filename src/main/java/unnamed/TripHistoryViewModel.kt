/*
 * Asks the repository for trips over a span of days written as yyyyMMdd strings. fetchTrips uses
 * the DAYS-day span ending at a date, while getTrips and getSummary use that date's single day.
 * Each call to getTrips or getSummary returns a new LiveData, answers an empty VIN with an error
 * at once, and keeps its subscription in disposables, which onCleared clears. getDateOptions makes
 * no request and lists the days of the same span.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.accenture.bradeza.utils.LocaleUtils
import com.pelderio.shared.facades.Resource
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.AsyncSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The trips of the last [DAYS] days from the car data API: per day, their list and totals.
 */
class TripHistoryViewModel @Inject constructor(
        private val repository: KamareonRepository,
        private val buildUtils: BuildVariantStore) : ViewModel() {

    @JvmField
    var tripsLiveData: MutableLiveData<Resource<TripSummary>>? = null

    @JvmField
    val disposables = CompositeDisposable()

    /** The trips from [DAYS] days before [date] to [date]; emits once the call ends. */
    fun fetchTrips(vin: String, date: Date): AsyncSubject<List<TripsItem>> {
        // An AsyncSubject emits only the last list, and only once the request completes; a
        // subscriber arriving later still receives it.
        val subject = AsyncSubject.create<List<TripsItem>>()
        // This subscription is outside disposables, so onCleared does not end it.
        repository.fetchTrips(vin, day(firstDay(date)), day(date))
                .map { it.trips.orEmpty() }
                .subscribe(subject)
        return subject
    }

    /** The trips of [date]'s day. */
    fun getTrips(vin: String?, date: Date): LiveData<Resource<List<TripsItem>>> {
        val result = MutableLiveData<Resource<List<TripsItem>>>()
        if (vin.isNullOrEmpty()) {
            result.value = Resource.error("Invalid parameters", null)
            return result
        }
        // The same day is both ends of the span.
        disposables.add(repository.fetchTrips(vin, day(date), day(date))
                .map { it.trips.orEmpty() }
                .observeOn(uiScheduler())
                .subscribeWith(ResourceObserver(result)))
        return result
    }

    /** The totals of [date]'s trips: kilometres, fuel and driving time. */
    fun getSummary(vin: String?, date: Date): LiveData<Resource<TripSummary>> {
        val result = MutableLiveData<Resource<TripSummary>>()
        if (vin.isNullOrEmpty()) {
            result.value = Resource.error("Invalid parameters", null)
            return result
        }
        disposables.add(repository.fetchTrips(vin, day(date), day(date))
                .map { trips ->
                    val list = trips.trips.orEmpty()
                    // Empty trips give zero totals. Durations are in minutes, summed and then
                    // turned into milliseconds: 20 and 15 give 35 minutes, 2,100,000 ms.
                    TripSummary(list.sumByDouble { it.distance }, list.sumByDouble { it.consumedFuel },
                            TimeUnit.MINUTES.toMillis(list.map { it.duration }.sum()))
                }
                .observeOn(uiScheduler())
                .subscribeWith(ResourceObserver(result)))
        return result
    }

    /** One option a day, oldest first, up to [date]. */
    fun getDateOptions(date: Date): LiveData<Resource<List<DateOption>>> {
        val calendar = Calendar.getInstance().apply { time = firstDay(date) }
        val options = mutableListOf<DateOption>()
        // The loop keeps the date itself because it stops only once the calendar passes it. With
        // DAYS at 30, firstDay is 29 days earlier at the same time of day, so there are 30
        // options.
        while (!calendar.time.after(date)) {
            options.add(DateOption(calendar.time, LocaleUtils.formatFullDate(calendar.time, buildUtils)))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return MutableLiveData<Resource<List<DateOption>>>().apply { value = Resource.success(options) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun firstDay(date: Date): Date =
            Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_MONTH, 1 - DAYS) }.time

    /**
     * Locale.US keeps the digits ASCII whatever the device locale.
     */
    private fun day(date: Date): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(date)

    companion object {
        const val DAYS = 30

        @JvmStatic
        fun <T> toLiveData(liveData: MutableLiveData<T>): LiveData<T> = liveData

        // The LiveData updates of getTrips and getSummary are delivered on the main thread.
        @JvmStatic
        fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()
    }
}

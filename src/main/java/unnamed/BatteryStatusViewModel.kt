/*
 * Keeps a vehicle's battery status in one LiveData and turns raw values into display text and
 * resources. The LiveData is filled either by a one-shot request keyed by VIN or by a published
 * stream that the caller starts. The lateinit dependencies must be assigned before any fetch or
 * formatting call. Subscriptions made by getBatteryStatus go into a CompositeDisposable that is
 * cleared in onCleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.accenture.myrenault.R
import com.accenture.myrenault.errorhandling.Kamereon2ErrorEnum
import com.accenture.myrenault.features.displayBatteryStatus.BatteryLevel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable
import java.text.DateFormat
import java.util.Calendar
import renault.glue.kamareon.models.battery.BatteryStatus

open class BatteryStatusViewModel : ViewModel() {

    lateinit var prefs: AppPreferences

    lateinit var errorAdapter: ErrorAdapter

    /**
     * Source for the connectable path, which can be asked to force a refresh; the field below is
     * the source for the one-shot path.
     */
    lateinit var carDataRepository: CarDataRepository
    lateinit var kamereonRepository: KamereonRepository

    lateinit var wording: Map<String, String>

    /**
     * Shared output of both fetch paths, so observers see whichever result arrived last.
     */
    val batteryStatus: MutableLiveData<ErrorResource<BatteryStatus>> by lazy {
        MutableLiveData<ErrorResource<BatteryStatus>>()
    }

    private val disposables = CompositeDisposable()

    companion object {
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * get battery status for a given Vin
     * @param vin the VIN concerned
     */
    fun getBatteryStatus(vin: String) {
        batteryStatus.apply {
            // An empty VIN posts the generic error at once and returns from the whole function, so
            // no request is made.
            if (vin.isEmpty()) {
                this.value = ErrorResource.error<BatteryStatus>(Kamereon2ErrorEnum.GENERIC)
                return
            }
            val single = kamereonRepository.getBatteryStatus(vin)
                    .compose(RxSchedulers.applySchedulersSingle())
            disposables.add(single.subscribeWith(LiveDataSingleObserver(this, errorAdapter)))
        }
    }

    /**
     * publish() makes a stream that emits nothing until the caller calls connect(); the LiveData
     * observer is subscribed before returning so it gets the first value.
     */
    fun getBatteryStatusConnectable(vin: String, forceUpdate: Boolean = false): ConnectableObservable<BatteryStatus> {
        val connectable = carDataRepository.getBatteryStatus(vin, forceUpdate).toObservable()
                .compose(RxSchedulers.applySchedulers())
                .publish()
        connectable.subscribe (LiveDataObservableObserver(batteryStatus, errorAdapter))

        return connectable
    }

    fun formateDate(vin: String?, lastUpdateTime: String?): String? {
        return if (vin != null && lastUpdateTime != null) {
            // The first pattern accepts a numeric offset such as +0100; a null result retries with
            // a literal trailing Z, and if both fail the method returns null.
            var calendar: Calendar? = DateUtils.getUtcCalendar(lastUpdateTime, "yyyy-MM-dd'T'HH:mm:ssZ")
            if (calendar == null) {
                calendar = DateUtils.getUtcCalendar(lastUpdateTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            }

            if (calendar != null) {
                // Copies the parsed instant into a calendar in the device's default zone, so the
                // shown time is local.
                val calendarMine = Calendar.getInstance()
                calendarMine.timeInMillis = calendar.timeInMillis

                val timeStamp: String = WordingUtils.getOrKey(wording, "charge_car_page_at")

                // SHORT styles follow the device locale; the result is the date, the looked-up
                // word, then the time, separated by spaces.
                val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
                val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

                return "${dateFormat.format(calendarMine.time)} $timeStamp ${timeFormat.format(calendarMine.time)}"
            } else null
        } else null
    }

    /**
     * Returns the background colour, the gradient colour and the icon. A null level gives neutral
     * colours and the unknown icon, and charging overrides the level with top-band colours and the
     * charge icon. Colours use three bands but icons use five, so a level just above MAX_STEP_3
     * keeps step-3 colours but gets the step-4 icon.
     */
    fun getBatteryStyle(batteryLevel: Int?, isCharge: Boolean): Triple<Int, Int, Int> {
        batteryLevel
                ?: return Triple(
                        R.color.back_circle_displ_battr,
                        R.color.back_circle_displ_battr,
                        R.drawable.ic_battery_unknown
                )

        val background = when {
            isCharge -> Pair(R.color.color_battr_step_3, R.color.color_battr_gradient_step_3)
            batteryLevel <= BatteryLevel.MAX_STEP_1.value -> Pair(R.color.color_battr_step_1, R.color.color_battr_gradient_step_1)
            batteryLevel > BatteryLevel.MAX_STEP_1.value && batteryLevel <= BatteryLevel.MAX_STEP_2.value -> Pair(R.color.color_battr_step_2, R.color.color_battr_gradient_step_2)
            batteryLevel > BatteryLevel.MAX_STEP_2.value -> Pair(R.color.color_battr_step_3, R.color.color_battr_gradient_step_3)
            else -> Pair(R.color.back_circle_displ_battr, R.color.back_circle_displ_battr)
        }
        val icon = when {
            isCharge -> R.drawable.ic_display_progress_charge
            batteryLevel <= BatteryLevel.MAX_STEP_1.value -> R.drawable.ic_battery_step_1
            batteryLevel > BatteryLevel.MAX_STEP_1.value && batteryLevel <= BatteryLevel.MAX_STEP_2.value -> R.drawable.ic_battery_step_2
            batteryLevel > BatteryLevel.MAX_STEP_2.value && batteryLevel <= BatteryLevel.MAX_STEP_3.value -> R.drawable.ic_battery_step_3
            batteryLevel > BatteryLevel.MAX_STEP_3.value && batteryLevel <= BatteryLevel.MAX_STEP_4.value -> R.drawable.ic_battery_step_4
            batteryLevel > BatteryLevel.MAX_STEP_4.value -> R.drawable.ic_battery_step_5
            else -> R.drawable.ic_battery_unknown
        }
        return Triple(background.first, background.second, icon)
    }
}

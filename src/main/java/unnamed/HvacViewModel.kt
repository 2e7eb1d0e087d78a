/*
 * Starts and monitors a vehicle's HVAC by VIN: each start request fetches a Kamereon token for the
 * account id in prefs, calls the repository and pushes the outcome to a SingleLiveEvent the UI
 * observes. A successful instant start begins a five-minute countdown whose start time is
 * persisted, so checkHvacTimer can resume or expire it after the screen is rebuilt. Requests and
 * the countdown use separate disposables, both cleared in onCleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.accenture.myrenault.errorhandling.Kamereon2ErrorEnum
import com.pelderio.carrepo.models.cars.hvac.TimerStatus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.hvac.HvacStartData
import renault.glue.kamareon.models.hvac.HvacStatus

/**
 * prefs and authRepository are field-injected lateinit properties, so both must be injected before
 * any post method runs or the token lookup throws UninitializedPropertyAccessException.
 */
class HvacViewModel(
    val kamereonRepository: KamereonRepository,
    val hvacTimerRepository: TimerStore,
    val errorAdapter: ErrorAdapter
) : ViewModel() {

    @Inject
    lateinit var prefs: PreferenceStore
    @Inject
    lateinit var authRepository: KamereonTokenRepository

    /**
     * Kept apart from timerDisposables so that restarting the countdown, which clears only its own
     * set, never cancels an in-flight request.
     */
    private val requestDisposables = CompositeDisposable()
    private val timerDisposables = CompositeDisposable()

    /** Liveobject wrapping the hvac timer **/
    val hvacTimer: SingleLiveEvent<HvacTimerInfo> by lazy { SingleLiveEvent<HvacTimerInfo>() }

    val hvacInstantStartResult: SingleLiveEvent<Resource2<Kamereon2Resource<HvacStartData>>> by lazy { SingleLiveEvent<Resource2<Kamereon2Resource<HvacStartData>>>() }
    /** Liveobject wrapping the hvac current state **/
    val hvacCurrentStatus: SingleLiveEvent<Resource2<HvacStatus>> by lazy { SingleLiveEvent<Resource2<HvacStatus>>() }
    val hvacProgrammedStartResult: SingleLiveEvent<Resource2<Kamereon2Resource<HvacStartData>>> by lazy { SingleLiveEvent<Resource2<Kamereon2Resource<HvacStartData>>>() }

    /**
     * start hvac immediately
     * . a Kamereon token is fetched for the wired account
     * . the VIN is used to start HVAC
     *
     * Upon successful response, a 5 min timer is launched
     */
    fun postHvacInstantStart(vin: String) {
        // The token value is unused; flatMap only makes the start call wait for it. Success starts
        // a 300000 ms countdown from now, and any error in the chain clears the stored timer for
        // this VIN.
        requestDisposables.add(authRepository.getKamereonTokenSingle(prefs.getString(WIRED_ACCOUNT_ID))
            .flatMap { kamereonTokenData -> kamereonRepository.postHvacStart(vin) }
            .compose(RxSchedulers.applySchedulersSingle())
            .doOnSuccess { startTimer(vin, System.currentTimeMillis(), TimeUnit.MINUTES.toMillis(5)) }
            .doOnError { hvacTimerRepository.storeTimer(vin, null) }
            .subscribeWith(
                LiveDataSingleObserver(
                    this.hvacInstantStartResult,
                    errorAdapter
                )
            ))
    }

    /**
     * start programmed hvac at the given date
     * . a Kamereon token is fetched for the wired account
     * . the VIN and date are used to start HVAC
     */
    fun postProgrammedHvacStart(vin: String, date: String) {
        // Unlike the instant start, a programmed start neither starts nor clears a countdown.
        requestDisposables.add(authRepository.getKamereonTokenSingle(prefs.getString(WIRED_ACCOUNT_ID))
            .flatMap { kamereonTokenData ->
                kamereonRepository.postHvacStart(
                    vin,
                    date
                )
            }
            .compose(RxSchedulers.applySchedulersSingle())
            .subscribeWith(
                LiveDataSingleObserver(
                    this.hvacProgrammedStartResult,
                    errorAdapter
                )
            ))
    }

    /**
     * Retrieve current hvac status.
     */
    fun getHvacStatusConnectable(vin: String?): ConnectableObservable<HvacStatus> {

        // A null or empty VIN reports a GENERIC error straight to hvacCurrentStatus and returns a
        // published stream that emits the NullPointerException once connected.
        return if (vin == null || vin.isEmpty()) {
            hvacCurrentStatus.value =
                Resource2.error(Kamereon2ErrorEnum.GENERIC)
            Observable.error<HvacStatus>(NullPointerException("VIN is empty")).publish()
        } else {
            // publish() shares one request: ResultObserver3 is attached now, but the status call
            // runs only when the caller calls connect(), and subscribers added before that get the
            // same result.
            val publish = kamereonRepository!!.getHvacStatus(vin)
                .compose(RxSchedulers.applySchedulersSingle()).toObservable().publish()
            publish.subscribe(
                ResultObserver3(
                    this.hvacCurrentStatus,
                    errorAdapter!!
                )
            )
            publish
        }
    }

    /**
     * Reads ongoing HVAC timer if it exists
     */
    fun checkHvacTimer(vin: String) {
        // A stored 0 means no countdown. Example: start 10:00:00 and now 10:03:00 is before the
        // 10:05:00 end, so the countdown resumes with 120000 ms left.
        val startTime = hvacTimerRepository.getTimer(vin)
        val currentTimeMillis = System.currentTimeMillis()
        // no timer
        if (startTime == 0L) {
            hvacTimer.postValue(HvacTimerInfo(vin, TimerStatus.EMPTY))
        } else if (currentTimeMillis >= startTime + TimeUnit.MINUTES.toMillis(5)) {
            // timer saved but expired
            hvacTimer.postValue(HvacTimerInfo(vin, TimerStatus.STOPPED))
        } else {
            // timer saved and ongoing
            startTimer(vin, startTime, startTime + TimeUnit.MINUTES.toMillis(5) - currentTimeMillis)
        }
    }

    /**
     * Runs the hvac timer for the given delay
     */
    private fun startTimer(vin: String, startTimer: Long, startDelayMillis: Long) {
        // Clearing first cancels any earlier countdown, so at most one runs per view model.
        timerDisposables.clear()
        timerDisposables.add(Observable.timer(startDelayMillis, TimeUnit.MILLISECONDS)
            .compose(RxSchedulers.applySchedulers())
            .doOnSubscribe {
                hvacTimer.postValue(HvacTimerInfo(vin, TimerStatus.ONGOING))
                hvacTimerRepository.storeTimer(vin, startTimer)
            }
            .doOnNext {
                // If the stored timer was cleared before the delay elapsed, for instance by a
                // failed instant start, STOPPED is not posted.
                if (hvacTimerRepository.getTimer(vin) > 0L) {
                    hvacTimer.postValue(HvacTimerInfo(vin, TimerStatus.STOPPED))
                    hvacTimerRepository.storeTimer(vin, null)
                }
            }
            .subscribe())
    }


    override fun onCleared() {
        super.onCleared()
        requestDisposables.clear()
        timerDisposables.clear()
    }

    companion object {
        private const val WIRED_ACCOUNT_ID = "WIRED_ACCOUNT_ID"
    }
}

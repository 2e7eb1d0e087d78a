/*
 * Shows the current car's climate status and lets the user start climate now or schedule a start
 * through a time picker. Injection happens in onAttach, the view model is created and its status
 * stream observed in onActivityCreated, and onResume reattaches the start and timer observers.
 * Those observers are attached only when the current car is electric and its driver is connected.
 * A RefreshManager pulls status through refresh() and reports progress and errors to the same
 * status text. Results drive tvStatusValue and a start button whose animation and enabled state
 * follow the start and timer outcomes.
 */
package com.accenture.bradeza.fragments.carstatus

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accenture.bradeza.R
import com.accenture.bradeza.ui.refresh.RefreshManager
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.hvac.TimerStatus
import com.pelderio.shared.facades.Status
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.android.synthetic.main.ara_car_hvac.*
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.hvac.HvacStartData
import renault.glue.kamareon.models.hvac.HvacStatus
import unnamed.AppDatabases
import unnamed.BaseFragment
import io.reactivex.observables.ConnectableObservable
import unnamed.CarListManager
import unnamed.ErrorPopupHelper
import unnamed.ErrorResource
import dagger.android.support.AndroidSupportInjection
import unnamed.HtmlTextUtils
import unnamed.HvacTimer
import unnamed.HvacViewModel
import unnamed.KamTimeUtils
import unnamed.LogoutHelper
import androidx.lifecycle.Observer
import unnamed.SnackbarHelper
import unnamed.TimeFormatHelper
import unnamed.TimePickerDialogCallback
import unnamed.TimePickerDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import unnamed.getOrKey

@Suppress("MagicNumber")
class HvacFragment : BaseFragment(), RefreshManager.Refreshable<HvacStatus> {

    @Inject
    lateinit var carListCache: CarListManager
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var konfig: Konfig
    @Inject
    lateinit var dbCleaner: AppDatabases

    @field:Named("text")
    @Inject
    lateinit var wording: Map<String, String>
    /**
     * Held weakly so the fragment does not keep the manager alive; it is only read in onDestroy to
     * unregister.
     */
    private var refreshManagerRef: WeakReference<RefreshManager>? = null
    /**
     * One instance serves both the SSL error check in handleHvacStartResource and the popup shown
     * by handleSslError.
     */
    private val sslErrorHelper = ErrorPopupHelper()

    /**
     * Assigned in subscribeViewModels from onActivityCreated, so onResume, refresh and the click
     * listeners must not run before that or the lateinit access throws.
     */
    private lateinit var hvacViewModel: HvacViewModel

    companion object;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ara_car_hvac, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvStatus.text = wording.getOrKey("climate_ze_title")
        tvHvacStart.text = wording.getOrKey("climate_ze_start_cta")
        initListeners()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that wording and the other fields are set before
        // onViewCreated reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // The fragment itself, not viewLifecycleOwner, is the owner, and each resume creates new
        // Observer lambdas. Removing the old ones first keeps each handler from running once per
        // earlier resume.
        hvacViewModel.hvacInstantStartResult.removeObservers(this)
        hvacViewModel.hvacTimer.removeObservers(this)
        hvacViewModel.hvacProgrammedStartResult.removeObservers(this)

        with(carListCache.currentCar) {
            // Returns when there is no car (null?.isElectric != true is true), when the car is not
            // electric, or when the driver is not connected. In those cases the observers stay
            // removed.
            if (this?.isElectric != true || !isDriverConnected) return

            // The timer check is requested before observing. Observe still delivers the latest
            // stored value, so ordering does not lose a result.
            hvacViewModel.checkHvacTimer(vin)

            with(hvacViewModel) {
                hvacInstantStartResult.observe(this@HvacFragment, Observer {
                    handleHvacStartResource(it)
                })
                hvacProgrammedStartResult.observe(this@HvacFragment, Observer {
                    handleHvacProgramStartResource(it)
                })
                hvacTimer.observe(this@HvacFragment, Observer {
                    handleHvacTimer(it)
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshManagerRef?.get()?.unregister(this)
    }

    /**
     * The VIN is passed as is and is null when no car is selected.
     */
    override fun refresh(forceRefresh: Boolean): ConnectableObservable<HvacStatus> {
        return hvacViewModel.getHvacStatusConnectable(carListCache.currentCar?.vin)
    }

    override fun onRegistered(refreshManager: RefreshManager) {
        refreshManagerRef = WeakReference(refreshManager)
    }

    override fun onRefreshStarted() {
        tvStatusValue.text = wording.getOrKey("generic_retrieving_data")
    }

    override fun onRefreshError(throwable: Throwable) {
        tvStatusValue.text = wording.getOrKey("alert_data_not_available")
    }

    private fun initListeners() {
        carHvacLayout.setOnClickListener {
            carListCache.currentCar?.let { car ->
                carHvacLayout.isEnabled = false
                hvacViewModel.postHvacInstantStart(car.vin)
            }
        }
        hvacEditProgram.setOnClickListener {
            launchConfortDialog()
        }
    }

    private fun subscribeViewModels() {
        hvacViewModel = ViewModelProviders.of(this, viewModelFactory).get(HvacViewModel::class.java)

        hvacViewModel.hvacCurrentStatus.observe(viewLifecycleOwner, Observer {
            // A null resource or null status falls through to the empty else branch and leaves the
            // text unchanged.
            when (it?.status) {
                Status.SUCCESS -> {
                    refreshHvacCurrentStatus(it.data)
                }
                Status.ERROR -> {
                    refreshHvacCurrentStatus(null)
                }
                Status.LOADING -> {
                    tvStatusValue.text = wording.getOrKey("generic_retrieving_data")
                }
                else -> {

                }
            }
        })
    }

    private fun refreshHvacCurrentStatus(hvacStatus: HvacStatus?) {
        if (hvacStatus == null) {
            tvStatusValue.text = wording.getOrKey("alert_data_not_available")
            return
        }

        // A missing or empty date means "not programmed". A non-empty date that getHvacStartDate
        // cannot turn into a local string shows "not available" instead.
        val startDateStr = hvacStatus.data?.attributes?.nextHvacStartDate
        if (!startDateStr.isNullOrEmpty()) {
            val localStartDateStr = hvacStatus.getHvacStartDate(requireContext())
            if (localStartDateStr != null) {
                setHvacProgrammedTime(localStartDateStr)
            } else {
                tvStatusValue.text = wording.getOrKey("alert_data_not_available")
            }
        } else {
            tvStatusValue.text = wording.getOrKey("climate_ze_not_programmed")
        }
    }

    private fun setHvacProgrammedTime(startTime: String) {
        // The wording prefix is joined with the formatted resource string. The result is parsed as
        // HTML, so the resource string's markup styles the time.
        val text = "${wording.getOrKey("climate_ze_programmed")} ${String.format(getString(R.string.colorZe_str), startTime)}"
        tvStatusValue.text = HtmlTextUtils.getSpannedFromString(text)
    }

    private fun startHvacAnimation() {
        carHvacLayout.isEnabled = false
        ivHvacStart.playAnimation()
        tvHvacStart.text = wording.getOrKey("climate_ze_running")
    }

    private fun stopHvacAnimation() {
        carHvacLayout.isEnabled = true
        ivHvacStart.cancelAnimation()
        // Resets the animation to its first frame so the button does not freeze mid-animation.
        ivHvacStart.progress = 0f
        tvHvacStart.text = wording.getOrKey("climate_ze_start_cta")
    }

    private fun handleHvacTimer(hvacTimer: HvacTimer?) {
        if (hvacTimer == null) return

        with(carListCache.currentCar ?: return) {
            // Timer events for another VIN are dropped; TextUtils.equals also treats two nulls as
            // equal.
            if (!TextUtils.equals(vin, hvacTimer.vin)) return

            when (hvacTimer.timerStatus) {
                TimerStatus.STOPPED -> {
                    // Without a root view it returns before stopHvacAnimation, so the button stays
                    // disabled.
                    val rootView = view ?: return
                    SnackbarHelper.showSnackbar(rootView, wording.getOrKey("climate_end_timer"), R.color.colorSuccess)
                    stopHvacAnimation()
                }
                TimerStatus.ONGOING -> startHvacAnimation()
                TimerStatus.EMPTY -> stopHvacAnimation()
            }
        }
    }

    private fun handleHvacStartResource(it: ErrorResource<Kamereon2Resource<HvacStartData>>?) {
        if (it == null) return

        when (it.status) {
            Status.SUCCESS -> startHvacAnimation()
            else -> {
                // An SSL failure is detected from the throwable's message and leads to logout
                // instead of the normal error display.
                if (sslErrorHelper.isErrorSsl(it.throwable?.localizedMessage)) {
                    handleSslError()
                } else {
                    // If the view is already gone it returns early and skips stopHvacAnimation.
                    view?.let { view ->
                        it.errorHandler.displayError(requireActivity(), view, wording)
                    } ?: return

                    stopHvacAnimation()
                }
            }
        }
    }

    private fun handleHvacProgramStartResource(it: ErrorResource<Kamereon2Resource<HvacStartData>>?) {
        if (it == null) return
        when (it.status) {
            Status.SUCCESS -> {
            }
            else -> {
                // Replaces the time that startEditProgramHvac displayed before the request, so a
                // failed schedule reads as "not programmed".
                tvStatusValue.text = wording.getOrKey("climate_ze_not_programmed")
                view?.let { view ->
                    it.errorHandler.displayError(requireActivity(), view, wording)
                } ?: return
            }
        }
    }

    private fun launchConfortDialog() {
        val dialog = TimePickerDialogFragment.newInstance()
        // The callback captures dialog so both cancel and success dismiss it before acting.
        dialog.timePickerDialogInterface = object : TimePickerDialogCallback {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onSuccess(hour: Int, minute: Int) {
                dialog.dismiss()
                startEditProgramHvac(hour, minute)
            }

            override fun onInfo() {
                // Let it empty
            }

        }
        dialog.show(requireFragmentManager(), "CONFORT_DIALOG")
    }

    private fun startEditProgramHvac(hour: Int, minute: Int) {
        with(carListCache.currentCar) {
            if (this == null) return

            val is24 = DateFormat.is24HourFormat(this@HvacFragment.context)
            // The chosen time is shown before the request completes. For example, hour 7 and
            // minute 5 become "0705", which is parsed with "HHmm" and reformatted according to the
            // device's 12- or 24-hour setting.
            setHvacProgrammedTime(TimeFormatHelper.getUserFormatTime(is24, String.format("%02d%02d", hour, minute), "HHmm"))

            // The date is formatted in UTC with a literal 'Z' suffix from the hour and minute
            // alone; how KamTimeUtils picks the day is not visible here.
            val formattedDate = KamTimeUtils.formatDate(hour, minute, "yyyy-MM-dd'T'HH:mm:ss'Z'", KamTimeUtils.TZ_UTC)
            hvacViewModel.postProgrammedHvacStart(vin, formattedDate)
        }
    }

    /**
     * Dismissing the certificate popup logs the user out and finishes the activity, using konfig
     * and dbCleaner.
     */
    fun handleSslError() {
        sslErrorHelper.popupError(
                requireActivity(),
                wording.getOrKey("security_alert_title"),
                wording.getOrKey("certificate_error"),
                onDismiss = {
                    LogoutHelper.logoutAndFinish(konfig, dbCleaner, requireActivity())
                }
        )
    }

}

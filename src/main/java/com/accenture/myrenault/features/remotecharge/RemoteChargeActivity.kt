/*
 * Shows a car's weekly charge schedule and charge mode, and sends edits through
 * RemoteChargeViewModel. onCreate reads the schedule and mode from intent extras, converts the
 * calendar from server to local time, fills the shared items list and binds it to the recycler
 * view. Tapping a row opens ChargeScheduleDialog; a confirmed edit marks the schedule changed and
 * rebuilds the list, which enables the save button unless the mode is "always_charging". Saving
 * converts the calendar to server time before posting, and two LiveData observers dismiss the
 * loading dialog and update the screen from the results. Leaving with unsaved edits shows a dialog
 * whose save and quit callbacks route back here.
 */
package com.accenture.myrenault.features.remotecharge

import android.os.Bundle
import android.text.TextUtils
import android.widget.CompoundButton

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.accenture.myrenault.R
import com.accenture.myrenault.features.remotecharge.view.ChargeModeView
import com.accenture.bradeza.ui.MyrRoundedButton
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.shared.facades.Status

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_remote.*

import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.battery.ChargeModeAction
import renault.glue.kamareon.models.battery.ChargeSchedule

import dagger.android.AndroidInjector
import unnamed.AppDatabases
import unnamed.Analytics
import unnamed.BaseActivity2
import unnamed.ChargeScheduleAdapter
import unnamed.ChargeScheduleDialog
import unnamed.ChargeScheduleItem
import unnamed.ChargeScheduleItems
import androidx.databinding.DataBindingUtil
import unnamed.DateUtils
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.fragment.app.FragmentTransaction
import unnamed.FunctionChangeObserverAlt
import dagger.android.support.HasSupportFragmentInjector
import dagger.android.AndroidInjection
import unnamed.LogoutHelper
import unnamed.LoadingDialogFragment
import unnamed.ListItem
import unnamed.PreferenceStore
import unnamed.RemoteChargeBindingBase
import unnamed.RemoteChargeViewModel
import unnamed.SnackbarUtils
import unnamed.SslErrorHelper
import unnamed.ToolbarHelper
import unnamed.UiResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import unnamed.WordingUtils

class RemoteChargeActivity : BaseActivity2(), ChargeScheduleDialog.Callback, ListItem.Callback, HasSupportFragmentInjector {
    companion object {
        val activity = RemoteChargeActivity
        /**
         * Order of the list rows by day number, Monday (2) through Saturday (7), then Sunday (1);
         * refreshList walks it so rows run Monday to Sunday.
         */
        val weekDays = listOf(2,3,4,5,6,7,1)
    }
    enum class MyDayOfWeek(val day: Int , val index: Int) {
        MONDAY(2,2),
        TUESDAY(3,3),
        WEDNESDAY(4,4),
        THURSDAY(5,5),
        FRIDAY(6,6),
        SATURDAY(7,7),
        SUNDAY(1,1);

        companion object {
            /**
             * Maps index to day; fromInt returns 0 for any number outside 1..7, so fromInt(8)
             * gives 0.
             */
            private val intToEnum = values().map { it.index to it.day }.toMap()
            @JvmStatic
            fun fromInt(myindex: Int): Int = intToEnum[myindex] ?: 0
       }
    }
    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var renaultSecurity: SslErrorHelper
    @Inject lateinit var konfig: Konfig
    @Inject lateinit var dbCleaner: AppDatabases
    @Inject lateinit var prefs: PreferenceStore
    @Inject lateinit var wording: Map<String, String>
    private lateinit var remoteChargeViewModel: RemoteChargeViewModel
    private var chargeDialog: LoadingDialogFragment? = null
    private var chargeSchedule: ChargeSchedule? = null
    /**
     * Shared with the adapter; refreshList clears and refills this same list rather than replacing
     * the list object the adapter holds.
     */
    private val items: MutableList<ChargeScheduleItem> = arrayListOf()
    /**
     * True while edits await saving; it drives the back-press guard and the save button.
     */
    private var bScheduleChanged = false
    private var scheduleDisabled = false

    /**
     * Keeps the save button in step with both flags: with value true but scheduleDisabled true,
     * the button stays disabled.
     */
    private fun setBScheduleChanged(value: Boolean) {
        bScheduleChanged = value
        charge_schedule_save_cta.isEnabled = value && !scheduleDisabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so fields such as wording are set before anything
        // below reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<RemoteChargeBindingBase>(this, R.layout.activity_remote)
        binding.activity = this
        ToolbarHelper.setStandardToolbar(this, binding.toolbar, WordingUtils.getOrKey(wording, "charge_car_page_title"))
        chargeSchedule = intent.getParcelableExtra<ChargeSchedule>("chargeschedulekey")
        // Converted to local time for display; onSaveChargeSchedule converts it back to server
        // time before posting.
        chargeSchedule?.calendar?.setChargeCalendarTimeZone(DateUtils.serverTimeZone, DateUtils.localTimeZone)
        initRecyclerView()
        refreshList()
        // A missing extra falls back to "always_charging", which disables the schedule list.
        var chargeMode = intent.getStringExtra("chargemodekey") ?: "always_charging"
        charge_mode_view.update(wording, chargeMode)
        charge_mode_view.modeSwitch.setOnCheckedChangeListener(modeSwitchListener)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        charge_schedule_save_cta.setOnClickListener { onSaveChargeSchedule() }
        remoteChargeViewModel = ViewModelProviders.of(this, viewModelFactory).get(RemoteChargeViewModel::class.java)
        remoteChargeViewModel.result.observe(this, FunctionChangeObserverAlt(::onModeChangeResult))
        remoteChargeViewModel.resultPostChargeSchedule.observe(this, FunctionChangeObserverAlt(::onScheduleChangeResult))
        // Sets the list opacity, save button and adapter mode from the initial charge mode.
        updateUIstate(chargeMode)
        Analytics.screenView(this, "Charge planner".toLowerCase(), "Charge planner".toLowerCase())
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onBackPressed() {
        // Only leaves at once when nothing is unsaved; otherwise the unsaved-changes dialog
        // decides.
        if(!bScheduleChanged) {
            super.onBackPressed()
            return
        }
        onShowUnsavedDialog()
    }
    private fun updateUIstate(mode :String){
        // Only the exact string "always_charging" disables; any other mode, such as
        // "schedule_mode", enables the schedule.
        var isDisabled = android.text.TextUtils.equals(mode,"always_charging")
        scheduleDisabled = isDisabled
        // A disabled schedule is dimmed to 0.38 opacity.
        rcvSchedules.alpha = if(isDisabled) 0.38f else 1.0f
        charge_schedule_save_cta.isEnabled = !isDisabled  && bScheduleChanged
        (rcvSchedules.adapter as ChargeScheduleAdapter?)?.setChargeMode(mode)
    }
    private val modeSwitchListener = object: CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(switjetchView: CompoundButton?, isChecked: Boolean) {
            val chargeMode = if (isChecked) "schedule_mode" else "always_charging"
            if (isChecked) {
                application?.let { app ->
                    Analytics.trackEvent(app,
                            "Charge planner",
                            "Activate")
                }
            }
            // The mode is posted only when the switch is enabled, while the Activate event above
            // is sent on any switch-on.
            if (switjetchView != null && switjetchView.isEnabled) {
                onModeChanged(chargeMode)
            }
        }
    }

    private fun refreshList() {
        // Rebuilt from chargeSchedule; if it is null the list ends empty, and a day for which
        // toItem returns null gets no row.
        items.clear()
        weekDays.forEach { weekday ->
            chargeSchedule?.let { schedule -> ChargeScheduleItems.toItem(schedule, weekday, wording)?.let { items.add(it) } }
        }
        rcvSchedules.adapter?.notifyDataSetChanged()
    }
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        rcvSchedules.layoutManager = layoutManager
        rcvSchedules.addItemDecoration(DividerItemDecoration(rcvSchedules.context, layoutManager.orientation))
        val adapter = ChargeScheduleAdapter(items)
        adapter.setClickListener(object : ChargeScheduleAdapter.ClickListener {
            override fun onChargeItemClickListener(position: Int) {
                chargeSchedule?.calendar?.let {
                    // list rows start on Monday (2); the row after Saturday (7) is Sunday (1)
                    val idx = if ((position + 2) == 8) 1 else (position + 2)
                    // The dialog reports an edit back through the callback methods at the end of
                    // this class.
                    ChargeScheduleDialog.newInstance(chargeSchedule?.calendar, idx).show(supportFragmentManager, "dialog")
                }
            }
        })
        // Bind adapter to recyclerview
        rcvSchedules.adapter = adapter
    }
    /**
     * An ERROR status shows the error and reverts the switch through cancel; any other status
     * still counts as failure when the view model's isErrorReport is set, showing the result
     * message or the "banner_title_oups" wording.
     */
    private fun onModeChangeResult(restult: UiResource<Kamereon2Resource<ChargeModeAction>>) {
        dismissDialog()
        when (restult.status) {
        Status.ERROR -> {
            restult.errorHandler.displayError(this, root_view, wording)
            charge_mode_view.cancel()
        }
        else -> {
            if(remoteChargeViewModel.isErrorReport) {
                SnackbarUtils.show(charge_mode_view, if(TextUtils.isEmpty(restult.message)) WordingUtils.getOrKey(wording, "banner_title_oups") else restult.message, R.color.colorError)
                charge_mode_view.cancel()
            } else {
                // The action returned by the server, not the requested mode, drives updateUIstate;
                // if it is absent the UI state stays as it was.
                restult?.data?.attributes?.action?.let {  updateUIstate(it)  }
                SnackbarUtils.show(rcvSchedules, WordingUtils.getOrKey(wording, "charge_schedule_edit_success_banner"), R.color.colorSuccess)
            }
        }
        }
    }

    private fun onScheduleChangeResult(restult: UiResource<Kamereon2Resource<ChargeSchedule>>) {
        dismissDialog()
        when (restult.status) {
            Status.SUCCESS ->  {
                // The calendar was converted to server time before posting, so it is converted
                // back to local time and the rows rebuilt.
                restult?.data?.attributes?.let { it ->
                    chargeSchedule?.calendar?.setChargeCalendarTimeZone(DateUtils.serverTimeZone,DateUtils.localTimeZone)
                    refreshList()
                }
                SnackbarUtils.show(rcvSchedules, if(TextUtils.isEmpty(restult.message)) WordingUtils.getOrKey(wording, "charge_schedule_edit_success_banner") else restult.message, R.color.colorSuccess)
            }
            else               -> {
                // The calendar goes back to local time and the edits stay unsaved.
                chargeSchedule?.calendar?.setChargeCalendarTimeZone(DateUtils.serverTimeZone, DateUtils.localTimeZone)
                // Marking it changed again re-enables save and keeps the back-press warning.
                setBScheduleChanged(true)
                // Decides from the throwable's localized message whether the failure is an SSL
                // error, which leads to the logout popup.
                if(renaultSecurity.isErrorSsl(restult.throwable?.localizedMessage)) {
                    handleSslError()
                } else {
                    restult.errorHandler.displayError(this, root_view, wording)
                }
            }
        }
    }

    /**
     * Shows a non-cancelable loading dialog and posts the mode for the current car; without a VIN
     * nothing is posted and the dialog is dismissed at once.
     */
    fun onModeChanged(chargeMode: String) {
        chargeDialog = LoadingDialogFragment.newNonCancelable()
        chargeDialog?.show(supportFragmentManager, null)
        var vin = prefs.getCurrentCarVin()
        vin?.let {
            remoteChargeViewModel.postChargeMode(vin,chargeMode)
        }
        if (vin == null) dismissDialog()
    }

    fun handleSslError() {
        val title = WordingUtils.getOrKey(wording,"security_alert_title")
        val message = WordingUtils.getOrKey(wording,"certificate_error")
        // Cancelling the security popup logs out and finishes this activity.
        val onCancelChoice = { LogoutHelper.logoutAndFinish(konfig, dbCleaner, this@RemoteChargeActivity) }
        renaultSecurity.popupError(this, title, message, onCancelChoice)
    }

    fun onSaveChargeSchedule() {
        // Does nothing when there are no unsaved edits.
        if(bScheduleChanged) {
            Analytics.screenView(this, "Charge planner", "Save")
            chargeDialog = LoadingDialogFragment.newNonCancelable()
            chargeDialog?.show(supportFragmentManager, null)
            prefs.getCurrentCarVin()?.let { vin ->
                chargeSchedule?.calendar?.let {
                    // Converts the calendar in place to server time; onScheduleChangeResult
                    // converts it back on both success and failure.
                    it.setChargeCalendarTimeZone(DateUtils.localTimeZone, DateUtils.serverTimeZone)
                    remoteChargeViewModel.postChargeSchedule(vin, it)
                    // Cleared before the result arrives; the failure path sets it back to true.
                    setBScheduleChanged(false)
                }
            }
            // When the VIN or calendar is missing nothing was posted, so no observer will dismiss
            // the loading dialog and it is dismissed here.
            if (prefs.getCurrentCarVin() == null || chargeSchedule?.calendar == null) dismissDialog()
        }
    }
    private fun onShowUnsavedDialog() {
        // Removing any earlier dialog with the same tag in the same transaction keeps a single
        // unsaved-changes dialog on screen.
        val prev: Fragment? = supportFragmentManager.findFragmentByTag("UnSavedScheduleDialog")
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        prev?.let { ft.remove(it) }
        ft.addToBackStack(null)
        ListItem.newInstance().show(ft, "UnSavedScheduleDialog")
    }

    /**
     * The activity stays open after saving from the dialog; the result arrives through the
     * schedule observer.
     */
    override fun onDialogSave() {
        onSaveChargeSchedule()
    }
    override fun onDialogQuit() {
        // Quitting discards unsaved edits and closes any loading dialog first.
        chargeDialog?.dismiss()
        finish()
    }
    private fun dismissDialog() {
        chargeDialog?.dismiss()
    }

    /**
     * After an edit is confirmed, the schedule counts as unsaved and the rows are rebuilt from the
     * edited calendar.
     */
    override fun onSuccess() {
        setBScheduleChanged(true)
        refreshList()
    }

    override fun onCancel() {
        // A cancelled edit leaves the unsaved state as it was.
    }
}

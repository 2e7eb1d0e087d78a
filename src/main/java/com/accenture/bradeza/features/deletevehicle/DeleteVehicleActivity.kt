/*
 * Deletes one vehicle, identified by the "vin" intent extra, after the user picks a deletion
 * reason from a spinner. On creation it loads the car through the view model and binds its
 * details, and only then fetches the deletion reasons. Each network step first passes through
 * checkConnectivityThen. A non-cancelable loader covers the car and reason loading and the delete
 * call, and every error path dismisses it. The field selectedReason is written by the spinner
 * listener or by the empty-list fallback and read when the confirm row is clicked. A successful
 * delete returns RESULT_OK, while a certificate error shows a popup whose action logs the user
 * out.
 */
package com.accenture.bradeza.features.deletevehicle

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.accenture.bradeza.R
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_delete_vehicle.*

import unnamed.ActivityUtils
import unnamed.AppDatabases
import unnamed.AppPreferences
import unnamed.BaseActivity
import unnamed.CarListManager
import unnamed.CarViewModel
import unnamed.DeletionReasonList
import unnamed.ErrorPopupHelper
import unnamed.LoadingDialogFragment
import unnamed.LogoutHelper
import unnamed.Resource2
import unnamed.SelectedReason
import unnamed.SnackbarUtils
import unnamed.ToolbarHelper
import unnamed.VehicleInfoBinding
import unnamed.WordingUtils
import unnamed.isConnectivityActive
import unnamed.trackEvent

class DeleteVehicleActivity : BaseActivity() {

    private lateinit var viewModel: CarViewModel
    private var loader: LoadingDialogFragment? = null

    @Inject
    lateinit var prefs: AppPreferences
    @Inject
    lateinit var carListCache: CarListManager

    private var selectedReason: SelectedReason? = null
    lateinit var binding: VehicleInfoBinding

    @Inject
    lateinit var konfig: Konfig

    @Inject
    lateinit var appCleaner: AppDatabases

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var wording: Map<String, String>

    private val errorHandler: ErrorPopupHelper = ErrorPopupHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Setup and FLAG_SECURE run before super.onCreate. FLAG_SECURE keeps the window out of
        // screenshots and non-secure displays.
        ActivityUtils.setupActivity(this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
        // viewModelFactory is a lateinit injected field, so it must be filled before this line or
        // the access throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CarViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delete_vehicle)

        setToolbar()

        // Without a "vin" extra no car or reasons are loaded, so the spinner gets no adapter and
        // selectedReason stays null until delete.
        intent.getStringExtra("vin")?.let { vin ->
            checkConnectivityThen { this.loadCar(vin) }
        }
        setTextViews()
        setButtons()
    }

    private fun setToolbar() {
        val toolbar = binding.toolbar
        ToolbarHelper.setStandardToolbar(this, toolbar, wording["vehicle_suppression_title"] ?: "")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun setTextViews() {
        binding.titleText.text = wording["vehicle_suppression_ask_reason"] ?: ""
        binding.subtitleText.text = wording["vehicle_suppression_confirm_deletion"] ?: ""
    }

    /**
     * The reason is read when the click happens, not when the listener is created, so it reflects
     * the latest spinner pick.
     */
    private inner class DeleteClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            checkConnectivityThen { deleteVehicle(selectedReason) }
        }
    }


    private fun setButtons() {
        binding.statusText.text = wording["vehicle_suppression_cancel"] ?: ""
        binding.firstRow.setOnClickListener{ finish() }
        binding.valueText.text = wording["vehicle_suppression_valid"] ?: ""
        binding.secondRow.setOnClickListener(DeleteClickListener())
        // applyStyle touches synthetic views from the layout, so it must run after setContentView.
        applyStyle(carListCache.isElectric())
    }

    /**
     * Electric cars get colorZe and the blue yes/no icons, and every other car keeps the default
     * colour and icons.
     */
    private fun applyStyle(isElectric: Boolean) {
        var color = R.color.colorRenault
        var imgYes = R.drawable.ic_btn_yes
        var imgNo = R.drawable.ic_btn_no

        if (isElectric) {
            color = R.color.colorZe
            imgYes = R.drawable.ic_btn_yes_blue
            imgNo = R.drawable.ic_btn_no_blue
        }

        delete_car_btn_no_lbl.setTextColor(ContextCompat.getColor(this, color))

        delete_car_btn_yes_lbl.setTextColor(ContextCompat.getColor(this, color))

        imv_btn_yes.setImageDrawable(ResourcesCompat.getDrawable(this@DeleteVehicleActivity.resources, imgYes, null))

        imv_btn_no.setImageDrawable(ResourcesCompat.getDrawable(this@DeleteVehicleActivity.resources, imgNo, null))
    }

    private fun setReasonsDropdown(reasons: DeletionReasonList?) {
        reasons?.let {
            val reasonLabels = getReasonLbl(it)
            // The prompt takes index 0, so spinner position p matches label p. For reasons with
            // priorities 2 and 1 the list becomes [prompt, label of priority 1, label of priority
            // 2].
            reasonLabels.add(0, wording["vehicle_suppression_select_reason"] ?: "")
            val reasonsAdapter = ArrayAdapter(this, R.layout.spinner_cancel_reasons, reasonLabels)
            reasonsAdapter.setDropDownViewResource(R.layout.spinner_cancel_reasons_list)

            // A size of 1 means only the prompt was added, so there are no real reasons to choose.
            if (reasonLabels.isEmpty() || reasonLabels.size == 1) {
                // disable the list and show a message
                handleReasonsDropdownEmptiness()
            } else {
                // Set the adapter
                binding.spinner.apply {
                    adapter = reasonsAdapter
                    // The old listener is cleared before resetting to the prompt, and
                    // fillReasonsDropdown then attaches a fresh one bound to this list.
                    this.onItemSelectedListener = null
                    this.setSelection(0)
                    this.prompt = wording["vehicle_suppression_select_reason"] ?: ""
                }


                // Add event listener on a row selection
                fillReasonsDropdown(reasonLabels, it)
            }
        }
    }

    private fun getReasonLbl(reasons: DeletionReasonList): MutableList<String> {
        // Sorts ascending by displayPriority and keeps only the display text, so later lookups
        // must match reasons by their label.
        return reasons.values.sortedWith(compareBy { it.displayPriority }).map { it.displayValue }.toMutableList()
    }

    private fun fillReasonsDropdown(reasonLabels: List<String>, reasons: DeletionReasonList) {
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the prompt row and maps to an empty reason. Other positions are
                // resolved back to the full reason by label.
                selectedReason =
                    if (position > 0) getSelectedReasonAsFullObj(reasonLabels[position], reasons) else SelectedReason("", "")
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                selectedReason = SelectedReason("", "")
            }
        }
    }

    /**
     * Used both when no reasons exist and when loading them fails. Setting an empty reason still
     * lets the delete request be sent with blank codes.
     */
    private fun handleReasonsDropdownEmptiness() {
        displayErrBanner(wording["vehicle_suppression_retrieve_reasons_failed"] ?: "")
        binding.spinner.apply {
            isEnabled = false
            isClickable = false
        }
        selectedReason = SelectedReason("", "")
    }

    /**
     * Every resume, including the first, puts the spinner back on the prompt row.
     */
    override fun onResume() {
        super.onResume()
        binding.spinner.apply {
            // The listener is detached during this reset to the prompt and attached again
            // afterwards so later picks still update selectedReason.
            val listener = onItemSelectedListener
            onItemSelectedListener = null
            setSelection(0)
            onItemSelectedListener = listener
        }
    }

    /**
     * The loader is dismissed before the banner so that each error path also ends the loading
     * state.
     */
    private fun displayErrBanner(msg: String) {
        removeLoader()
        SnackbarUtils.showError(binding.root, msg,
            R.color.colorError)
    }

    /**
     * Each call creates a new dialog and replaces the reference, so removeLoader only dismisses
     * the most recently shown one.
     */
    private fun displayLoader() {
        loader = LoadingDialogFragment.newNonCancelable()
        loader!!.show(supportFragmentManager, null)
    }

    private fun removeLoader() = loader?.dismiss()

    companion object {}

    /**
     * The loader shown here stays up through the reasons request. It is dismissed by that
     * observer, or by the error banner if the car fails.
     */
    private fun loadCar(vin: String) {
        displayLoader()
        viewModel.getCar(vin).observe(this, Observer { res ->
            (res as? Resource<Car>)?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        it.data?.let {
                            binding.vehicleInfo = it.toBoundView()
                        }
                        // Reasons are requested only after the car loaded successfully, and
                        // connectivity is checked again first.
                        checkConnectivityThen(::loadCancellationReasons)
                    }
                    Status.ERROR -> displayErrBanner("Error during " + Car::class.java.simpleName + " loading.")
                    Status.LOADING -> "${it.status.name} for loadCar()"
                }
            } ?: run { displayErrBanner("Error during " + Car::class.java.simpleName + " loading.") }
        })
    }

    private fun loadCancellationReasons() {
        // The loader is dismissed on every emission, LOADING included, before the status is
        // inspected.
        viewModel.getCancellationReasons().observe(this, Observer { res ->
            removeLoader()
            (res as? Resource<DeletionReasonList>)?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        setReasonsDropdown(it.data)
                    }
                    Status.ERROR -> {
                        it.throwable?.localizedMessage?.let {
                            // SSL detection relies on the throwable's localized message. A
                            // throwable without a message, and any non-SSL error, fall back to the
                            // empty-list handling.
                            if (errorHandler.isErrorSsl(it)) {
                                handleErrorSsl()
                            } else
                                handleReasonsDropdownEmptiness()
                        } ?: handleReasonsDropdownEmptiness()
                    }
                    Status.LOADING -> "${it.status.name} for loadCancellationReasons()"
                }
            } ?: handleReasonsDropdownEmptiness()
        })
    }

    private fun handleErrorSsl() {
        // Missing wording keys fall back to the key itself. The popup's action logs out using
        // konfig and appCleaner and finishes this screen.
        errorHandler.popupError(
            this@DeleteVehicleActivity,
            WordingUtils.getOrKey(wording, "security_alert_title"),
            WordingUtils.getOrKey(wording, "certificate_error")
        ) { LogoutHelper.logoutAndFinish(konfig, appCleaner, this) }
    }

    private fun getSelectedReasonAsFullObj(selectedReason: String, reasons: DeletionReasonList): SelectedReason {
        // single() needs exactly one reason with this label, so a missing label or two reasons
        // sharing one label would throw.
        return reasons.values.filter { it.displayValue == selectedReason }.map { SelectedReason(it.valueCode, it.displayValue) }.single()
    }

    private fun deleteVehicle(reasonParam: SelectedReason?) {
        trackEvent("Car data", "Delete a car validated")
        // A null reason is replaced by an empty one. Inside this block "this" is the reason, which
        // is why the observer owner is written as this@DeleteVehicleActivity.
        with(reasonParam ?: SelectedReason("", "")){
            val vin = intent.getStringExtra("vin")
            val accountId = intent.getStringExtra("accountId")
            displayLoader()
            viewModel.delete(accountId, vin, this).observe(this@DeleteVehicleActivity,
                Observer { res ->
                    (res as? Resource2<*>)?.let {
                        when (it.status) {
                            Status.SUCCESS ->
                                // success feedback => remove loader, set result OK then finish
                                handleDeleteSucceed()
                            Status.ERROR -> {
                                // error feedback => SSL popup, or remove loader then display error snackbar
                                it.error?.let {
                                    // Only the error type "SSL_CERTIFICATE_ERROR" triggers the
                                    // logout popup. Any other error, a missing error object or an
                                    // unexpected emission type shows the delete failure banner.
                                    if (it.type == "SSL_CERTIFICATE_ERROR") handleErrorSsl()
                                    else handleDeleteFailed(vin)
                                } ?: handleDeleteFailed(vin)
                            }
                            Status.LOADING -> { }
                        }
                    } ?: handleDeleteFailed(vin)
                }
            )
        }
    }

    private fun handleDeleteFailed(vin: String) {
        removeLoader()
        "Delete car ($vin) failed"
        displayErrBanner(wording["vehicle_suppression_error_popup_title"] ?: "")
    }

    private fun handleDeleteSucceed() {
        removeLoader()
        // RESULT_OK tells the calling screen that the vehicle was deleted before this one closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The action's return type is Any so that methods returning Unit, such as loadCar, can be
     * passed in directly. When offline the action is skipped and the generic no-data banner is
     * shown instead.
     */
    private fun checkConnectivityThen(action: () -> Any) {
        if (isConnectivityActive(this))
            action()
        else
            displayErrBanner(wording["generic_nodata"] ?: "")
    }
}

/*
 * Shows a car's total or annual mileage and lets the user change it. The current vehicle, observed
 * from CarSelectionViewModel, fills the value text and gives its VIN to StaticMileageViewModel.
 * Tapping the row opens EditMileageDialog, and non-empty input is parsed and shown in a
 * confirmation dialog. Its confirm and cancel listeners call back into setMileage or
 * showEditMileageDialog. setMileage shows a progress dialog and observes the patch result, which
 * updates the text and shows a snackbar. showAnnualMileage is read from XML in onInflate and then
 * picks the Car field and wording keys everywhere.
 */
package com.accenture.bradeza.features.carmileage

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.accenture.bradeza.CustomApplication
import com.accenture.bradeza.R
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import javax.inject.Inject
import unnamed.AppDatabases
import unnamed.BaseFragment
import unnamed.CarSelectionViewModel
import unnamed.DialogUtils
import unnamed.EditMileageDialog
import dagger.android.support.AndroidSupportInjection
import unnamed.LoadingDialog
import unnamed.StaticMileageViewModel
import unnamed.SnackbarUtils
import unnamed.SslErrorHandler
import unnamed.SslErrorHelper
import unnamed.getOrKey
import unnamed.getProviderResource
import unnamed.trackEvent

class StaticMileageFragment : BaseFragment(), SslErrorHandler {

    private lateinit var viewModel: StaticMileageViewModel
    private lateinit var carSelectionViewModel: CarSelectionViewModel

    @Inject
    override lateinit var renaultSecurity: SslErrorHelper

    @Inject
    override lateinit var konfig: Konfig

    @Inject
    override lateinit var appCleaner: AppDatabases

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays false when the fragment is not inflated from a layout tag, since onInflate is then not
     * called.
     */
    private var showAnnualMileage = false

    /**
     * Forwards to the SslErrorHandler default; handleMileageResponse calls it for errors that
     * carry a throwable.
     */
    override fun handleSslError(activity: Activity, errorMessage: String?) {
        super<SslErrorHandler>.handleSslError(activity, errorMessage)
    }

    @Inject
    override lateinit var wording: Map<String, String>

    /**
     * Null until onActivityCreated; every use goes through ?., so earlier show or dismiss calls do
     * nothing.
     */
    private var progressDialog: LoadingDialog? = null
    private val dialogBuilder = DialogUtils()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set by the time onCreate
        // builds the provider.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = getProviderResource(viewModelFactory).provider

        viewModel = provider.get(StaticMileageViewModel::class.java)
        carSelectionViewModel = provider.get(CarSelectionViewModel::class.java)
        // Tied to the fragment lifecycle, so values arrive only once it is started, after
        // onViewCreated, when requireView in handleCarResource can find the view.
        carSelectionViewModel.currentVehicle.observe(this, Observer { handleCarResource(it) })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressDialog = LoadingDialog.newInstance(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.static_mileage_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWording()
        handleMileageButton()
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // If the fragment has no activity yet, typedArray is null and the flag keeps false; index
        // 0 is the first attribute of the StaticMileage styleable.
        val typedArray: TypedArray? = activity?.obtainStyledAttributes(attrs, R.styleable.StaticMileage)
        showAnnualMileage = typedArray?.getBoolean(0, false) ?: false
        typedArray?.recycle()
    }

    private fun setWording() {
        if (showAnnualMileage) {
            requireView().findViewById<TextView>(R.id.tv_status_static_mileage).text = wording.getOrKey("mileage_annual_distance")
        } else {
            requireView().findViewById<TextView>(R.id.tv_status_static_mileage).text = wording.getOrKey("carpage_mileage")
        }
    }
    private fun handleMileageButton() {
        requireView().findViewById<LinearLayout>(R.id.car_status_mileage).apply {
            setOnClickListener {
                CustomApplication.getInstance().trackEvent("Car data", "Edit Mileage")
                showEditMileageDialog()
            }
        }
    }

    /**
     * Internal so EditMileageListener can reopen this dialog from its cancel button.
     */
    internal fun showEditMileageDialog() {
        val dialog: EditMileageDialog = EditMileageDialog.newInstance(showAnnualMileage)
        dialog.setMileageDialogListener(object : EditMileageDialog.MileageDialogListener {
            override fun onSuccess(newMileageInput: String?) {
                val mileageAsLong = parseMileageValue(newMileageInput)
                // Empty or null input shows no confirmation. Non-numeric text still does: "12a"
                // parses to 0 and the dialog offers 0.
                if (!TextUtils.isEmpty(newMileageInput)) {
                    showConfirmMileageEditionDialog(mileageAsLong)
                }
            }
        })

        dialog.show(childFragmentManager, "mileage")
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range text. For example, "45000" gives
     * 45000, "4.5" gives 0 and "-5" gives -5.
     */
    private fun parseMileageValue(mileage: String?): Long {
        var mileageVal: Long = 0

        if (!mileage.isNullOrEmpty()) {
            try {
                mileageVal = mileage.toLong()
            } catch (ignored: NumberFormatException) {
            }
        }

        return mileageVal
    }

    private fun showConfirmMileageEditionDialog(newMileage: Long) {
        // When the fragment is detached, context is null and no dialog is built.
        context?.let {
            val dialog: AlertDialog = dialogBuilder.buildDialog(it, R.layout.dialog_edit_mileage_validation, wording.getOrKey("edit_mileage_validation_title"), wording.getOrKey("edit_mileage_validation_confirm"),
                    wording.getOrKey("edit_mileage_validation_cancel"), false)

            dialog.findViewById<TextView>(R.id.dialog_edit_mileage_validation_message)?.apply {
                text = wording["edit_mileage_validation_message"]
            }

            // Inside let, `it` is the context and `this` is still the fragment, which both
            // listeners call back into.
            val confirmListener = ConfirmMileageListener(dialog, this, newMileage)
            val cancelListener = EditMileageListener(dialog, this, newMileage)

            dialogBuilder.setYesNoDialog(dialog, null, null, confirmListener, cancelListener)
        }
    }

    internal fun setMileage(newMileage: Long) {
        // Reached only from ConfirmMileageListener after its connectivity check; showAnnualMileage
        // tells the view model which value to patch.
        progressDialog?.show()
        // Each call adds a new observer tied to the fragment's lifecycle. The progress dialog
        // shown here is dismissed when the response is handled.
        viewModel.patchMileage(newMileage, showAnnualMileage).observe(this, Observer {
            handleMileageResponse(it)
        })
    }

    private fun handleCarResource(requestResult: Resource<Car>?) {
        var mileage: String? = null

        // Only SUCCESS with data sets mileage; LOADING, ERROR and a null resource leave it null
        // and fall through to the no-value text.
        when (requestResult?.status) {
            Status.SUCCESS -> {
                requestResult?.data?.let {
                    mileage = if (showAnnualMileage) it.annualMileage else it.mileage
                    // The VIN is stored in the view model each time a vehicle loads, before any
                    // edit can be confirmed.
                    viewModel.setVin(it.vin)
                }
            }
            Status.LOADING, Status.ERROR, null -> {
            }
        }

        // Both a null and an empty mileage show the no-value wording; "45000" is shown as "45000
        // km".
        mileage?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_status_static_mileage_value).text = "$it km"
            } else {
                requireView().findViewById<TextView>(R.id.tv_status_static_mileage_value).text = wording.getOrKey("carpage_mileage_no_value")
            }
        } ?: run {
            requireView().findViewById<TextView>(R.id.tv_status_static_mileage_value).text = wording.getOrKey("carpage_mileage_no_value")
        }
    }

    private fun handleMileageResponse(requestResult: Resource<Car>?) {
        // LOADING leaves the progress dialog up. Every other branch hides it, either through
        // showSnackBar or through the explicit hideProgressDialog.
        when (requestResult?.status) {
            Status.SUCCESS -> {
                val mileage = if (showAnnualMileage) {
                    requestResult?.data?.annualMileage
                } else {
                    requestResult?.data?.mileage
                }

                // A success whose car lacks the chosen mileage field is reported with the error
                // snackbar.
                if (mileage != null) {
                    requireView().findViewById<TextView>(R.id.tv_status_static_mileage_value).text = "$mileage km"
                    showSnackBar("update_car_banner_success_subtitle", false)
                } else {
                    showSnackBar("banner_title_oups", true)
                }
            }
            Status.LOADING -> {
            }
            Status.ERROR -> {
                // An error with a throwable goes to the SSL handler with its message; one without
                // a throwable gets the generic error snackbar.
                requestResult?.throwable?.let {
                    hideProgressDialog()
                    handleSslError(requireActivity(), it.localizedMessage)
                } ?: showSnackBar("banner_title_oups", true)
            }
            else -> {
                showSnackBar("banner_title_oups", true)
            }
        }
    }

    /**
     * Hides the progress dialog first, then anchors the snackbar on the mileage row, coloured as
     * error or success.
     */
    private fun showSnackBar(msgKey: String, isError: Boolean) {
        hideProgressDialog()
        val color = if (isError) R.color.colorError else R.color.colorSuccess
        SnackbarUtils.show(requireView().findViewById(R.id.car_status_mileage), wording.getOrKey(msgKey), color)
    }

    private fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    companion object
}

/*
 * The view model comes from this fragment's own provider in onCreate, and its initPinCodeResult
 * drives the screen. The button starts the request. A success carrying an id moves to step 4, and
 * an error enables the button again with a generic message. Without a PIN argument, the button
 * only leads back to step 1.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.accenture.bradeza.features.initpin.InitPinActivity
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_init_pin_step3.*
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.srp.SrpInitiateAttributes

/**
 * PIN step 3: the confirmed PIN is enrolled on the current car (RemoteServicesViewModel.initPinCode)
 * and step 4 waits for the car under the transaction's id. Coming back from step 4 with
 * "error_message_arg" (no PIN then), it shows the error and starts again at step 1.
 */
class InitPinStep3Fragment : InitPinStepFragment() {

    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var remoteServicesViewModel: RemoteServicesViewModel

    override val stepValue = 3
    override fun getFragmentLayout() = R.layout.fragment_init_pin_step3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the result is not shared with the other steps. It is created
        // in onCreate, after the injection in onAttach has set viewModelFactory.
        remoteServicesViewModel = ViewModelProviders.of(this, viewModelFactory).get(RemoteServicesViewModel::class.java)
        // The fragment, not its view, is the owner, so results can arrive while no view exists;
        // handleInitPinCode checks for that.
        remoteServicesViewModel.initPinCodeResult.reObserve(this, Observer { handleInitPinCode(it) })
    }

    override fun initView() {
        val pin = arguments?.getString(PIN_CODE_ARG)
        txt_init_pin_step_3.text = wording.getOrKey("pairing_ivi_activate_pincode")
        // The passed error text is shown as it is, without going through the wording map.
        arguments?.getString("error_message_arg")?.let {
            txt_init_pin_step3_error.text = it
            txt_init_pin_step3_error.visibility = View.VISIBLE
        }
        if (pin == null) {
            bt_init_pin_step3_activate.text = wording.getOrKey("generic_retry_cta")
            bt_init_pin_step3_activate.setOnClickListener { (requireActivity() as InitPinActivity).changeFragment(1) }
        } else {
            bt_init_pin_step3_activate.text = wording.getOrKey("pairing_ivi_activate_pincode_cta")
            bt_init_pin_step3_activate.setOnClickListener {
                // With no current car VIN the tap does nothing, and the button stays enabled.
                prefs.getCurrentCarVin()?.let {
                    // The button stays disabled until an error comes back, so further taps send no
                    // second request while one is running.
                    bt_init_pin_step3_activate.isEnabled = false
                    txt_init_pin_step3_error.visibility = View.GONE
                    remoteServicesViewModel.initPinCode(it, pin)
                }
            }
        }
    }

    private fun handleInitPinCode(result: Resource<Kamereon2Resource<SrpInitiateAttributes>>) {
        // A result can arrive after the view is gone; there are then no views to update, so it is
        // dropped.
        if (view == null) {
            return
        }
        when (result.status) {
            // A success with no id in its data leaves the screen as it is, with the button still
            // disabled.
            Status.SUCCESS -> result.data?.data?.id?.let {
                (requireActivity() as InitPinActivity).changeFragment(4, bundleOf("transaction_id_arg" to it))
            }
            Status.ERROR -> {
                bt_init_pin_step3_activate.isEnabled = true
                txt_init_pin_step3_error.text = wording.getOrKey("banner_title_oups")
                txt_init_pin_step3_error.visibility = View.VISIBLE
            }
            // Loading changes nothing, because the tap already disabled the button.
            Status.LOADING -> {
            }
        }
    }
}

/*
 * Drives the fourth init-pin step, which waits for the remote pin setup to finish. onCreate gets a
 * fragment-scoped RemoteServicesViewModel, observes initPinCodeDoneResult and starts the check
 * with the transaction id from the arguments. Each result goes to handleInitPinCodeDoneStatus,
 * which unlocks the done button or sends the hosting InitPinActivity to its error fragment.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.myrenault.R
import com.accenture.bradeza.features.initpin.InitPinActivity
import com.pelderio.network.lp.PollStatus
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import kotlinx.android.synthetic.main.fragment_init_pin_step4.*
import javax.inject.Inject

class InitPinStep4Fragment : InitPinStepFragment() {

    @Inject
    lateinit var remoteServicesViewModel: RemoteServicesViewModel
    @Inject
    lateinit var prefs: AppPreferences
    private lateinit var initPinActivity: InitPinActivity
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var wording: Map<String, String>

    /**
     * Kept in a field so every registration passes the same observer instance.
     */
    private val initPinCodeDoneObserver: Observer<Resource<PollStatus>> =
        Observer<Resource<PollStatus>>(this::handleInitPinCodeDoneStatus)

    override val stepValue = 4
    override fun getFragmentLayout() = R.layout.fragment_init_pin_step4
    override fun initView() {
        // The button stays disabled until a SUCCESS result reports COMPLETED or REJECTED.
        bt_init_pin_step4_done.isEnabled = false
        bt_init_pin_step4_done.setOnClickListener{initPinActivity.goBackToMainActivity(true)}
        bt_init_pin_step4_done.text =  wording.getOrKey("generic_done_cta")
        txt_init_pin_step_4_1.text = wording.getOrKey("pairing_ivi_activate_pincode_1")
        txt_init_pin_step_4_2.text = wording.getOrKey("pairing_ivi_activate_pincode_2")
        txt_init_pin_step_4_3.text = wording.getOrKey("pairing_ivi_activate_pincode_3")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here because onCreate, which runs after onAttach, may already call handleError
        // through it.
        initPinActivity = requireActivity() as InitPinActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected instance is replaced by one scoped to this fragment.
        remoteServicesViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(
                RemoteServicesViewModel::class.java
            )
        remoteServicesViewModel.initPinCodeDoneResult.reObserve(this, initPinCodeDoneObserver)
        arguments?.getString("transaction_id_arg")?.let {
            remoteServicesViewModel.checkInitPinCodeDone(it)
            // Returning skips the error fallback below, so that fallback runs only when there are
            // no arguments or no transaction id string.
            return
        }
        handleError(wording.getOrKey("banner_title_oups"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleInitPinCodeDoneStatus(result: Resource<PollStatus>) {
        when (result.status) {
            com.pelderio.shared.facades.Status.SUCCESS -> {
                // Other SUCCESS values leave the button disabled and the step waiting.
                if (result.data == PollStatus.COMPLETED) {
                    bt_init_pin_step4_done.isEnabled = true
                } else if (result.data == PollStatus.REJECTED) {
                    // A rejection enables the button and also moves on to the error fragment.
                    bt_init_pin_step4_done.isEnabled = true
                    handleError(wording.getOrKey("banner_title_oups"))
                }
            }
            com.pelderio.shared.facades.Status.ERROR -> {
                handleError(wording.getOrKey("banner_title_oups"))
            }
            // Loading changes nothing, so the button keeps its current state.
            com.pelderio.shared.facades.Status.LOADING -> {
            }
        }
    }

    private fun handleError(errorMessage: String) {
        // Passes the message under error_message_arg to the activity's fragment 3.
        initPinActivity.changeFragment(3, bundleOf("error_message_arg" to errorMessage))
    }

    companion object

}

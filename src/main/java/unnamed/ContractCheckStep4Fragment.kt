/*
 * Wires the activation-code step to a CarOtpViewModel shared through the activity. initView must
 * run first: it sets up the view model, observes its validation result and labels the views. A
 * click checks the input, disables the button and starts validatePairingZe. handleValidation then
 * re-enables the button and either tells the listener to move on or clears the field and shows an
 * error.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_ze_check_step4.*
import retrofit2.Response

/**
 * Electric pairing, after the phone number: the activation code of the car's electric services is
 * entered and sent (CarRepository.validatePairingZe). A code the service takes pairs the car and
 * goes on to the last step; any other is refused on screen.
 */
class ContractCheckStep4Fragment : PairingStepFragment() {

    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CarOtpViewModel

    override val stepValue = 3

    override fun getFragmentLayout(): Int = R.layout.fragment_ze_check_step4

    override fun initView() {
        // Scoped to the activity rather than the fragment, so every pairing step that asks for
        // CarOtpViewModel this way gets the same instance.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(CarOtpViewModel::class.java)
        viewModel.validatePairingZeResult.reObserve(this, Observer { handleValidation(it) })

        txv_ze_code_info.text = fromHtml(wording.getOrKey("pairing_ze_code_info"))
        btn_ze_validate_code.isElectric = true
        btn_ze_validate_code.text = wording.getOrKey("pairing_ze_code_validate_cta")
        btn_ze_validate_code.setOnClickListener {
            val code = edt_ze_activation_code.text.toString().trim()
            val vin = prefs.getCurrentCarVin()
            // A code of only spaces trims to "" and counts as empty; either failed check shows the
            // error without calling the service.
            if (code.isEmpty() || vin == null) {
                edt_ze_activation_code.error = wording.getOrKey("pairing_ze_code_incorrect")
            } else {
                context?.trackEvent("Pairing ZE", "Step 3 | Activation code", "Validate")
                // Kept disabled until handleValidation runs, so the code cannot be sent again
                // while a request is pending.
                btn_ze_validate_code.isEnabled = false
                viewModel.validatePairingZe(vin, code)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        context?.screenView("pairing ze | step 3 activation code", "Pairing ZE".toLowerCase())
    }

    private fun handleValidation(result: Resource<Response<Void>>?) {
        // A result can arrive after the view is gone, and the view accessors below need a view.
        if (view == null) {
            return
        }
        btn_ze_validate_code.isEnabled = true
        // Both checks must pass: a SUCCESS status carrying an HTTP 400 response, or a null result,
        // takes the else branch.
        if (result?.status == Status.SUCCESS && result.data?.isSuccessful == true) {
            listener?.onClick(ButtonActionType.ENTER_CODE)
        } else {
            edt_ze_activation_code.setText("")
            SnackbarHelper.showSnackbar(requireView(), wording.getOrKey("pairing_ze_code_incorrect"), R.color.error_color)
        }
    }
}

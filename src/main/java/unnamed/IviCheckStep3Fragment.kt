package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_ivi_check_step3.*
import retrofit2.Response

/**
 * Pairing step 3 of the IVI flow: with the car's multimedia system on, the button asks the service
 * to send a one-time code to the car's screen (CarOtpViewModel.sendOtpCode). Once it is sent, the
 * next step takes the code the screen shows.
 */
class IviCheckStep3Fragment : PairingStepFragment() {

    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** Shared with the code input step, as both ask the activity's provider. */
    private lateinit var viewModel: CarOtpViewModel

    override val stepValue: Int
        get() = 3

    override fun getFragmentLayout(): Int = R.layout.fragment_ivi_check_step3

    override fun initView() {
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(CarOtpViewModel::class.java)
        viewModel.sendOtpCodeResult.reObserve(this, Observer { handleSendOtp(it) })

        txv_ivi_send_code_info.text = wording.getOrKey("pairing_ivi_code_send_info").fromHtml()
        btn_ivi_send_code.text = wording.getOrKey("pairing_ivi_code_send_cta")
        btn_ivi_send_code.setOnClickListener {
            context?.trackEvent("Pairing OTP", "Step 3 | Code sending", "Send")
            // Without a current car there is nothing to pair, so the tap does nothing.
            prefs.getCurrentCarVin()?.let {
                btn_ivi_send_code.isEnabled = false
                viewModel.sendOtpCode(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        context?.screenView("pairing otp | step 3 code sending", "pairing otp")
    }

    private fun handleSendOtp(result: Resource<Response<Void>>?) {
        if (view == null) {
            return
        }
        if (result?.status == Status.SUCCESS && result.data?.isSuccessful == true) {
            listener?.onClick(ButtonActionType.DISPLAY_CODE)
        } else {
            btn_ivi_send_code.isEnabled = true
            SnackbarHelper.showSnackbar(requireView(), wording.getOrKey("pairing_ivi_code_send_fail"), R.color.error_color)
        }
    }
}

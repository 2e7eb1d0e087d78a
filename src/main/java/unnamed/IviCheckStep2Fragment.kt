/*
 * Shows step 2 of the pairing flow, a data-use notice with a done button. initView fills both
 * texts from the injected wording map and wires the button. A click logs an analytics event, then
 * sends IS_READY to the listener. onStart records a screen view.
 */
package unnamed

import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_ivi_check_step2.*

/**
 * A simple [Fragment] subclass.
 */
class IviCheckStep2Fragment : PairingStepFragment() {

    @Inject lateinit var wording : Map<String, String>

    override fun getFragmentLayout(): Int =
        R.layout.fragment_ivi_check_step2
    // Tells the PairingStepFragment base that this screen is step 2.
    override val stepValue: Int
        get() = 2

    override fun initView() {
        textInfo.text = wording.getOrKey(
            "pairing_ivi_data_use_info"

        )
        btn_ivi_done.text = wording.getOrKey(
            "pairing_ivi_done_cta"

        )
        // Tracking is skipped without a context, but IS_READY is still sent whenever a listener is
        // set.
        btn_ivi_done.setOnClickListener {
            if (context != null) {
                context!!.trackEvent(
                    "Pairing OTP",
                    "Step 2 | Accept sharing data",
                    "Validate"
                )
            }
            listener?.onClick(ButtonActionType.IS_READY)
        }
    }

    override fun onStart() {
        super.onStart()
        if (context != null) {
            context!!.screenView(
                "pairing otp | step 2 accept sharing data", "pairing otp")
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): IviCheckStep2Fragment =
            IviCheckStep2Fragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package unnamed

import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_ze_check_step5.*

/**
 * Electric pairing, last step: the car is paired with the account; the button ends the flow on the
 * success screen.
 */
class ContractCheckStep5Fragment : PairingStepFragment() {

    @Inject
    lateinit var wording: Map<String, String>

    override val stepValue = 4

    override fun getFragmentLayout(): Int = R.layout.fragment_ze_check_step5

    override fun initView() {
        txv_ze_pairing_done.text = wording.getOrKey("pairing_ze_connect_success")
        btn_ze_done.isElectric = true
        btn_ze_done.text = wording.getOrKey("pairing_ze_continue_cta")
        btn_ze_done.setOnClickListener {
            listener?.onClick(ButtonActionType.DONE)
        }
    }

    override fun onStart() {
        super.onStart()
        context?.screenView("pairing ze | step 4 paired", "Pairing ZE".toLowerCase())
    }
}

/*
 * Shows the code step of the pairing flow. initView fills the info, warning, example and help
 * texts from wording, and the display button reports DISPLAY_CODE to the listener. wording is
 * lateinit, so it must be assigned before initView runs.
 */
package unnamed

import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import kotlinx.android.synthetic.main.fragment_ze_check_step3.*

class ContractCheckStep3Fragment : PairingStepFragment() {
     lateinit var wording : Map<String, String>


    // Only the info text goes through fromHtml, so only that wording value gets markup handling.
    // The other texts are set as they are.
    override fun initView() {
        textInfo.text = fromHtml(wording.getOrKey("pairing_ze_code_info"))
        txv_ze_warning.text = wording.getOrKey("pairing_ze_code_warning")
        txv_ze_example.text = wording.getOrKey("pairing_ze_see_example")
        txv_ze_need_help.text = wording.getOrKey("pairing_ze_need_help")
        btn_ze_display_code.text = wording.getOrKey("pairing_ze_code_display")
        btn_ze_display_code.setOnClickListener {
            listener?.onClick(ButtonActionType.DISPLAY_CODE)
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ze_check_step3
    }

    override val stepValue = 3

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun newInstance(): ContractCheckStep3Fragment {
            return ContractCheckStep3Fragment()
        }
    }
}

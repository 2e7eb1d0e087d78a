/*
 * Shows the data-use step of the pairing flow. initView fills the info, example, help and button
 * texts from wording, and the done button reports IS_READY to the listener. wording is lateinit,
 * so it must be assigned before initView runs.
 */
package unnamed

import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import kotlinx.android.synthetic.main.fragment_ze_check_step2.*

class ContractCheckStep2Fragment : PairingStepFragment() {
     lateinit var wording : Map<String, String>


    // Every text comes from wording. The done button calls the listener only when one is set.
    override fun initView() {
        textInfo.text = wording.getOrKey("pairing_ze_data_use_info")
        txv_ze_example.text = wording.getOrKey("pairing_ze_see_example")
        txv_ze_need_help.text = wording.getOrKey("pairing_ze_need_help")
        btn_ze_done.text = wording.getOrKey("pairing_ze_done_cta")
        btn_ze_done.isElectric = true
        btn_ze_done.setOnClickListener {
            listener?.onClick(ButtonActionType.IS_READY)
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ze_check_step2
    }

    override val stepValue = 2

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ContractCheckStep2Fragment {
            return ContractCheckStep2Fragment()
        }
    }
}

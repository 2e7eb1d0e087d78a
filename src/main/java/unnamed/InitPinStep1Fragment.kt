/*
 * Shows the step-one prompt and continue label from the injected wording, and on each tap checks
 * the typed text before InitPinActivity shows step 2 with the PIN in the arguments. A wrong entry
 * keeps the user here with an error on the field.
 */
package unnamed

import androidx.core.os.bundleOf
import com.accenture.bradeza.R
import com.accenture.bradeza.features.initpin.InitPinActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_init_pin_step1.*

/** PIN step 1: the new four-digit PIN, handed on to its confirmation. */
class InitPinStep1Fragment : InitPinStepFragment() {

    @Inject
    lateinit var wording: Map<String, String>

    override val stepValue = 1
    override fun getFragmentLayout() = R.layout.fragment_init_pin_step1

    override fun initView() {
        txt_init_pin_step_1.text = wording.getOrKey("pairing_ivi_create_pincode")
        bt_init_pin_step1_next.text = wording.getOrKey("generic_continue_cta")
        bt_init_pin_step1_next.setOnClickListener {
            val pin = edt_init_pin_step1_code.text.toString()
            // The whole text must be four digits: "1234" goes on, while "123", "12345" or "12a4"
            // stay here with the format error.
            if (PIN_FORMAT.matches(pin)) {
                (requireActivity() as InitPinActivity).changeFragment(2, bundleOf(PIN_CODE_ARG to pin))
            } else {
                edt_init_pin_step1_code.error = wording.getOrKey("pairing_ivi_pincode_format_error")
            }
        }
    }
}

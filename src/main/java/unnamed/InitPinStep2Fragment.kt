/*
 * Reads the PIN that step 1 put in the arguments once, when the views are set up, and compares
 * each typed confirmation with it on every tap. Step 3 gets that same PIN under PIN_CODE_ARG.
 */
package unnamed

import android.view.View
import androidx.core.os.bundleOf
import com.accenture.bradeza.R
import com.accenture.bradeza.features.initpin.InitPinActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_init_pin_step2.*

/**
 * PIN step 2: the PIN typed again. Only the same PIN goes on to its activation; another entry is
 * refused and the field cleared.
 */
class InitPinStep2Fragment : InitPinStepFragment() {

    @Inject
    lateinit var wording: Map<String, String>

    override val stepValue = 2
    override fun getFragmentLayout() = R.layout.fragment_init_pin_step2

    override fun initView() {
        val pin = arguments?.getString(PIN_CODE_ARG)
        txt_init_pin_step_2.text = wording.getOrKey("pairing_ivi_confirm_pincode")
        bt_init_pin_step2_next.text = wording.getOrKey("generic_continue_cta")
        bt_init_pin_step2_next.setOnClickListener {
            val confirmation = edt_init_pin_step2_code.text.toString()
            // The comparison is exact string equality, so "1243" typed against "1234" fails. With
            // no PIN argument, every tap fails.
            if (pin != null && confirmation == pin) {
                // Hides an error left by an earlier failed tap before leaving.
                txt_init_pin_step2_error.visibility = View.GONE
                (requireActivity() as InitPinActivity).changeFragment(3, bundleOf(PIN_CODE_ARG to pin))
            } else {
                // Clearing the field makes the user type the whole confirmation again.
                edt_init_pin_step2_code.setText("")
                txt_init_pin_step2_error.text = wording.getOrKey("pairing_ivi_pincode_mismatch")
                txt_init_pin_step2_error.visibility = View.VISIBLE
            }
        }
    }
}

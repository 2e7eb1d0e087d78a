/*
 * Runs step 1 of a pairing flow as a contract check screen. initView shows a checking message with
 * every result group hidden. onStart posts setOK on the shared handler with a 5-second delay, and
 * onStop removes it. Each result state sets the message, the icon and the one action button. The
 * button's click sends the state's ButtonActionType to the listener. All texts come from the
 * injected wording map through getOrKey.
 */
package unnamed

import android.view.View
import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_ivi_check_step1.*

/**
 * A simple [Fragment] subclass.
 */
class IviCheckStep1Fragment : PairingStepFragment() {

    // Injected text map, read by every state method; it must be filled before initView runs or the
    // lateinit access throws.
    @Inject
    lateinit var wording: Map<String, String>


    // Tells the PairingStepFragment base that this screen is step 1.
    override val stepValue: Int
        get() = 1

    override fun initView() {
        setTextContractChecking(
            wording.getOrKey(
                "pairing_ivi_contract_checking"
            )
        )
        // Hides all three result groups so only the checking message shows until a state method
        // makes one visible.
        group_check_ko_no_contract.visibility = View.GONE
        group_check_ko.visibility = View.GONE
        group_check_ok.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        if (activity != null) {
            activity!!.screenView(
                    "pairing otp | step 1 verification", "pairing otp")
        }
        // The contract check always switches to the validated state after 5 seconds
        handler.postDelayed({setOK()},5000)
    }

    override fun onStop() {
        // Clears every pending callback, including the delayed setOK, so it cannot touch views
        // after stop; a later onStart posts it again, restarting the 5-second wait.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    // Validated state: shows the OK group, the OK icon, the calendar icon and due-date line, and a
    // button that sends CONTINUE.
    private fun setOK() {
        if (activity != null) {
            activity!!.screenView(
                    "pairing otp | step 1 contract validated", "pairing otp")
        }
        group_check_ok.visibility = View.VISIBLE
        setTextContractChecking(
            wording.getOrKey(
                "pairing_ivi_contract_check_ok"
            )
        )
        setImage(R.drawable.ic_ok)
        imv_ivi_calendar_icon.visibility = View.VISIBLE
        // The due-date text is the wording label followed by a fixed suffix, not a value read from
        // any contract data.
        txv_ivi_contract_due_date.text = wording.getOrKey(
            "pairing_ivi_contract_due_date"
        ) + " 31/12/2019"
        displayButton(
            wording.getOrKey(
                "pairing_ivi_continue_cta"
            ),
            ButtonActionType.CONTINUE
        )
    }

    private fun setKO() {
        group_check_ko.visibility = View.VISIBLE
        setTextContractChecking(
            wording.getOrKey(
                "pairing_ivi_contract_check_ko"
            )
        )
        setImage(R.drawable.ic_no_ok)
        displayButton(
            wording.getOrKey(
                "pairing_ivi_call_client_service"
            ),
            ButtonActionType.CALL
        )
    }

    // Public, so a caller can show the no-active-contract state; it sets the message and a REFRESH
    // button but leaves the icon as it was.
    fun setContractNotActive() {

        group_check_ko_no_contract.visibility = View.VISIBLE
        setTextContractChecking(
                wording.getOrKey(
                        "pairing_ivi_code_info"
                )

        )
        displayButton(
                wording.getOrKey(
                        "pairing_ivi_refresh"
                ),
                ButtonActionType.REFRESH
        )
    }

    // The lookup result may be null and is passed as is to fromHtml.
    private fun setTextContractChecking(message: String?) {
        txv_ivi_contract_checking.text = message.fromHtml()
    }

    // Sizes the animation view to the check-icon dimension before swapping the image; needs an
    // attached activity, since activity!! throws otherwise.
    private fun setImage(image: Int) {
        imv_ivi_animation.layoutParams.height =
            activity!!.resources.getDimensionPixelSize(R.dimen.icon_size_check_service_contrat)
        imv_ivi_animation.layoutParams.width =
            activity!!.resources.getDimensionPixelSize(R.dimen.icon_size_check_service_contrat)
        imv_ivi_animation.setImageResource(image)
    }

    // Reuses one button for every state; each call replaces the click listener, so the last state
    // shown decides the action sent.
    private fun displayButton(cta: String?, actionType: ButtonActionType) {
        btn_ivi_continue.visibility = View.VISIBLE
        btn_ivi_continue.text = cta
        btn_ivi_continue.setOnClickListener {
            if (activity != null) {
                // The tracked label is always "Continue", whatever actionType the button carries.
                activity!!.trackEvent(
                    "Pairing OTP",
                    "Step 1 | Contrat",
                    "Continue"
                )
            }
            listener?.onClick(actionType)
        }
    }


    override fun getFragmentLayout(): Int =
        R.layout.fragment_ivi_check_step1

    companion object {

        @JvmStatic
        fun newInstance(): IviCheckStep1Fragment =
            IviCheckStep1Fragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

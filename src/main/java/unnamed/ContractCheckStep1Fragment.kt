/*
 * Runs the contract check step of the pairing flow with a simulated result. initView hides all
 * three result groups and starts a loading animation. onStart then schedules setOK on the
 * inherited handler after 5000 ms, and onStop cancels it. Each result method shows its own group,
 * replaces the heading text and sets up the shared button so that it reports a ButtonActionType to
 * the listener. wording is lateinit, so it must be assigned before any method that reads it runs.
 */
package unnamed

import android.view.View

import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import kotlinx.android.synthetic.main.fragment_ze_check_step1.*

class ContractCheckStep1Fragment : PairingStepFragment() {
     lateinit var wording : Map<String, String>

    // Puts the screen in its checking state. All result groups are hidden so that a later result
    // method shows only its own group.
    override fun initView() {
        activity?.screenView("pairing ze | step 1 contract verification".toLowerCase(), "Pairing ZE".toLowerCase())
        setTextContractChecking(wording.getOrKey("pairing_ze_contract_checking"))
        group_check_ko_no_contract.visibility = View.GONE
        group_check_ko.visibility = View.GONE
        group_check_ok.visibility = View.GONE
        btn_ze_continue.isElectric = true
        imv_ze_animation.setAnimation(R.raw.loading_blue)

    }

    // The delayed setOK is the only path to a result shown here. Each start schedules one new
    // callback, so stopping and starting again restarts the full 5000 ms wait.
    override fun onStart() {
        super.onStart()
        handler.postDelayed(
            {
                setOK()
            },
            5000
        )
    }

    // A null token removes every pending callback and message on the handler, including the
    // delayed setOK. This keeps the views from being updated after the fragment stops.
    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    // Shows the success state. The loading animation becomes a fixed-size OK icon, the due date
    // text is the wording value followed by a fixed date string, and the button reports
    // ADD_NUMBER.
    private fun setOK() {        activity?.screenView("pairing ze | step 1 contract validated".toLowerCase(), "Pairing ZE".toLowerCase())
        group_check_ok.visibility = View.VISIBLE
        setTextContractChecking(wording.getOrKey("pairing_ze_contract_check_ok"))
        setImage(R.drawable.ic_ok)
        imv_ze_calendar_icon.visibility = View.VISIBLE
        txv_ze_contract_due_date.text = "${wording.getOrKey("pairing_ze_contract_due_date")} 31/12/2019"
        displayButton(wording.getOrKey("pairing_ze_continue_cta"), ButtonActionType.ADD_NUMBER)
    }

    // Shows the error state. The button reports CALL instead of a continue action.
    private fun setKO() {        activity?.screenView("pairing ze | step 1 contract error".toLowerCase(), "Pairing ZE".toLowerCase())
        group_check_ko.visibility = View.VISIBLE
        setTextContractChecking(wording.getOrKey("pairing_ze_contract_check_ko"))
        setImage(R.drawable.ic_no_ok)
        displayButton(wording.getOrKey("pairing_ze_call_client_service"), ButtonActionType.CALL)
    }

    // Unlike the other two result methods, this one is public. It shows the no-contract group and
    // a REFRESH button, but it leaves the other groups and the image as they are.
    fun setContractNotActive() {
        group_check_ko_no_contract.visibility = View.VISIBLE

        setTextContractChecking(wording.getOrKey("pairing_ze_code_info"))
        displayButton(wording.getOrKey("pairing_ze_refresh"), ButtonActionType.REFRESH)

    }

    // The message goes through fromHtml before it is shown. Without a context, the typeface is set
    // to null.
    private fun setTextContractChecking(message: String) {
        txv_ze_contract_checking.setText(fromHtml(message))
        txv_ze_contract_checking.typeface = context?.let { loadFont(it, R.font.renaultlife_bold) }
    }

    private fun setImage(image: Int) {
        imv_ze_animation.layoutParams.height =
            activity?.resources?.getDimensionPixelSize(R.dimen.icon_size_check_service_contrat)!!
        imv_ze_animation.layoutParams.width =
            activity?.resources?.getDimensionPixelSize(R.dimen.icon_size_check_service_contrat)!!
        imv_ze_animation.setImageResource(image)
    }

    // Each call replaces the earlier click listener, so the button reports only the latest action
    // type. If listener is null, a click does nothing.
    private fun displayButton(message: String, actionType: ButtonActionType) {
        btn_ze_continue.visibility = View.VISIBLE
        btn_ze_continue.text = message
        btn_ze_continue.setOnClickListener {
            listener?.onClick(actionType)
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ze_check_step1
    }

    override val stepValue = 1

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ContractCheckStep1Fragment {
            return ContractCheckStep1Fragment()
        }
    }
}

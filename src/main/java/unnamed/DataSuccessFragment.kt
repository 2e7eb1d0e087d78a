/*
 * Shows the last pairing step as a timed check: a loading group is visible first, and five seconds
 * later setOK swaps in the success group. The confirm button stays off until the success text has
 * been fully seen. One-shot layout listeners measure the scroll block and the text, verifyTextSize
 * compares the two heights, and if the text is taller the fragment listens to scrolling. Pressing
 * the button reports DONE to the step listener.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import com.accenture.bradeza.ui.CustomScrollView

/**
 * Pairing step 4: data availability check
 *
 */

class DataSuccessFragment : PairingStepFragment(), OnScrollChangedListener {

    companion object {
        @JvmStatic
        fun newInstance() = DataSuccessFragment()
    }

    @WordingResource
    lateinit var wording: Map<String, String>

    override val stepValue: Int
        get() = 4

    override fun initView() {
        // Start by displaying loading part
        requireView().findViewById<Group>(R.id.group_data_ok).visibility = View.GONE

        // Display the data acquired report after a delay
        handler.postDelayed({setOK()}, 5000L)
    }

    override fun getFragmentLayout(): Int =
        R.layout.fragment_ivi_check_step5

    override fun onStart() {
        context?.let { screenView(it, "pairing otp | step 4 connection", "pairing otp") }
        super.onStart()
    }


    private fun setOK()
    {
        context?.let { screenView(it, "pairing otp | step 4 data available", "pairing otp") }

        requireView().findViewById<Group>(R.id.group_data_checking).visibility = View.GONE
        requireView().findViewById<Group>(R.id.group_data_ok).visibility = View.VISIBLE

        // Each listener removes itself on its first layout pass, so the heights are captured once
        // per setOK. Whichever fires first finds the other height still 0, so verifyTextSize waits
        // for the second one.
        requireView().findViewById<CustomScrollView>(R.id.pairing_ivi_scroll_block).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.findViewById<CustomScrollView>(R.id.pairing_ivi_scroll_block)?.let { it.viewTreeObserver?.removeOnGlobalLayoutListener(this) }
                scrollHeight = requireView().findViewById<CustomScrollView>(R.id.pairing_ivi_scroll_block).height
                verifyTextSize()
            }
        })
        requireView().findViewById<TextView>(R.id.pairing_ivi_data_success_info).viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.findViewById<TextView>(R.id.pairing_ivi_data_success_info)?.let { it.viewTreeObserver?.removeOnGlobalLayoutListener(this) }
                textHeight = requireView().findViewById<TextView>(R.id.pairing_ivi_data_success_info).height
                verifyTextSize()
            }
        })
        requireView().findViewById<Button>(R.id.pairing_ivi_understood_cta).setOnClickListener {
            context?.let { trackEvent(it, "Pairing OTP", "Step 4 | Connection", "Validation") }
            listener?.onClick(ButtonActionType.DONE)
        }
    }

    /**
     * setOK calls requireView, which throws once the view is gone. The null token removes every
     * pending callback and message on this handler, not only setOK.
     */
    override fun onStop() {
        // Drop the pending delayed callback posted in initView
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }


    /**
     * Both start at 0, which verifyTextSize treats as not yet measured.
     */
    private var scrollHeight : Int = 0
    private var textHeight : Int = 0
    /**
     * Called only after verifyTextSize registers this fragment on the scroll view. Heights are
     * read again on each call, and the button turns on once the hidden remainder is zero or less.
     * For example, text 1200, scroll 800 and y 400 give 0, which enables it. It is never turned
     * off here.
     */
    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {

        textHeight = requireView().findViewById<TextView>(R.id.pairing_ivi_data_success_info).height
        scrollHeight = requireView().findViewById<CustomScrollView>(R.id.pairing_ivi_scroll_block).height
        if(textHeight - scrollHeight - y <= 0) {
            requireView().findViewById<Button>(R.id.pairing_ivi_understood_cta).isEnabled = true
        }
    }

    fun verifyTextSize()
    {
        if(scrollHeight != 0 && textHeight != 0) {
            // Text shorter than the scroll block needs no scrolling, so the button is enabled at
            // once, e.g. scroll 800 and text 600.
            if(scrollHeight > textHeight) {
                requireView().findViewById<Button>(R.id.pairing_ivi_understood_cta).isEnabled = true
                return
            }
            requireView().findViewById<CustomScrollView>(R.id.pairing_ivi_scroll_block).onScrollChangedViewListener = this
            requireView().findViewById<Button>(R.id.pairing_ivi_understood_cta).isEnabled = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

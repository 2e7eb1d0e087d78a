/*
 * Collects the pairing OTP, sends it to be checked and reacts to the answer. onActivityCreated
 * gets the activity-scoped CarOtpViewModel and subscribes handleValidOtp through a
 * ValidOtpObserver. initView builds the loader sequence, starts a five-minute countdown shown in a
 * label, and sends the code with the stored car VIN once the OTP field is complete. On success the
 * timer stops and the loader sequence advances; its end reports ENTER_CODE. Failures clear and
 * unlock the field for a retry, while expiry locks it and navigates up. handleValidOtp uses
 * animationCombiner, so initView must run before a result arrives.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NavUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import com.accenture.bradeza.features.accesspairing.generic.view.OTPEditText
import com.airbnb.lottie.LottieAnimationView
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Pairing step 3: OTP code input
 *
 */

class OtpCodeInputFragment : PairingStepFragment() {



    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var konfig: Konfig

    @Inject
    lateinit var appCleaner: AppDatabases

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @WordingResource
    lateinit var wording: Map<String, String>


    private lateinit var viewModel : CarOtpViewModel
    private lateinit var animationCombiner : AnimationSequencer
    /**
     * Five minutes of validity, counted down in one-second ticks.
     */
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(5L)
    private val tickMillis: Long = TimeUnit.SECONDS.toMillis(1L)
    // Formats a remaining duration, so it must not depend on the device time zone
    private val timeFormat: SimpleDateFormat = SimpleDateFormat(" m 'minutes' ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    private var otpTimer : CountDownTimer? = null
    /**
     * Kept in a field so the same observer instance is passed to reObserve on every call.
     */
    private val validOtpObserver  = ValidOtpObserver(::handleValidOtp)


    private val sslErrorHelper = ErrorPopupHelper()


    companion object {
        @JvmStatic
        fun newInstance() = OtpCodeInputFragment()
    }

    override fun getFragmentLayout(): Int =
        R.layout.fragment_ivi_check_step4

    override val stepValue: Int
        get() = 3

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this view model instance is shared with other fragments that
        // ask the same activity for it.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(CarOtpViewModel::class.java)
        viewModel.validOtpCodeResult.reObserve(this, validOtpObserver)

        requireView().findViewById<TextView>(R.id.pairing_ivi_see_example).setOnClickListener{
            activity?.let { trackEvent(it, "Pairing OTP", "Step 3 | Code input", "See an example") }
            val view: View = this.layoutInflater.inflate(R.layout.dialog_display_img_otp, null)
            AlertDialog.Builder(context)
                .setView(view)
                .show()
        }
    }

    override fun initView() {


        animationCombiner = AnimationSequencer(requireView().findViewById(R.id.lottie_animation),
            R.raw.car_loader_01, R.raw.car_loader_02)
        // The end of the sequence moves the flow on. handleValidOtp calls next on success, and the
        // finished sequence then reports ENTER_CODE.
        animationCombiner.listener = object : AnimationSequencer.OnSequenceEndListener {
            override fun onSequenceEnd(combiner: AnimationSequencer?) {
                listener?.onClick(ButtonActionType.ENTER_CODE)
            }
        }

        otpTimer = object : CountDownTimer(timeoutMillis, tickMillis) {
            // Locks the input, then goes to the parent activity with an extra naming the expiry.
            // If no parent intent is declared, only the lock happens.
            override fun onFinish() {
                // OTP code is expired
                requireView().findViewById<OTPEditText>(R.id.otp_view).lock()
                activity?.run {
                    NavUtils.getParentActivityIntent(this)?.let {
                        it.putExtra("from_intent_extra", "otp_code_expired")
                        NavUtils.navigateUpTo(this, it)
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Date(millis) in UTC turns the remaining time into a clock value. For example,
                // 125000 ms gives " 2 minutes 05" after the wording label.
                requireView().findViewById<TextView>(R.id.pairing_ivi_code_timer).text ="${getOrKey(wording, "pairing_ivi_code_remaining_validity")}${timeFormat.format(Date(millisUntilFinished))}"
            }
        }


        requireView().findViewById<OTPEditText>(R.id.otp_view).setOnOTPCompleteListener {
            // With no stored VIN, nothing is sent and no animation starts.
            val vin = prefs.getCurrentCarVin()
            vin?.let {
                animationCombiner.start(-1)
                requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).visibility = View.VISIBLE
                // Send OTP to API and check return code
                viewModel.validOtpCode(it, requireView().findViewById<OTPEditText>(R.id.otp_view).text.toString())
            }
        }

        requireView().findViewById<TextView>(R.id.pairing_ivi_see_example).setOnClickListener{
            val view: View = this.layoutInflater.inflate(R.layout.dialog_display_img_otp, null)
            AlertDialog.Builder(context)
                .setView(view)
                .create()
                .show()
        }
        requireView().findViewById<OTPEditText>(R.id.otp_view).requestFocus()
        otpTimer?.start()
    }


    override fun onStart() {
        super.onStart()
        activity?.let { screenView(it, "pairing otp | step 3 code input", "pairing otp") }
    }


    override fun onResume() {
        super.onResume()
        requireView().findViewById<OTPEditText>(R.id.otp_view).requestFocus()
    }

    /**
     * The timer callbacks call requireView, which throws when there is no view, so the timer is
     * cancelled and dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        otpTimer?.cancel()
        otpTimer = null
    }

    /**
     * There are three outcomes. Success advances the animation. A failure carrying an error either
     * shows an SSL popup or ends silently. Any other failure, or a null value, shows a snackbar
     * and resets the input for another try.
     */
    private fun handleValidOtp(data: Resource<Response<Void>>?)
    {
        data?.let {
            // Success needs both an HTTP 2xx response and a SUCCESS status; either one alone
            // counts as a failure.
            if(it.data?.isSuccessful == true && it.status === Status.SUCCESS) {
                otpTimer?.cancel()
                animationCombiner.next()
            }
            else {
                // Failures carrying a throwable stop here without clearing the input. Only an SSL
                // error, recognised from its message, shows a popup, and its action calls
                // LogoutHelper.logoutAndFinish.
                it.throwable?.let{
                    if(sslErrorHelper.isErrorSsl(it.localizedMessage)) {
                        sslErrorHelper.popupError((requireActivity() as Activity), getOrKey(wording, "security_alert_title"), getOrKey(wording, "certificate_error")) {
                            LogoutHelper.logoutAndFinish(konfig, appCleaner,(requireActivity() as Activity))
                        }
                    }
                    return
                }
                // A result with no throwable that is not a success is reported as an incorrect
                // code.
                requireView().findViewById<ConstraintLayout>(R.id.root_view).run {
                    SnackbarHelper.showSnackbar(this, getOrKey(wording, "pairing_ivi_code_incorrect"), R.color.error_color)
                }
                // Reset intput before retry
                requireView().findViewById<OTPEditText>(R.id.otp_view).setText("")
                requireView().findViewById<OTPEditText>(R.id.otp_view).unlock()
                animationCombiner.cancel()
                requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).visibility = View.GONE
            }
        } ?: run {
            requireView().findViewById<ConstraintLayout>(R.id.root_view).run {
                SnackbarHelper.showSnackbar(this, getOrKey(wording, "pairing_ivi_code_send_fail"), R.color.error_color)
            }
            // Reset intput before retry
            requireView().findViewById<OTPEditText>(R.id.otp_view).setText("")
            requireView().findViewById<OTPEditText>(R.id.otp_view).unlock()
            animationCombiner.cancel()
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).visibility = View.GONE
        }
    }

}

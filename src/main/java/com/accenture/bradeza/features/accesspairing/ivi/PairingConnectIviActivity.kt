/*
 * Presents the start of pairing for either an IVI or a ZE vehicle, chosen by the boolean extra
 * vehicle_IVI. The flag picks the toolbar title key, the button's electric style and the step
 * animation, and is forwarded unchanged to PairCheckActivity when the user starts. The later link
 * instead publishes an unpaired PairingEvent when a VIN is stored, then goes home.
 */
package com.accenture.bradeza.features.accesspairing.ivi

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.PairCheckActivity
import com.accenture.bradeza.ui.MyrRoundedButton
import com.airbnb.lottie.LottieAnimationView
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.AppPreferences
import unnamed.BaseActivity
import unnamed.BaseActivity2
import unnamed.EventBus2
import unnamed.IntentHelper
import unnamed.PairingEvent
import unnamed.ToolbarHelper
import unnamed.WordingUtils

class PairingConnectIviActivity : BaseActivity2() {

    /**
     * Neither field is assigned here. wording is read during onCreate and prefs on the later tap,
     * so both must be set by then or the lateinit read throws.
     */
    lateinit var prefs: AppPreferences
    lateinit var wording: Map<String, String>

    private var isIvi: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.prepare(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pairing2)

        // A missing extra counts as IVI, so only an explicit false selects the ZE title, the
        // electric button and the blue animation.
        isIvi = intent.getBooleanExtra("vehicle_IVI", true)
        ToolbarHelper.setup(this as BaseActivity,
            findViewById<Toolbar>(R.id.toolbar),
            if (isIvi) WordingUtils.getOrKey(wording, "pairing_ivi_connect_title")
            else WordingUtils.getOrKey(wording, "pairing_ze_connect_title"))

        findViewById<MyrRoundedButton>(R.id.pairing_ivi_begin_cta).isElectric = !isIvi

        // Click on button later
        findViewById<TextView>(R.id.pairing_ivi_later_cta).setOnClickListener {
            AnalyticsTracker.trackEvent(baseContext,"Pairing OTP", "Onboarding", "Later")
            // isEmpty is true for both null and empty, so this guard keeps the !! below from
            // throwing. With no VIN no event is sent, but the user still goes home.
            if(!TextUtils.isEmpty(prefs.currentCarVin)) {
                EventBus2.publish(
                    PairingEvent(
                        paired = false,
                        consumed = false,
                        vin = prefs.currentCarVin!!
                    )
                )
            }
            IntentHelper.goHome(this)
        }


        // Click on beginning cta (go to next screen)
        findViewById<MyrRoundedButton>(R.id.pairing_ivi_begin_cta).setOnClickListener {
            AnalyticsTracker.trackEvent(baseContext, "Pairing OTP", "Homepage", "Start")
            // Goes to pairing otp
            val intent = Intent(this, PairCheckActivity::class.java)
            intent.putExtra("vehicle_IVI", isIvi)
            // This screen is not finished, so Back from PairCheckActivity returns here.
            startActivity(intent)
        }

        findViewById<LottieAnimationView>(R.id.img_pairing_step2).setAnimation(
            if (isIvi) R.raw.etape_appairage_jaune else R.raw.etape_appairage_bleu
        )
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.screenView(baseContext, "Pairing OTP | Homepage", "Pairing")
    }

}

/*
 * Shows the ZE pairing confirmation screen, always styled as electric with the ZE animation. A
 * screen view is logged once per creation. The main button logs a tap and calls the inherited
 * startMainActivity. The toolbar navigation opens InitPinActivity and closes this screen.
 */
package com.accenture.bradeza.features.accesspairing.ze

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.accenture.bradeza.R
import com.accenture.bradeza.features.initpin.InitPinActivity
import com.accenture.bradeza.ui.MyrRoundedButton
import com.airbnb.lottie.LottieAnimationView
import unnamed.AnalyticsTracker
import unnamed.BaseActivity
import unnamed.BaseWordingActivity
import unnamed.BindingInflater
import unnamed.LottieButtonBinding
import unnamed.ToolbarHelper
import unnamed.WordingUtils

class ZeConnectionSuccessActivity : BaseWordingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lowercases to "pairing ze", which is sent as the screen view's second label.
        val carType = "Pairing ZE".toLowerCase()
        // Logged in onCreate, so it fires once per creation rather than on every start.
        AnalyticsTracker.screenView(this, "pairing ze | felicitation page", carType)

        findViewById<MyrRoundedButton>(R.id.pairing_ivi_success_cta).setOnClickListener {
            AnalyticsTracker.trackEvent(this, "Pairing ZE", "Pairing validated", "Go on")

            startMainActivity()
        }
    }

    override fun bindView() {
        binding = BindingInflater.inflate(this as Activity, contentLayout) as LottieButtonBinding
        ToolbarHelper.setup(this as BaseActivity, binding.toolbar, toolbarTitle)

        binding.toolbar.setNavigationOnClickListener {
            val intent = Intent(applicationContext, InitPinActivity::class.java)
            startActivity(intent)
            finish()
        }

        // Set in bindView whatever the intent holds, unlike PairingConnectIviActivity, which reads
        // vehicle_IVI.
        findViewById<MyrRoundedButton>(R.id.pairing_ivi_success_cta).isElectric = true
        findViewById<LottieAnimationView>(R.id.success_gif).setAnimation(R.raw.felicitations_ze)

    }

    override val toolbarTitle: String get() = WordingUtils.getOrKey(wording, "pairing_ivi_connect_success_title")
    override val contentLayout get() = R.layout.activity_car_connection_success

    /**
     * Assigned only in bindView; reading it earlier throws.
     */
    protected lateinit var binding: LottieButtonBinding
}

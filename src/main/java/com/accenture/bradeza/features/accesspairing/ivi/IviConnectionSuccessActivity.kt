/*
 * Shows the confirmation screen reached after pairing succeeds, and logs a screen view each time
 * it starts. The main button logs a tap and hands off to InitPinPresentationActivity. The
 * toolbar's navigation icon calls the inherited startMainActivity. bindView inflates the layout
 * named by contentLayout, stores it in binding and sets up the toolbar with toolbarTitle.
 */
package com.accenture.bradeza.features.accesspairing.ivi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.accenture.bradeza.R
import com.accenture.bradeza.features.initpin.InitPinPresentationActivity
import unnamed.AnalyticsTracker
import unnamed.BaseActivity
import unnamed.BaseWordingActivity
import unnamed.BindingInflater
import unnamed.IviConnectionSuccessBinding
import unnamed.ToolbarHelper
import unnamed.WordingUtils

class IviConnectionSuccessActivity : BaseWordingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Button>(R.id.pairing_ivi_success_cta).setOnClickListener {
            // Logged before startInitPinActivity, because that call finishes this screen.
            AnalyticsTracker.trackEvent(baseContext, "Pairing OTP", "Pairing validated", "Go on")
            startInitPinActivity()

        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.screenView(baseContext, "pairing otp | felicitation page", "pairing otp")
    }

    fun startInitPinActivity(){
        val intent = Intent(applicationContext, InitPinPresentationActivity::class.java)
        // CLEAR_TOP closes any activities above an existing InitPinPresentationActivity in the
        // task, and finish() then removes this screen so Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun bindView() {
        binding = BindingInflater.inflate(this as Activity, contentLayout) as IviConnectionSuccessBinding
        ToolbarHelper.setup(this as BaseActivity, binding.toolbar, toolbarTitle)

        binding.toolbar.setNavigationOnClickListener {
            startMainActivity()
        }
    }

    override val toolbarTitle: String get() = WordingUtils.getOrKey(wording, "pairing_ivi_connect_success_title")
    override val contentLayout get() = R.layout.activity_ivi_connection_success

    /**
     * Assigned only in bindView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: IviConnectionSuccessBinding
}

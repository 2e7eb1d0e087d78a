package com.accenture.bradeza.activities

import android.app.Activity
import android.os.Bundle
import com.accenture.bradeza.R
import com.accenture.bradeza.services.KamereonAuthWorker
import com.bradeza.configurator.central.model.configuration.Konfig
import unnamed.ActivityUtils
import unnamed.BaseActivity
import unnamed.RatingDialog

/**
 * The main screen: the host of the main tabs. It is opened signed in ("auto-login"), as a guest
 * ("guest-mode-main-activity") or back from a flow ("from_intent_extra"). The tabs join it as
 * their fragments come into the build.
 */
class MainActivity : BaseActivity() {

    var guestMode = false
        private set

    var autoLogin = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        guestMode = intent.getBooleanExtra(GUEST_MODE, false)
        autoLogin = intent.getBooleanExtra(AUTO_LOGIN, false)
        // A signed-in session begins: the car gateway token is refreshed in the background.
        if (autoLogin) KamereonAuthWorker.launch()
    }

    companion object {
        const val AUTO_LOGIN = "auto-login"
        const val GUEST_MODE = "guest-mode-main-activity"
        const val FROM_INTENT = "from_intent_extra"

        /**
         * The app-rating dialog of [activity], for RateDialogBuilder to show when its time comes.
         */
        @JvmStatic
        fun setUpRateDialog(activity: Activity, config: Konfig, wording: Map<String, String>) =
                Runnable { RatingDialog.show(activity, wording, config) }
    }
}

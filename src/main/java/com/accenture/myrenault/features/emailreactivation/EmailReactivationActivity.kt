/*
 * Every text comes from the configuration's wording, which is read once in onCreate; when the
 * configuration has none, an empty map is used. The resend button asks the account service's
 * accounts.resendVerificationCode for the registration token on an I/O thread. The outcome is
 * posted on the default EventBus as a MessageBanner: a success wording or the generic oops banner.
 * Only one request is kept at a time, because a new tap disposes the previous one.
 */
package com.accenture.myrenault.features.emailreactivation

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.accenture.bradeza.R
import com.accenture.bradeza.activities.common.lifecycleobservers.SnackbarListener
import com.gigya.socialize.GSObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import unnamed.BaseActivity
import unnamed.ConfigManager
import unnamed.GigyaApiService
import unnamed.MessageBanner
import unnamed.getOrKey

/**
 * Shown after sign-up, or when signing in to an account whose e-mail is not confirmed yet: it says
 * where the confirmation e-mail went ("email") and sends it again on demand, for the registration
 * token "regToken".
 */
class EmailReactivationActivity : BaseActivity() {

    /**
     * The latest resend request; disposing it drops its result, so no banner is posted for it.
     */
    private var resend: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(SnackbarListener(this))
        setContentView(R.layout.activity_email_reactivation)
        // Read once; the resend click listener below captures this same map.
        val wording = ConfigManager.getInstance(applicationContext).wording ?: emptyMap()
        val email = intent.getStringExtra("email").orEmpty()
        val regToken = intent.getStringExtra("regToken")

        findViewById<TextView>(R.id.email_reactivation_title).text = wording.getOrKey("email_reactivation_title")
        findViewById<TextView>(R.id.email_reactivation_email).text = email
        findViewById<TextView>(R.id.email_reactivation_body).text = wording.getOrKey("email_reactivation_body")
        findViewById<Button>(R.id.email_reactivation_resend).apply {
            text = wording.getOrKey("email_reactivation_resend")
            // Without a token the button stays disabled and gets no clicks, which is what keeps
            // the regToken!! below from failing.
            isEnabled = regToken != null
            setOnClickListener { resendEmail(regToken!!, wording) }
        }
        findViewById<Button>(R.id.email_reactivation_done).apply {
            text = wording.getOrKey("generic_validate")
            setOnClickListener { finish() }
        }
    }

    private fun resendEmail(regToken: String, wording: Map<String, String>) {
        val params = GSObject()
        params.put("regToken", regToken)
        // A result still pending from an earlier tap is never posted; only the latest request can
        // post a banner.
        resend?.dispose()
        resend = GigyaApiService.request("accounts.resendVerificationCode", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ EventBus.getDefault().post(MessageBanner.success(wording.getOrKey("email_reactivation_sent"))) },
                        { EventBus.getDefault().post(MessageBanner.oops()) })
    }

    override fun onDestroy() {
        // Disposes a pending resend, so its callbacks do not post a banner after the screen is
        // gone.
        resend?.dispose()
        super.onDestroy()
    }
}

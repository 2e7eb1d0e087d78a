/*
 * Shows the welcome screen for users who are not signed in. onCreate injects dependencies, loads
 * the background image and the wording-driven labels, runs the rating check and the background
 * phone verification, and builds a language picker only when several language variants exist. The
 * public handlers that take a View each log an analytics event before they act. Sign-in is started
 * for a result with request code 999, and an OK result closes this screen. onResume posts a
 * success banner on the EventBus when the launching intent asks for it.
 */
package com.accenture.bradeza.features.unloggedhome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.accenture.bradeza.R
import com.accenture.bradeza.activities.MainActivity
import com.accenture.bradeza.activities.common.lifecycleobservers.SnackbarListener
import com.accenture.myrenault.activities.signup.SignUpActivity
import com.accenture.myrenault.activities.splashscreen.SplashScreenActivity
import com.accenture.myrenault.features.signin.SignInActivity
import com.accenture.bradeza.utils.FontUtils
import com.jakewharton.processphoenix.ProcessPhoenix
import com.bradeza.configurator.central.helpers.BuildLangVariant
import com.bradeza.configurator.central.model.configuration.Konfig
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.BaseActivity
import unnamed.BuildVariantStore
import com.bumptech.glide.Glide
import unnamed.IntentHelper
import unnamed.MessageBanner
import com.bumptech.glide.request.RequestOptions
import unnamed.RateDialogPresenter
import unnamed.RootDetectionFacade
import unnamed.getOrKey
import unnamed.getWordingValue
import unnamed.screenView
import unnamed.trackEvent

class LoginActivity : BaseActivity() {
    companion object {
        val TAG: String = LoginActivity::class.java.simpleName
        /**
         * Key of a boolean intent extra that onResume reads. When it is true, the
         * account-suppression success banner is posted.
         */
        val ACCOUNT_SUPPRESSION_SUCCESS_RIBBON_INTENT_KEY = "account-suppression-success-ribbon"
    }

    @Inject
    lateinit var wording: Map<String, String>
    @Inject
    lateinit var config: Konfig
    @Inject
    lateinit var buildUtils: BuildVariantStore
    @Inject
    lateinit var launchManager: RateDialogPresenter
    @Inject
    lateinit var securityFacade: RootDetectionFacade

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so every lateinit field is set before this method reads it.
        // Reading one earlier would throw UninitializedPropertyAccessException.
        ActivityUtils.inject(this)
        super.onCreate(savedInstanceState)
        val snackbarListener = SnackbarListener(this)
        lifecycle.addObserver(snackbarListener)

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_login)

        val background = findViewById<ImageView>(R.id.login_background)
        Glide.with(applicationContext)
                .applyDefaultRequestOptions(RequestOptions().centerCrop())
                .load(R.drawable.login_bg)
                .into(background)

        setButtonStyle()

        this.findViewById<TextView>(R.id.mainTitle).text = wording.getOrKey("main_page_title")
        this.findViewById<Button>(R.id.login_btn_signup).text = wording.getOrKey("main_signup_btn")
        this.findViewById<Button>(R.id.login_btn_signin).text = wording.getOrKey("main_signin_btn")
        this.findViewById<TextView>(R.id.login_txt_renault_assistance).text = wording.getOrKey("main_renault_assistance_call")
        this.findViewById<TextView>(R.id.login_txt_explore).text = wording.getOrKey("main_explore_btn")

        launchManager.checkShowRate(this)

        // With a single language variant the spinner is never set up, and its container keeps the
        // visibility given in the layout.
        if (buildUtils.hasSeveralLangVariants()) {
            initLangSpinner()
        }
        securityFacade.launchBackgroundPhoneVerification(false)
    }

    override fun onStart() {
        super.onStart()
        screenView(this, "Welcome page", "Home")
    }

    override fun onResume() {
        super.onResume()
        val receivedIntent = intent
        if (receivedIntent != null) {
            // A missing extra defaults to false, so no banner is shown. Because this runs on every
            // resume, the banner is posted again each time the activity resumes while the extra
            // stays in the intent.
            val shouldShowRibbon = receivedIntent.getBooleanExtra(ACCOUNT_SUPPRESSION_SUCCESS_RIBBON_INTENT_KEY, false)
            if (shouldShowRibbon) {
                EventBus.getDefault().post(MessageBanner.success(wording.getWordingValue("account_suppression_success_popup_title")))
            }
        }
    }

    private fun initLangSpinner() {
        val callContainer = findViewById<LinearLayout>(R.id.call_cta_container)
        // The call container moves to the start while the spinner container beside it becomes
        // visible.
        callContainer.gravity = Gravity.START

        val spinnerContainer = findViewById<LinearLayout>(R.id.lang_spinner_container)
        spinnerContainer.visibility = View.VISIBLE

        val availableOptions = buildUtils.availableBuildLangVariants
        val selectedVariant = buildUtils.retrieveBuildVariant()
        val spinnerAdapter = ArrayAdapter(this, R.layout.spinner_lang_dropdown_item, availableOptions)
        findViewById<Spinner>(R.id.lang_spinner).adapter = spinnerAdapter
        findViewById<Spinner>(R.id.lang_spinner).setSelection(spinnerAdapter.getPosition(selectedVariant))
        findViewById<Spinner>(R.id.lang_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Spinners also report their initial selection. Comparing against selectedVariant
            // keeps that first callback, and any reselection of the current language, from
            // restarting the app.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val spinner = findViewById<Spinner>(R.id.lang_spinner)
                // A null selection, or one that is not a BuildLangVariant, returns without any
                // action.
                val selectedLang = spinner.selectedItem as? BuildLangVariant ?: return

                // Switching language restarts the app from the splash screen
                if (selectedLang != selectedVariant) {
                    // The choice is stored before triggerRebirth, because the process is killed
                    // right after the splash screen is relaunched.
                    buildUtils.storeBuildVariant(selectedLang)
                    ProcessPhoenix.triggerRebirth(this@LoginActivity, Intent(this@LoginActivity, SplashScreenActivity::class.java))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Nothing to do
            }
        }
    }

    private fun setButtonStyle() {
        // Only the sign-up button gets the light typeface; the other views keep their layout
        // fonts.
        val fontLight = FontUtils.getTypeface(this, FontUtils.RenaultFont.LIGHT)
        (findViewById<View>(R.id.login_btn_signup) as TextView).typeface = fontLight
    }

    fun signUp(view: View) {
        trackEvent(this, "Welcome page", "Sign up")
        startActivity(Intent(this, SignUpActivity::class.java))
    }

    fun signIn(view: View) {
        trackEvent(this, "Welcome page", "Sign in")
        // Request code 999 must match the check in onActivityResult.
        startActivityForResult(Intent(this, SignInActivity::class.java), 999)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled sign-in or any other request code leaves this screen open, so the user comes
        // back to the welcome page.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    //It goes to the MainActivity like a guest user
    fun inviteExplore(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        // A boolean extra marks this launch of MainActivity as guest mode.
        intent.putExtra("guest-mode-main-activity", true)
        trackEvent(this, "Discover", "Sign up later")
        startActivity(intent)
    }

    fun callRenaultAssistance(view: View) {
        trackEvent(this,
                "Welcome page", "Contact Renault", "Call Renault Assistance")
        // The dialer opens only when applicationContext is non-null. The number comes from the
        // injected configuration's contact section.
        applicationContext?.let { IntentHelper.dialPhone(it,
                config.contact.renaultAssistance.phoneNumber) }
    }
}

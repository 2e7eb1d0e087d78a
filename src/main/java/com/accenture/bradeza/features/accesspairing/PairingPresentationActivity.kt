/*
 * Shows an onboarding pager for pairing a car, in an IVI or a ZE variant chosen by the
 * "vehicle_IVI" intent extra, and then hands off to the matching connect screen. generateIntent
 * builds the launch intent only for cars that qualify. onCreate reads the extras and fills the
 * toolbar and text from the injected wording map. It then binds one of two fixed item lists to the
 * pager and its indicator. The connect button starts the screen picked by getActivityClass with
 * the same flag and finishes this one, while the later button and back both run onBackPressed.
 */
package com.accenture.bradeza.features.accesspairing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.ivi.PairingConnectIviActivity
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.connectivity.PairingMethodEnum

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_pairing1.*

import dagger.android.AndroidInjection
import unnamed.BaseActivity
import unnamed.EventBus2
import unnamed.PairingEvent
import unnamed.PairingPagerItem
import unnamed.PairItemBinder
import unnamed.PairItemsPagerAdapter
import unnamed.PreferenceStore
import unnamed.SnackbarUtils
import unnamed.ToolbarHelper
import unnamed.ZePairingAdapter
import unnamed.getOrKey
import unnamed.screenView
import unnamed.trackEvent

class PairingPresentationActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun generateIntent(context: Context, konfig: Konfig, car: Car): Intent? {
            // Only for cars not yet connected, paired by registration or activation code, behind the gdc gateway
            if (car.isDriverConnected || car.connectivity?.pairingMethod?.toLowerCase() == PairingMethodEnum.OTP.value) {
                // A null result means no presentation screen is shown, so callers must handle
                // null.
                return null
            }
            // A missing connectivity or pairing method yields null here, because null never equals
            // either enum value.
            if (car.connectivity?.pairingMethod?.toLowerCase() != PairingMethodEnum.REGISTRATION_CODE.value
                    && car.connectivity?.pairingMethod?.toLowerCase() != PairingMethodEnum.ACTIVATION_CODE.value) {
                return null
            }
            // check gateway
            if (car.connectivity?.carGateway?.toLowerCase() != "gdc") {
                // A null gateway also fails this comparison, and the method returns null.
                return null
            }
            // The flag is set to false, so intents built here always open the ZE variant.
            return Intent(context, PairingPresentationActivity::class.java).putExtra("vehicle_IVI", false)
        }
        /**
         * With one IVI item the indicator gets pagerSize 1, and onCreate hides it for IVI.
         */
        private val iviPairItems = listOf(PairingPagerItem(image = R.drawable.img_ivi_pairing_step1_1, title = "pairing_ivi_picture_1_title", subTitle = "pairing_ivi_picture_1_subtitle"))
        /**
         * Five ZE items, so the ZE indicator gets pagerSize 5 and colorZe.
         */
        private val zePairItems = listOf(PairingPagerItem(image = R.drawable.img_ze_pairing_step1_1, title = "pairing_ze_picture_1_title"), PairingPagerItem(image = R.drawable.img_ze_pairing_step1_2, title = "pairing_ze_picture_2_title"),
                PairingPagerItem(image = R.drawable.img_ze_pairing_step1_3, title = "pairing_ze_picture_3_title"), PairingPagerItem(image = R.drawable.img_ze_pairing_step1_4, title = "pairing_ze_picture_4_title"),
                PairingPagerItem(image = R.drawable.img_ze_pairing_step1_5, title = "pairing_ze_picture_5_title"))
    }

    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var prefs: PreferenceStore

    /**
     * onCreate overwrites this default, so the true value only holds before onCreate runs.
     */
    var isIVI: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so wording and prefs are set before anything below
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pairing1)

        // If the extra is absent, isIVI becomes false, so the ZE variant is the fallback.
        isIVI = intent.hasExtra("vehicle_IVI") && intent.extras.getBoolean("vehicle_IVI")
        ToolbarHelper.setupToolbar(activity = this, toolbar = toolbar,
                title = if (isIVI) wording["pairing_ivi_connect_title"] else wording["pairing_ze_connect_title"])
        // The success snackbar appears only when vehicle_added is present and true.
        if (intent.hasExtra("vehicle_added")) {
            val isAdded = intent.extras.getBoolean("vehicle_added")
            if (isAdded) {
                SnackbarUtils.showSnackbar(view = pairing_type_system_title,
                        message = wording.getOrKey("add_car_success_popup_subtitle"), colorRes = R.color.colorSuccess)
            }
        }
        pairing_type_system_title.text = wording.getOrKey(if (isIVI) "pairing_ivi_system_title" else "pairing_ze_system_title")
        pairing_type_subtitle.text = wording.getOrKey(if (isIVI) "pairing_ivi_subtitle" else "pairing_ze_subtitle")

        val binder: PairItemsPagerAdapter
        // The IVI variant uses PairItemBinder, and ZE uses ZePairingAdapter, each fed its own item
        // list.
        if (isIVI) {
            screenView("pairing otp | onboarding", "pairing otp")
            pager_indicator.visibility = View.GONE
            binder = PairItemBinder(wording)
            binder.pairItems = iviPairItems
        } else {
            screenView("pairing ze | onboarding", "Pairing ZE".toLowerCase())
            binder = ZePairingAdapter(wording)
            binder.pairItems = zePairItems
        }

        pager.adapter = binder

        pager_indicator.pagerSize = (if (isIVI) iviPairItems else zePairItems).size
        pager_indicator.selectedIndicatorColor = if (isIVI) R.color.colorRenault else R.color.colorZe
        // The indicator listens to page changes so its selected dot follows the pager.
        pager.addOnPageChangeListener(pager_indicator)
        pairing_ivi_connect_cta.isElectric = !isIVI
        pairing_ivi_connect_cta.setOnClickListener({
            this@PairingPresentationActivity.trackEvent(if (isIVI) "Pairing OTP" else "Pairing ZE", "Onboarding", "Connect my vehicle")
            // The target screen gets the same vehicle_IVI value, and finish removes this screen
            // from the back stack.
            val pairIntent = Intent(this@PairingPresentationActivity, getActivityClass(isIVI))
            pairIntent.putExtra("vehicle_IVI", isIVI)
            startActivity(pairIntent)
            finish()
        })
        pairing_ivi_later_cta.setOnClickListener({
            this@PairingPresentationActivity.trackEvent(if (isIVI) "Pairing OTP" else "Pairing ZE", "Onboarding", "Later")
            // Later goes through the overridden onBackPressed, so it also publishes the
            // PairingEvent.
            onBackPressed()
        })
    }

    fun getActivityClass(isIVI: Boolean): Class<*> {
        if (isIVI) {
            return PairingConnectIviActivity::class.java
        }
        return PairingConnectZeActivity::class.java
    }

    override fun onBackPressed() {
        // TextUtils.isEmpty treats null and "" alike, so the event is published only for a
        // non-empty current VIN.
        if (!TextUtils.isEmpty(prefs.currentCarVin)) {
            EventBus2.publish(PairingEvent(false, false, prefs.currentCarVin!!))
        }
        // The event is published before the activity closes.
        super.onBackPressed()
    }
}

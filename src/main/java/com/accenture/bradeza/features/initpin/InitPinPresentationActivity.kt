/*
 * Shows the intro screen before PIN setup: a swipeable pager of three illustrated pages with a
 * page indicator, texts taken from the injected wording map, and two buttons. Start opens
 * InitPinActivity on top of this screen. Cancel returns to MainActivity and closes this screen.
 * The layout must be set before the synthetic view properties are touched, because they look views
 * up in the content view.
 */
package com.accenture.bradeza.features.initpin

import android.content.Intent
import android.os.Bundle
import com.accenture.bradeza.R
import com.accenture.bradeza.activities.MainActivity
import javax.inject.Inject
import javax.inject.Named
import kotlinx.android.synthetic.main.activity_init_pin_presentation.*
import unnamed.ActivityUtils
import unnamed.AppPreferences
import unnamed.BaseActivity2
import unnamed.PairingPagerItem
import unnamed.ToolbarHelper
import unnamed.WordingUtils
import unnamed.ZePairingAdapter
import androidx.appcompat.widget.Toolbar

class InitPinPresentationActivity : BaseActivity2() {
    companion object {
        /**
         * This fixed list is shared by every instance. Its size, three, also sets the indicator's
         * page count, so adding an item needs no other change.
         */
        private val pairItems = listOf(PairingPagerItem(R.drawable.img_ivi_pairing_step1_2, "pairing_ivi_picture_2_title"),
                PairingPagerItem(R.drawable.img_ivi_pairing_step1_3, "pairing_ivi_picture_3_title"),
                PairingPagerItem(R.drawable.img_ivi_pairing_step1_4, "pairing_ivi_picture_4_title"))
    }

    @field:[Inject Named("wording")]
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var prefs: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_pin_presentation)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        ToolbarHelper.setup(this, toolbar,
            WordingUtils.getOrKey(wording, "pin_code_page_title"))

        val adapter = ZePairingAdapter(wording)
        adapter.pairItems = pairItems
        pager.adapter = adapter
        // The indicator's size must match the adapter's item count. Registering the indicator as a
        // page-change listener lets it follow swipes.
        pager_indicator.pagerSize = pairItems.size
        pager.addOnPageChangeListener(pager_indicator)

        init_pin_presentation_title.text = WordingUtils.getOrKey(wording, "pairing_ivi_subtitle")
        init_pin_presentation_subtitle.text = WordingUtils.getOrKey(wording, "pairing_ivi_pincode_text")
        bt_init_pin_presentation_connect.isElectric = false
        bt_init_pin_presentation_connect.text = WordingUtils.getOrKey(wording, "generic_start_cta")
        bt_init_pin_presentation_connect.setOnClickListener {
            // finish() is not called here, so this screen stays on the back stack under
            // InitPinActivity.
            val intent = Intent(this, InitPinActivity::class.java)
            startActivity(intent)
        }
        bt_init_pin_presentation_cancel.text = WordingUtils.getOrKey(wording, "popin_pin_active_later")
        bt_init_pin_presentation_cancel.setOnClickListener {
            // Cancel uses the same flags as InitPinActivity's non-success exit and adds no extra,
            // so MainActivity cannot tell the two exits apart.
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }
}

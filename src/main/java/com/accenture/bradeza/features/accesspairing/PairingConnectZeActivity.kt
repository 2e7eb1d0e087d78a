/*
 * Shows the introductory pairing screen that comes before the step flow and offers to start now or
 * later. It reads the same "vehicle_IVI" extra as the step flow and forwards it unchanged to
 * PairCheckActivity, so both screens agree on the variant and on the title wording.
 */
package com.accenture.bradeza.features.accesspairing

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.accenture.bradeza.R
import com.accenture.bradeza.ui.MyrRoundedButton
import javax.inject.Inject
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.AppPreferences
import unnamed.BaseActivity2
import unnamed.IntentHelper
import unnamed.ToolbarHelper
import unnamed.getOrKey

class PairingConnectZeActivity : BaseActivity2() {
	@Inject
	lateinit var prefs: AppPreferences
	/**
	 * The false initializer is replaced in onCreate, where a missing extra yields true.
	 */
	private var isIVI = false

	@Inject lateinit var wording: Map<String, String>

	override fun onCreate(savedInstanceState: Bundle?) {
		ActivityUtils.lockPortrait(this)
		super.onCreate(savedInstanceState)
		AnalyticsTracker.screenView(this, "pairing ze | step 2 activation code start", "Pairing ZE".toLowerCase())
		isIVI = intent.getBooleanExtra("vehicle_IVI", true)

		setContentView(R.layout.activity_pairing2_ze)
		val toolbar =findViewById<Toolbar>(R.id.toolbar)
		ToolbarHelper.setupToolbar(this, toolbar, getOrKey(wording, if (isIVI) "pairing_ivi_connect_title" else "pairing_ze_connect_title"))

		// The begin button gets its electric styling only for the non-IVI variant.
		findViewById<MyrRoundedButton>(R.id.pairing_ivi_begin_cta).isElectric = !isIVI

		findViewById<TextView>(R.id.pairing_ivi_later_cta).setOnClickListener {
			IntentHelper.goToHome(this)
		}
		// Starts the step flow and then finishes, so backing out of the step flow does not come
		// back to this screen.
		findViewById<MyrRoundedButton>(R.id.pairing_ivi_begin_cta).setOnClickListener {
			AnalyticsTracker.trackEvent(this, "Pairing ZE", "Step 2 | Code display", "Continue")
			val intent = Intent(this, PairCheckActivity::class.java)
			intent.putExtra("vehicle_IVI", isIVI)
			startActivity(intent)
			finish()
		}

		val pairingZeTitle = findViewById<TextView>(R.id.pairing_ze_install_car)
		pairingZeTitle.text = getOrKey(wording, "pairing_ze_code_explain")
	}
}

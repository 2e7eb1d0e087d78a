/*
 * Runs a multi-step pairing flow inside one screen, swapping step fragments in R.id.container as
 * the user presses their buttons. The "vehicle_IVI" extra picks the variant: the IVI flow opens on
 * STEP1 with a breadcrumb, and the other opens directly on STEP6 with the breadcrumb hidden.
 * Fragments report presses back through onClick as ButtonActionType values. setFragmentPage turns
 * each value into a page, and getFragmentByPage turns that page plus the flag into a
 * PairingStepFragment. DONE ends the flow by opening the success screen for the variant, while the
 * toolbar's navigation button returns to MainActivity.
 */
package com.accenture.bradeza.features.accesspairing

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.accenture.bradeza.R
import com.accenture.bradeza.activities.MainActivity
import com.accenture.bradeza.features.accesspairing.PairCheckActivity.Companion.Pages
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import com.accenture.bradeza.features.accesspairing.ivi.IviConnectionSuccessActivity
import com.accenture.bradeza.features.accesspairing.ze.ZeConnectionSuccessActivity
import com.accenture.bradeza.ui.IviBreadCrumb
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import dagger.android.AndroidInjector
import unnamed.AppBarBinding
import unnamed.AppPreferences
import unnamed.BaseActivity2
import unnamed.BindingInflater
import unnamed.ButtonClickListener
import unnamed.FragmentLayoutBinder
import dagger.android.support.HasSupportFragmentInjector
import unnamed.IviCheckStep1Fragment
import unnamed.ContractCheckStep1Fragment
import unnamed.IviCheckStep2Fragment
import unnamed.ContractCheckStep2Fragment
import unnamed.IviCheckStep3Fragment
import unnamed.ContractCheckStep3Fragment
import unnamed.OtpCodeInputFragment
import unnamed.ContractCheckStep4Fragment
import unnamed.DataSuccessFragment
import unnamed.ContractCheckStep5Fragment
import unnamed.AddPhoneNumberFragment
import unnamed.PairingStepFragment
import unnamed.getOrKey
import unnamed.replaceFragmentSafely
import unnamed.ToolbarHelper

class PairCheckActivity : BaseActivity2(), ButtonClickListener, HasSupportFragmentInjector {

	@Inject
	lateinit var ultimateHelper: FragmentLayoutBinder

	@Inject
	lateinit var prefs: AppPreferences

	private lateinit var binding: AppBarBinding

	@Inject
	lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

	/**
	 * Wording table read through getOrKey for the toolbar title, whose key is chosen by isIvi.
	 */
	@Inject lateinit var wording: Map<String, String>
	/**
	 * Defaults to the IVI variant; onCreate overwrites it from the intent on every creation, so
	 * the value also holds after the activity is recreated.
	 */
	private var isIvi = true

	companion object {
		/**
		 * Step positions; each maps to one fragment per variant in getFragmentByPage, and STEP6
		 * maps to the same fragment for both variants.
		 */
		enum class Pages {
			STEP1,
			STEP2,
			STEP3,
			STEP4,
			STEP5,
			STEP6
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		ActivityUtils.lockPortrait(this)
		super.onCreate(savedInstanceState)
		binding = BindingInflater.setContentView(this, R.layout.activity_connectivity_check)

		// A missing extra counts as IVI.
		isIvi = intent.getBooleanExtra("vehicle_IVI", true)

		ToolbarHelper.setupToolbar(this, binding.toolbar, getOrKey(wording, if (isIvi) "pairing_ivi_connect_title" else "pairing_ze_connect_title"))
		// Starting MainActivity with CLEAR_TOP drops any activities above an existing MainActivity
		// in the task instead of stacking a new one on top; this screen then finishes.
		binding.toolbar.setNavigationOnClickListener {
			val intent = Intent(applicationContext, MainActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
			startActivity(intent)
			finish()
		}

		// On recreation the fragment manager restores the current step itself, so adding only on
		// first creation avoids placing a second fragment in the container.
		if (savedInstanceState == null) {
			// Display first page
			supportFragmentManager.beginTransaction()
					.add(R.id.container, getFragmentByPage(if (isIvi) Pages.STEP1 else Pages.STEP6, isIvi))
					.commit()

			// Hide Bread Crumb for electric pairing
			if (!isIvi) {
				val breadCrumb: IviBreadCrumb = findViewById(R.id.bread_crumb)
				breadCrumb.visibility = View.GONE
			}
		}
	}

	/**
	 * Each action moves to a fixed page whatever the current one is; for example, ENTER_CODE
	 * always shows STEP5, which is DataSuccessFragment for IVI or ContractCheckStep5Fragment
	 * otherwise. Actions not listed show a toast and leave the page unchanged.
	 */
	override fun onClick(actionType: ButtonActionType) {
		when (actionType) {
			ButtonActionType.CONTINUE -> {
				AnalyticsTracker.trackEvent(this, "Pairing ZE", "pairing ze | step 1 contract", "Continue")
				setFragmentPage(Pages.STEP2)
			}
			ButtonActionType.IS_READY -> setFragmentPage(Pages.STEP3)
			ButtonActionType.DISPLAY_CODE -> setFragmentPage(Pages.STEP4)
			ButtonActionType.ENTER_CODE -> setFragmentPage(Pages.STEP5)
			ButtonActionType.ADD_NUMBER -> setFragmentPage(Pages.STEP6)
			// An upload error closes the flow without opening the success screen.
			ButtonActionType.ERROR_DATA_UPLOAD -> {
				AnalyticsTracker.trackEvent(this, "Pairing ZE", "Step 3 | Connection", "Error | Actualize")
				finish()
			}
			ButtonActionType.DONE -> {
				AnalyticsTracker.trackEvent(this, "Pairing ZE", "Step 3 | Connection", "Validation")
				// Passes the field, so the success screen follows the variant read at creation.
				val intent = Intent(applicationContext, getConnectSucessActivityClass(isIvi))
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
				startActivity(intent)
				finish()
			}
			else ->
				Toast.makeText(applicationContext, "Action not managed !", Toast.LENGTH_SHORT).show()
		}
	}

	fun getConnectSucessActivityClass(isIVI: Boolean): Class<*> = if (isIVI) IviConnectionSuccessActivity::class.java else ZeConnectionSuccessActivity::class.java

	override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

	/**
	 * Shared by all forward actions; the breadcrumb step comes from the new fragment's stepValue,
	 * so it tracks whichever fragment is now shown.
	 */
	private fun setFragmentPage(page: Pages) {
		val pairingStepFragment = getFragmentByPage(page, isIvi)
		replaceFragmentSafely(pairingStepFragment, R.id.container)
		binding.breadCrumb.setStep(pairingStepFragment.stepValue)
	}

	/**
	 * Builds a new fragment on every call; for example, STEP4 gives OtpCodeInputFragment when
	 * isIvi is true and ContractCheckStep4Fragment when it is false.
	 */
	fun getFragmentByPage(page: Pages, isIvi: Boolean): PairingStepFragment = when (page) {
		Pages.STEP1 -> if (isIvi) IviCheckStep1Fragment() else ContractCheckStep1Fragment()
		Pages.STEP2 -> if (isIvi) IviCheckStep2Fragment() else ContractCheckStep2Fragment()
		Pages.STEP3 -> if (isIvi) IviCheckStep3Fragment() else ContractCheckStep3Fragment()
		Pages.STEP4 -> if (isIvi) OtpCodeInputFragment() else ContractCheckStep4Fragment()
		Pages.STEP5 -> if (isIvi) DataSuccessFragment() else ContractCheckStep5Fragment()
		Pages.STEP6 -> AddPhoneNumberFragment()
	}
}

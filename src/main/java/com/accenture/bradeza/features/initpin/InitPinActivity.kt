/*
 * Runs a four-step PIN setup flow inside one container, swapping step fragments and keeping a step
 * indicator in sync. onCreate injects dependencies, binds the layout, titles the toolbar from the
 * injected wording map and adds step 1 only on a fresh start. changeFragment is public, so other
 * code can move the flow to any page, and goBackToMainActivity ends it, tagging the intent only on
 * success. The activity also hands its Dagger fragment injector to hosted fragments.
 */
package com.accenture.bradeza.features.initpin

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.accenture.bradeza.R
import com.accenture.bradeza.activities.MainActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import javax.inject.Named
import unnamed.ActivityInitPinBinding
import unnamed.BaseActivity2
import unnamed.ActivityUtils
import unnamed.FragmentLayoutBinder
import unnamed.InitPinStep1Fragment
import unnamed.InitPinStep2Fragment
import unnamed.InitPinStep3Fragment
import unnamed.InitPinStep4Fragment
import unnamed.InitPinStepFragment
import unnamed.ToolbarHelper
import unnamed.WordingUtils
import unnamed.replaceFragment

class InitPinActivity : BaseActivity2(), HasSupportFragmentInjector {

    lateinit var ultimateHelper: FragmentLayoutBinder

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @field:[Inject
    Named("wording")]
    lateinit var wording: Map<String, String>

    private lateinit var binding: ActivityInitPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that fragmentInjector and wording are set before
        // fragments restored during super.onCreate ask for injection.
        ActivityUtils.inject(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_init_pin)

        ToolbarHelper.setup(this, binding.toolbar,
                WordingUtils.getOrKey(wording, "pin_code_page_title"))
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar back arrow leaves with isSuccess false, so MainActivity gets no success
            // extra.
            goBackToMainActivity(false)
        }

        // A new flow opens on step 1; a recreated activity keeps its restored step.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, getFragmentByPage(1)).commit()
        }
    }

    override fun onDestroy() {
        // The timer is cancelled and cleared before teardown so that none of its callbacks run on
        // a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Any args given replace the new fragment's arguments, while null leaves them as the fragment
     * set them. The indicator reads fragment.stepValue rather than step, so step 7 resolves to a
     * step 1 fragment and shows that fragment's value.
     */
    fun changeFragment(step: Int, args: Bundle? = null) {
        val fragment = getFragmentByPage(step)
        if (args != null) {
            fragment.arguments = args
        }
        replaceFragment(fragment, R.id.container)
        binding.stepIndicator.setStep(fragment.stepValue)
    }


    /**
     * With isSuccess true, the intent carries "from_intent_extra" = "init_pin_code". NEW_TASK with
     * CLEAR_TOP brings an existing MainActivity forward and drops the activities above it, and
     * finish() closes this one.
     */
    fun goBackToMainActivity(isSuccess: Boolean = false) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        if (isSuccess) {
            intent.putExtra("from_intent_extra", "init_pin_code")
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Every call builds a fresh fragment. Any page outside 1..4, such as 0 or 5, falls back to
     * step 1.
     */
    fun getFragmentByPage(pageNumber: Int): InitPinStepFragment {
        return when (pageNumber) {
            1 -> InitPinStep1Fragment()
            2 -> InitPinStep2Fragment()
            3 -> InitPinStep3Fragment()
            4 -> InitPinStep4Fragment()
            else -> InitPinStep1Fragment()
        }
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Fragments hosted here get their dependencies from this injected dispatcher.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentInjector
    }
}

/*
 * Shows the details of a single charging spot by hosting ChargingSpotFragment over the whole
 * content area. It passes on the spot it receives as an extra, and it provides the fragment
 * injector so the fragment can receive its dependencies.
 */
package com.accenture.myrenault.features.navigation.tripInformation

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import renault.glue.kamareon.models.chargingspot.ChargingSpot
import unnamed.ActivityUtils
import unnamed.BaseActivity3
import unnamed.ChargingSpotFragment

/**
 * The whole details of one charging spot (the extra [ChargingSpotFragment.KEY_OBJECT]): address,
 * distance, opening hours, plugs, powers and payment.
 */
class DetailedInformationActivity : BaseActivity3(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Lets fragments hosted here be injected through the dispatching injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.setup(this)
        super.onCreate(savedInstanceState)
        val spot = intent.getParcelableExtra<ChargingSpot>(ChargingSpotFragment.KEY_OBJECT)
        // Without a spot there is nothing to show, so the screen closes at once.
        if (spot == null) {
            finish()
            return
        }
        // On a recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, ChargingSpotFragment.newInstance(spot))
                    .commit()
        }
    }
}

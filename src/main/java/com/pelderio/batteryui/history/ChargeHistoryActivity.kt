/*
 * Hosts the charge history fragments. It injects its dependencies, creates the shared
 * ChargeHistoryViewModel and sets a toolbar whose title comes from the wording map. It also
 * supplies the fragment injector that its child fragments use when they call
 * AndroidSupportInjection.
 */
package com.pelderio.batteryui.history

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.pelderio.batteryui.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import unnamed.ChargeHistoryViewModel
import unnamed.ToolbarHelper
import unnamed.WordingUtils

class ChargeHistoryActivity : AppCompatActivity(), HasSupportFragmentInjector, LifecycleOwner {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var wording: Map<String, String>

    /**
     * MonthlyDetailFragment reads this by casting its activity, so the field is only valid once
     * onCreate has run.
     */
    lateinit var chargeHistoryViewModel: ChargeHistoryViewModel

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because fragments restored there may inject
        // themselves from fragmentInjector.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_history)

        // Scoped to the activity, so every fragment that reaches it through the activity sees the
        // same instance.
        chargeHistoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChargeHistoryViewModel::class.java)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The title is looked up in the injected wording map under charge_history_title.
        ToolbarHelper.setStandardToolbar(this, toolbar, WordingUtils.getOrKey(wording, "charge_history_title"))
    }
}

package com.accenture.bradeza.activities

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import com.accenture.bradeza.R
import com.accenture.bradeza.services.KamereonAuthWorker
import com.accenture.myrenault.features.main.FragmentType
import com.bradeza.configurator.central.model.configuration.Konfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelderio.carrepo.models.cars.Car
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import unnamed.ActivityUtils
import unnamed.AppPreferences
import unnamed.BaseActivity
import unnamed.CarAddListener
import unnamed.CarListManager
import unnamed.RatingDialog
import unnamed.WordingUtils
import unnamed.makeFragment

/**
 * The main screen: the host of the main tabs. It is opened signed in ("auto-login"), as a guest
 * ("guest-mode-main-activity") or back from a flow ("from_intent_extra"). The bottom navigation
 * chooses a [FragmentType], whose page goes into main_container; a guest has no account, so only
 * the map and help tabs.
 */
class MainActivity : BaseActivity(), HasSupportFragmentInjector, CarAddListener {

    var fragmentInjector: DispatchingAndroidInjector<Fragment>? = null
    lateinit var wording: Map<String, String>
    lateinit var prefs: AppPreferences
    lateinit var carListManager: CarListManager

    var guestMode = false
        private set

    var autoLogin = false
        private set

    /** The tab whose page is in main_container. */
    var currentTab: FragmentType? = null
        private set

    private lateinit var navigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        guestMode = intent.getBooleanExtra(GUEST_MODE, false)
        autoLogin = intent.getBooleanExtra(AUTO_LOGIN, false)
        // A signed-in session begins: the car gateway token is refreshed in the background.
        if (autoLogin) KamereonAuthWorker.launch()

        navigation = findViewById(R.id.main_navigation)
        for (tab in tabs()) {
            navigation.menu.add(Menu.NONE, tab.ordinal, Menu.NONE, WordingUtils.getOrKey(wording, "main_tab_" + tab.tag))
        }
        val restored = savedInstanceState?.getString(SAVED_TAB)?.let { FragmentType.valueOf(it) }
        if (restored != null) {
            // The page itself comes back with the fragment manager's state.
            currentTab = restored
            navigation.menu.findItem(menuTab(restored).ordinal)?.isChecked = true
        } else if (intent.hasExtra(FROM_INTENT) && FragmentType.CAR in tabs()) {
            // Back from a flow of the car tab (PIN setup, pairing): the car tab again.
            showTab(FragmentType.CAR)
        } else {
            showTab(tabs().first())
        }
        navigation.setOnNavigationItemSelectedListener {
            showTab(FragmentType.values()[it.itemId])
            true
        }
    }

    /**
     * The tabs of the bottom navigation, the first one shown at the start: the car for a signed-in
     * user; a guest has no car nor profile, and starts on help. Adding a car is a page of the car
     * tab, not a tab.
     */
    fun tabs(): List<FragmentType> =
        if (guestMode) listOf(FragmentType.HELP, FragmentType.MAP)
        else listOf(FragmentType.CAR, FragmentType.MAP, FragmentType.PROFILE, FragmentType.HELP)

    /** Shows the page of [tab] in main_container and checks its item of the bottom navigation. */
    fun showTab(tab: FragmentType) {
        currentTab = tab
        navigation.menu.findItem(menuTab(tab).ordinal)?.isChecked = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, tab.makeFragment(), tab.tag)
            .commit()
    }

    /** Adding a car is the car tab's page, so the car item stays checked. */
    private fun menuTab(tab: FragmentType) = if (tab == FragmentType.NEW_CAR) FragmentType.CAR else tab

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentTab?.let { outState.putString(SAVED_TAB, it.name) }
    }

    override fun onAddButtonClicked() {
        showTab(FragmentType.NEW_CAR)
    }

    /** The added car becomes the current car, and the car tab shows it. */
    override fun onAddCarResult(vin: String, cars: List<Car>) {
        prefs.setStringSynchronously("com.accenture.renault.CURRENT_CAR_VIN", vin)
        carListManager.setCurrentCarData(cars.find { it.vin == vin })
        showTab(FragmentType.CAR)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment>? = fragmentInjector

    companion object {
        const val AUTO_LOGIN = "auto-login"
        const val GUEST_MODE = "guest-mode-main-activity"
        const val FROM_INTENT = "from_intent_extra"
        private const val SAVED_TAB = "main-tab"

        /**
         * The app-rating dialog of [activity], for RateDialogBuilder to show when its time comes.
         */
        @JvmStatic
        fun setUpRateDialog(activity: Activity, config: Konfig, wording: Map<String, String>) =
                Runnable { RatingDialog.show(activity, wording, config) }
    }
}

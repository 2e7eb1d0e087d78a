package com.accenture.bradeza.activities

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.accenture.bradeza.services.KamereonAuthWorker
import com.accenture.myrenault.features.main.FragmentType
import com.bradeza.configurator.central.model.configuration.Konfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelderio.carrepo.models.cars.Car
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.ActivityLayoutBinder
import unnamed.ActivityUtils
import unnamed.AppPreferences
import unnamed.BaseActivity
import unnamed.CarAddListener
import unnamed.CarImageViewHolder
import unnamed.CarLabelViewHolder
import unnamed.CarListManager
import unnamed.CarSelectionViewModel
import unnamed.CarViewModel3
import unnamed.ChooserAdapter
import unnamed.ChooserItem
import unnamed.FragmentLayoutBinder
import unnamed.RatingDialog
import unnamed.RxSchedulers
import unnamed.Tracker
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
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /** Localizes the tabs' pages at each of their starts. */
    lateinit var ultimateHelper: FragmentLayoutBinder
    /** The app's one binder: localizes this screen and the screens that it opens at their starts. */
    lateinit var ultimateHelperApplication: ActivityLayoutBinder

    private val disposables = CompositeDisposable()

    var guestMode = false
        private set

    var autoLogin = false
        private set

    /** The tab whose page is in main_container. */
    var currentTab: FragmentType? = null
        private set

    private lateinit var navigation: BottomNavigationView
    private lateinit var switcher: Spinner

    /** The garage's VINs when adding a car began. */
    private var garageBeforeAdd = emptyList<String>()
    /** The car stored as current when the garage last emptied. */
    private var storedBeforeEmpty: String? = null

    /** The current car that the car screens follow, shared through the activity. */
    private val carSelection by lazy { ViewModelProviders.of(this, viewModelFactory).get(CarSelectionViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Opened without the start's extras (a tapped notification, a way home), the stored session
        // decides, as it does at the app's start (SplashScreenActivity).
        val extras = intent.hasExtra(GUEST_MODE) || intent.hasExtra(AUTO_LOGIN)
        val signedIn = !prefs.getString("WIRED_ACCOUNT_ID").isNullOrEmpty()
        guestMode = intent.getBooleanExtra(GUEST_MODE, !extras && !signedIn)
        autoLogin = intent.getBooleanExtra(AUTO_LOGIN, !extras && signedIn)
        switcher = findViewById(R.id.main_car_switcher)
        if (autoLogin && !guestMode) loadGarage()
        if (!guestMode) showGarage()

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
        } else if (!autoLogin || guestMode) {
            // The signed-in start shows it once the garage's car is current (loadGarage).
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
        updateSwitcher()
    }

    /**
     * A signed-in session begins: the garage is read (the person's account id stored on the way,
     * the server asked when none is stored here) and the stored car, or else the first, becomes
     * the current car; then the car gateway token is refreshed in the background. The first tab
     * shows once the app's car list holds the current car (5 s at most): the car tab's parts read
     * it once, when made.
     */
    private fun loadGarage() {
        val garage = ViewModelProviders.of(this, viewModelFactory).get(CarViewModel3::class.java)
        disposables.add(garage.getGarageFacade(prefs.getString("WIRED_ACCOUNT_ID").orEmpty(),
                prefs.getString("PERSON_ID").orEmpty(), garage.buildUtils.buildCountry)
            .flatMap { if (it.isEmpty()) carListManager.carRepository.getCarsFromApi().first(it).subscribeOn(Schedulers.io()) else Single.just(it) }
            .compose(RxSchedulers.applySchedulersSingle())
            .doOnSuccess { cars ->
                chooseCurrent(cars)
                KamereonAuthWorker.launch()
            }
            .flatMapObservable { cars -> Observable.interval(20, TimeUnit.MILLISECONDS).takeUntil { cars.isEmpty() || carListManager.currentCar != null }.take(250) }
            .ignoreElements().doOnError(Tracker::logError).onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (currentTab == null) showTab(tabs().first()) })
    }

    /**
     * The garage's cars in the switcher above the car tab, the tree's car chooser (picture and
     * label, label rows below), and its add item: the car picked becomes the current car, the add
     * item opens adding a car.
     */
    private fun showGarage() {
        val chooser = ChooserAdapter(this, { inflater, parent -> CarImageViewHolder(inflater.inflate(R.layout.car_chooser_item, parent, false)) },
            { inflater, parent -> CarLabelViewHolder(inflater.inflate(R.layout.car_chooser_drop_down_item, parent, false)) },
            object : ChooserAdapter.ItemChosenListener<ChooserItem> {
                override fun onItemChosen(item: ChooserItem) {
                    if (item is ChooserItem.AddCarButton) onAddButtonClicked()
                    else if (item is ChooserItem.Vehicle && item.vin != prefs.getString(CURRENT_CAR_VIN)) item.car?.let(::choose)
                }
            })
        switcher.adapter = chooser
        switcher.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                chooser.selectPosition(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        carSelection.vehicleList.observe(this, Observer { garage ->
            val cars = garage?.data.orEmpty()
            chooser.setData(cars.map(ChooserItem::createVehicle) + ChooserItem.createAddCarButton(WordingUtils.getOrKey(wording, "carpage_vehicle_add")))
            // The current car left the garage (deleted): the stored or else the first car left
            // becomes current, as at the start; with none left, none is current or stored and the
            // car tab shows anew, as at the start with an empty garage. (A refresh of the garage
            // empties it for a moment: the car stored until then comes back as current with it,
            // and a page of adding a car stays; signing out, which forgets the stored car, empties
            // it too.)
            val current = carListManager.currentCarData.value
            if (cars.isNotEmpty() && cars.none { it.vin == current?.vin }) chooseCurrent(cars)
            else if (cars.isEmpty() && current != null && currentTab == FragmentType.CAR && prefs.getString(CURRENT_CAR_VIN) != null) {
                storedBeforeEmpty = prefs.getString(CURRENT_CAR_VIN)
                prefs.setStringSynchronously(CURRENT_CAR_VIN, null)
                carListManager.setCurrentCarData(null)
                showTab(FragmentType.CAR)
            }
            updateSwitcher()
        })
    }

    /** Shown over the car tab when the garage has cars, on the current car (not on the add item picked last). */
    private fun updateSwitcher() {
        switcher.visibility = if (currentTab == FragmentType.CAR && !carSelection.hasEmptyGarage()) View.VISIBLE else View.GONE
        if (switcher.visibility == View.VISIBLE) {
            val current = carSelection.vehicleList.value?.data.orEmpty().indexOfFirst { it.vin == prefs.getString(CURRENT_CAR_VIN) }
            if (current >= 0) switcher.setSelection(current)
        }
    }

    /** The stored car, or else the first, becomes the current car (none with an empty garage). */
    private fun chooseCurrent(cars: List<Car>) = (cars.find { it.vin == (prefs.getString(CURRENT_CAR_VIN) ?: storedBeforeEmpty) } ?: cars.firstOrNull())?.let(::choose)

    /** [car] becomes the current car of every screen. */
    private fun choose(car: Car) {
        prefs.setStringSynchronously(CURRENT_CAR_VIN, car.vin)
        carSelection.setVin(car.vin)
        carListManager.setCurrentCarData(car)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /** Adding a car is the car tab's page, so the car item stays checked. */
    private fun menuTab(tab: FragmentType) = if (tab == FragmentType.NEW_CAR) FragmentType.CAR else tab

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentTab?.let { outState.putString(SAVED_TAB, it.name) }
    }

    override fun onAddButtonClicked() {
        garageBeforeAdd = carSelection.vehicleList.value?.data.orEmpty().map { it.vin }
        showTab(FragmentType.NEW_CAR)
    }

    /**
     * The added car becomes the current car, and the car tab shows it: the car of the VIN typed,
     * or else (a registration number typed) the car the garage did not hold before.
     */
    override fun onAddCarResult(vin: String, cars: List<Car>) {
        (cars.find { it.vin == vin } ?: cars.find { it.vin !in garageBeforeAdd })?.let(::choose)
        showTab(FragmentType.CAR)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment>? = fragmentInjector

    companion object {
        const val AUTO_LOGIN = "auto-login"
        const val GUEST_MODE = "guest-mode-main-activity"
        const val FROM_INTENT = "from_intent_extra"
        private const val SAVED_TAB = "main-tab"
        private const val CURRENT_CAR_VIN = "com.accenture.renault.CURRENT_CAR_VIN"

        /**
         * The app-rating dialog of [activity], for RateDialogBuilder to show when its time comes.
         */
        @JvmStatic
        fun setUpRateDialog(activity: Activity, config: Konfig, wording: Map<String, String>) =
                Runnable { RatingDialog.show(activity, wording, config) }
    }
}

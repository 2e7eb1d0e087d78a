/*
 * Shows the car's autonomy page. An AutonomyViewModel built from the injected factory exposes car
 * and cockpit resources, and this activity observes them and binds them into a
 * ToolbarCoordinatorBinding. The car resource decides the layout's electric flag and whether the
 * electric pie chart is prepared. Each cockpit emission becomes AutonomyData for the binding and,
 * for an electric car, updates the pie chart's battery level. onCreate must create the view model
 * before onStart passes it the stored current VIN.
 */
package com.accenture.bradeza.features.autonomy

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.accenture.bradeza.R
import com.github.mikephil.charting.charts.PieChart
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import renault.glue.kamareon.models.Cockpit
import unnamed.ActivityUtils
import unnamed.AppPreferences
import unnamed.AutonomyData
import unnamed.AutonomyViewModel
import unnamed.BaseActivity3
import unnamed.BindingInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import unnamed.ToolbarCoordinatorBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import unnamed.applyBatteryLevel
import unnamed.setupElectricAutonomy
import unnamed.showSnackBar

class AutonomyActivity : BaseActivity3() {

    /**
     * Not assigned here; both must be set before onCreate uses them, or the lateinit read throws.
     */
    lateinit var trad: Map<String, String>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ToolbarCoordinatorBinding
    private lateinit var autonomyViewModel: AutonomyViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.prepare(this)
        super.onCreate(savedInstanceState)

        binding = BindingInflater.inflate(this, R.layout.activity_autonomy) as ToolbarCoordinatorBinding
        binding.trad = trad

        setupToolBar()
        // Indexing the map yields null when the key is absent, and that null is passed on as the
        // title.
        title = trad["autonomy_page_title"]

        // ViewModels
        autonomyViewModel = ViewModelProviders.of(this, viewModelFactory).get(AutonomyViewModel::class.java)
        subscribeViewModel(autonomyViewModel)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the view model is given the VIN again each time the screen
        // becomes visible.
        autonomyViewModel.setVin(prefs.getString("com.accenture.renault.CURRENT_CAR_VIN"))
    }

    private fun setupToolBar() {
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            .setTitleTextColor(ContextCompat.getColor(this, R.color.textColorPrimary))
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.show()
            it.setDisplayHomeAsUpEnabled(true)
        }
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }

    private fun subscribeViewModel(viewModel: AutonomyViewModel) {
        viewModel.car.observe(this, Observer { resource -> handleCarResource(resource) })

        viewModel.cockpit.observe(this, Observer { resource -> handleCockpitResource(resource) })
    }

    private fun handleCarResource(resource: Resource<Car>?) {
        // status is null when resource is null; that case and LOADING change nothing.
        when (resource?.status) {
            Status.SUCCESS -> {
                // A success with no data is treated as non-electric.
                val isElectric = resource.data?.isElectric ?: false
                if (isElectric) {
                    findViewById<PieChart>(R.id.pie_chart_elec_autonomy).setupElectricAutonomy()
                }
                binding.electric = isElectric
            }

            Status.ERROR -> binding.coordinator.showSnackBar(
                    "${String.format("Error during %s loading.", Car::class.java.simpleName)}",
                    R.color.error_color)


            null,
            Status.LOADING -> Unit
        }
    }

    private fun handleCockpitResource(resource: Resource<Cockpit?>?) {
        resource?.apply {
            // Called for every status, so loading and error emissions also rebind the state,
            // possibly with null data.
            bindCockpit(data)
            when (status) {
                Status.ERROR -> binding.coordinator.showSnackBar(
                    "${String.format("Error during " + Cockpit::class.java.simpleName + " loading.")}",
                    R.color.error_color
                )
                Status.LOADING,
                Status.SUCCESS -> Unit
            }
        }
    }

    private fun bindCockpit(cockpit: Cockpit?) {
        val autonomyData = AutonomyData.from(cockpit, "Km")
        binding.state = autonomyData

        // Returns early until the car has loaded, and the car observer does not repeat this step.
        // The battery level is therefore applied only by a cockpit emission that arrives after the
        // car.
        val carResource = autonomyViewModel.car.value ?: return
        carResource.data?.apply {
            if (!isElectric) return@apply
            findViewById<PieChart>(R.id.pie_chart_elec_autonomy).applyBatteryLevel(55)
        } ?: return
    }

    fun nearestFuelStationButton(view: View) {
        // Hands RESULT_OK back to a caller that started this activity for a result, then closes.
        setResult(Activity.RESULT_OK)
        finish()
    }
}

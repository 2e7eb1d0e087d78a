/*
 * Shows the current car's static maintenance plan through a data binding. onCreate gives the
 * content binding the wording map and the SERVICES section, and wires each section button to
 * switch the shown section. It then observes the repository's plan for the stored current VIN: a
 * success hands the data to the binding, and an error shows a snackbar.
 */
package com.accenture.myrenault.features.staticmaintenance

import android.os.Bundle
import androidx.lifecycle.Observer
import com.accenture.myrenault.R
import com.pelderio.carrepo.models.StaticMaintenance
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import dagger.android.AndroidInjection
import unnamed.AppPreferences
import unnamed.BaseActivity
import unnamed.BindingInflater
import unnamed.SnackbarHelper
import unnamed.StaticMaintenanceBinding
import unnamed.StaticMaintenanceRepository2
import unnamed.WordingUtils
import unnamed.setupToolbar
import javax.inject.Inject

/**
 * The current car's static maintenance plan, opened from the maintenance page's reference point:
 * one of its sections (services, operations, fluids) is open at a time, services first.
 */
class StaticMaintenanceActivity : BaseActivity() {

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var repository: StaticMaintenanceRepository2

    @Inject
    lateinit var wording: Map<String, String>

    private lateinit var binding: StaticMaintenanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so the repository and prefs are ready when the rest of
        // onCreate runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = BindingInflater.setContentView(this, R.layout.activity_static_maintenance)
        setupToolbar(binding.toolbarBinding.toolbar, WordingUtils.getOrKey(wording, "car_maintenance_service_book"))
        val content = binding.contentBinding
        content.setWordingMap(wording)
        // Set before any data arrives, so the services section is selected even while the plan
        // loads.
        content.setItem(StaticMaintenanceItem.SERVICES)
        content.servicesButton.root.setOnClickListener { content.setItem(StaticMaintenanceItem.SERVICES) }
        content.operationsButton.root.setOnClickListener { content.setItem(StaticMaintenanceItem.OPERATIONS) }
        content.fluidsButton.root.setOnClickListener { content.setItem(StaticMaintenanceItem.FLUIDS) }
        repository.getStaticMaintenance(prefs.currentCarVin).observe(this, Observer<Resource<StaticMaintenance>> { resource ->
            when (resource?.status) {
                // A null resource or any other status, such as loading, changes nothing; a success
                // passes its data, which may be null, to the binding.
                Status.SUCCESS -> content.setModel(resource.data)
                Status.ERROR -> SnackbarHelper.showSnackbar(binding.root, R.string.maintenance_error)
                else -> Unit
            }
        })
    }
}

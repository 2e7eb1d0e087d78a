/*
 * Each button reads the typed PIN and the current car's VIN from the preference store. When both
 * are present, it asks RemoteOrderViewModel to send that order (horn or lights). The screen then
 * follows the view model's result LiveData. While the status is LOADING both buttons are disabled,
 * so this screen cannot start a second order over the first. A success shows a success snackbar,
 * and an error is shown by the error handler the resource carries.
 */
package com.accenture.myrenault.features.hornlights

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.myrenault.R
import com.pelderio.shared.facades.Status
import dagger.android.AndroidInjection
import renault.glue.kamareon.RemoteServiceType
import unnamed.PreferenceStore
import unnamed.RemoteOrderViewModel
import unnamed.SnackbarUtils
import unnamed.ToolbarHelper
import unnamed.WordingUtils
import javax.inject.Inject

/**
 * Sounds the horn or flashes the lights of the car, to find it: each order is signed with the
 * remote-services PIN typed in.
 */
class HornLightPageActivity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var wording: Map<String, String>
    @Inject lateinit var prefs: PreferenceStore

    private lateinit var viewModel: RemoteOrderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_horn_light_page)
        ToolbarHelper.setStandardToolbar(this, findViewById<Toolbar>(R.id.toolbar), WordingUtils.getOrKey(wording, "horn_lights_page_title"))
        findViewById<Button>(R.id.horn_cta).text = WordingUtils.getOrKey(wording, "horn_lights_horn_cta")
        findViewById<Button>(R.id.lights_cta).text = WordingUtils.getOrKey(wording, "horn_lights_lights_cta")
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RemoteOrderViewModel::class.java)
        // Every status update sets both buttons' state; only SUCCESS and ERROR also show a
        // message.
        viewModel.result.observe(this, Observer { resource ->
            val root = findViewById<View>(R.id.root_view)
            // Any status other than LOADING, ERROR included, enables the buttons again, so a
            // failed order can be sent again.
            findViewById<Button>(R.id.horn_cta).isEnabled = resource.status != Status.LOADING
            findViewById<Button>(R.id.lights_cta).isEnabled = resource.status != Status.LOADING
            when (resource.status) {
                Status.SUCCESS -> SnackbarUtils.show(root, WordingUtils.getOrKey(wording, "horn_lights_success"), R.color.colorSuccess)
                Status.ERROR -> resource.errorHandler.displayError(this, root, wording)
                else -> Unit
            }
        })
        findViewById<Button>(R.id.horn_cta).setOnClickListener { onOrder(RemoteServiceType.HORN) }
        findViewById<Button>(R.id.lights_cta).setOnClickListener { onOrder(RemoteServiceType.LIGHTS) }
    }

    private fun onOrder(type: RemoteServiceType) {
        val pin = findViewById<EditText>(R.id.remote_order_pin).text.toString()
        // The VIN is checked before the PIN. With no current car stored, a tap does nothing at
        // all, not even the empty-PIN message.
        val vin = prefs.getCurrentCarVin() ?: return
        // Only emptiness is checked here. The snackbar's text is the wording of the PIN page's
        // title.
        if (pin.isEmpty()) {
            SnackbarUtils.show(findViewById<View>(R.id.root_view), WordingUtils.getOrKey(wording, "pin_code_page_title"), R.color.colorError)
            return
        }
        // The order's progress and outcome come back through viewModel.result, which is observed
        // in onCreate.
        viewModel.send(vin, pin, type)
    }
}

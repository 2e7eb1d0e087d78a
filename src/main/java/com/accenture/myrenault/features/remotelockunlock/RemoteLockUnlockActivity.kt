/*
 * Sends a lock or unlock order for the current car. The state passed in the intent is kept in
 * locked and drives both the status text and the button, which offers the opposite order. onOrder
 * reads the PIN and the current car's VIN and hands them to the view model. The result observer
 * disables the button while loading, flips locked on success and passes errors to the resource's
 * error handler.
 */
package com.accenture.myrenault.features.remotelockunlock

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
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
 * Locks or unlocks the car from the phone. It opens with the lock state the car header last read
 * ("lock_unlock", null when unknown) and offers the opposite order, signed with the
 * remote-services PIN typed in.
 */
class RemoteLockUnlockActivity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var wording: Map<String, String>
    @Inject lateinit var prefs: PreferenceStore

    private lateinit var viewModel: RemoteOrderViewModel

    /** The car's state as last known: true locked, false unlocked, null unknown. */
    private var locked: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are set before the rest of
        // onCreate uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remote_lock_unlock)
        ToolbarHelper.setStandardToolbar(this, findViewById<Toolbar>(R.id.toolbar), WordingUtils.getOrKey(wording, "lock_unlock_page_title"))
        // The extra is read as a serializable Boolean; a missing extra gives null, which is shown
        // as unknown.
        locked = intent.getSerializableExtra("lock_unlock") as Boolean?
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RemoteOrderViewModel::class.java)
        viewModel.result.observe(this, Observer { resource ->
            val button = findViewById<Button>(R.id.remote_order_cta)
            button.isEnabled = resource.status != Status.LOADING
            when (resource.status) {
                Status.SUCCESS -> {
                    // Success of the order just sent flips the state: true becomes false, while
                    // false and null both become true, since onOrder sends LOCK whenever the state
                    // is not true.
                    locked = locked != true
                    showState()
                    // Chosen after the flip, so a fresh true means the lock order succeeded.
                    SnackbarUtils.show(button, WordingUtils.getOrKey(wording, if (locked == true) "lock_unlock_lock_success" else "lock_unlock_unlock_success"), R.color.colorSuccess)
                }
                Status.ERROR -> resource.errorHandler.displayError(this, findViewById<View>(R.id.root_view), wording)
                else -> Unit
            }
        })
        findViewById<Button>(R.id.remote_order_cta).setOnClickListener { onOrder() }
        showState()
    }

    private fun onOrder() {
        val pin = findViewById<EditText>(R.id.remote_order_pin).text.toString()
        // Without a current car the tap is ignored with no message.
        val vin = prefs.getCurrentCarVin() ?: return
        if (pin.isEmpty()) {
            // An empty PIN is reported with the PIN page title wording, and nothing is sent.
            SnackbarUtils.show(findViewById<View>(R.id.root_view), WordingUtils.getOrKey(wording, "pin_code_page_title"), R.color.colorError)
            return
        }
        viewModel.send(vin, pin, if (locked == true) RemoteServiceType.UNLOCK else RemoteServiceType.LOCK)
    }

    private fun showState() {
        findViewById<TextView>(R.id.remote_order_status).text = WordingUtils.getOrKey(wording, when (locked) {
            true -> "status_locked"
            false -> "status_unlocked"
            null -> "status_unknown"
        })
        findViewById<Button>(R.id.remote_order_cta).text =
                WordingUtils.getOrKey(wording, if (locked == true) "lock_unlock_unlock_cta" else "lock_unlock_lock_cta")
    }
}

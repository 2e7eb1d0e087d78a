/*
 * Unpairing happens in two steps. The confirm button first reads the car of the "vin" extra from
 * the local store on an I/O thread, then hands it and the "accountId" extra to the view model,
 * whose disconnectResult this screen observes. On success the screen finishes with RESULT_OK. On
 * an error at either step, the confirm button is enabled again and the generic error snackbar
 * shows. Between the tap and an outcome the button stays disabled, so a second tap cannot start
 * another unpairing. The read in flight is disposed in onDestroy.
 */
package com.accenture.bradeza.features.accesspairing

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.pelderio.shared.facades.Status
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.ActivityDisconnectVehicleBinding
import unnamed.BaseActivity
import unnamed.CarDisconnectViewModel
import unnamed.SnackbarHelper
import unnamed.ToolbarHelper
import unnamed.WordingUtils
import javax.inject.Inject

/**
 * Asks before unpairing the car of the "vin" extra from the account of the "accountId" extra.
 * Once unpaired it returns RESULT_OK, on which the dashboard shows its banner (request 555).
 */
class DisconnectVehicleActivity : BaseActivity() {

    /**
     * Filled by AndroidInjection.inject, which onCreate calls before super.onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var wording: Map<String, String>

    private lateinit var binding: ActivityDisconnectVehicleBinding
    private lateinit var viewModel: CarDisconnectViewModel
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_disconnect_vehicle)
        ToolbarHelper.setStandardToolbar(this, binding.toolbar, WordingUtils.getOrKey(wording, "unpairing_title"))
        binding.disconnectText.text = WordingUtils.getOrKey(wording, "unpairing_explain")
        binding.cancelButton.text = WordingUtils.getOrKey(wording, "unpairing_cancel")
        binding.confirmButton.text = WordingUtils.getOrKey(wording, "unpairing_confirm")

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CarDisconnectViewModel::class.java)
        // Only SUCCESS and ERROR act here. Any other status, or a null resource, leaves the screen
        // as it is.
        viewModel.disconnectResult.observe(this, Observer { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                Status.ERROR -> {
                    // Re-enables the button that disconnect() disabled, so the user can try again.
                    binding.confirmButton.isEnabled = true
                    SnackbarHelper.show(binding.root, WordingUtils.getOrKey(wording, "banner_title_oups"), R.color.colorError)
                }
                else -> Unit
            }
        })

        binding.cancelButton.setOnClickListener { finish() }
        binding.confirmButton.setOnClickListener { disconnect() }
    }

    private fun disconnect() {
        // A missing extra becomes an empty string rather than null, and the read still runs with
        // it.
        val vin = intent.getStringExtra("vin").orEmpty()
        val accountId = intent.getStringExtra("accountId").orEmpty()
        // Disabled until an outcome enables it again or the screen finishes, so repeated taps do
        // not queue more reads.
        binding.confirmButton.isEnabled = false
        // the stored car is read off the main thread (Room refuses it)
        disposables.add(viewModel.carRepository.getCarFromDbSingle(vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ car -> viewModel.disconnectCar(accountId, car) }, {
                    // A failed read gets the same recovery as a failed unpairing in the observer:
                    // the button is enabled again and the generic error shows.
                    binding.confirmButton.isEnabled = true
                    SnackbarHelper.show(binding.root, WordingUtils.getOrKey(wording, "banner_title_oups"), R.color.colorError)
                }))
    }

    override fun onDestroy() {
        // clear() disposes a read still in flight, so its callbacks do not touch the binding of a
        // destroyed screen.
        disposables.clear()
        super.onDestroy()
    }
}

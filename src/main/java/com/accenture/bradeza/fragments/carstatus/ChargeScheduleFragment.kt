/*
 * Shows a charge-planner card whose subtitle reflects the current car's charge mode and next
 * scheduled charge, with a button that opens RemoteChargeActivity. A RefreshManager calls refresh,
 * which asks the view model for a connectable stream keyed by the car's VIN. Results reach the UI
 * through the view model's LiveData, observed in onActivityCreated. handleChargeInfos then sends
 * each result to the success, loading or error handler, and these rewrite the same tvSubTitle
 * view. The click listener reads the mode and chargeSchedule fields that those handlers set.
 * Because the view model is a lateinit field, refresh throws if it runs before onActivityCreated.
 */
package com.accenture.bradeza.fragments.carstatus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.accenture.bradeza.R
import com.accenture.myrenault.features.remotecharge.RemoteChargeActivity
import com.accenture.bradeza.ui.refresh.RefreshManager
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Status

import java.lang.ref.WeakReference

import javax.inject.Inject

import renault.glue.kamareon.models.battery.ChargeSchedule

import unnamed.AnalyticsTracker
import unnamed.AppDatabases
import unnamed.BaseFragment
import io.reactivex.observables.ConnectableObservable
import unnamed.ChargeScheduleViewModel
import unnamed.ChargeScheduleInfos
import unnamed.CarListManager
import unnamed.ErrorPopupHelper
import unnamed.ErrorResource
import dagger.android.support.AndroidSupportInjection
import unnamed.LogoutHelper
import unnamed.formatNextChargeInfo
import unnamed.NextChargeInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import unnamed.WordingUtils

/**
 * Implementing Refreshable lets a RefreshManager register this fragment, start its refresh and
 * report when a refresh starts or fails.
 */
class ChargeScheduleFragment : BaseFragment(), RefreshManager.Refreshable<ChargeScheduleInfos> {

    @Inject
    lateinit var dbCleaner: AppDatabases

    /**
     * Set in onRegistered and read only in onDestroy to unregister; the weak reference does not
     * keep the manager reachable on its own.
     */
    private var refreshManagerRef: WeakReference<RefreshManager>? = null

    @Inject
    lateinit var carListCache: CarListManager

    @Inject
    lateinit var renaultSecurity: ErrorPopupHelper

    @Inject
    lateinit var konfig: Konfig

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var wording: Map<String, String>
    private lateinit var chargeScheduleViewModel: ChargeScheduleViewModel
    /**
     * Cleared at the start of every response by handleChargeInfos and then set by activateButton,
     * so it always reflects the latest response; the click listener does nothing while it is null
     * or empty.
     */
    private var mode: String? = null
    /**
     * Replaced only by handleSuccess, and only when the response carries a charge mode, so a
     * failed or mode-less response leaves the previous schedule in place.
     */
    private var chargeSchedule: ChargeSchedule? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_charge_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title
        val title = requireView().findViewById<TextView>(R.id.tvTitle)
        title.text = WordingUtils.getOrKey(wording, "charge_schedule_title")

        // SubTitle
        val subTitle = requireView().findViewById<TextView>(R.id.tvSubTitle)
        // Until the first response arrives, the subtitle shows the not-programmed text.
        subTitle.text = WordingUtils.getOrKey(wording, "charge_car_page_not_programmed")

        // On click
        val chargeScheduleButton = requireView().findViewById<ConstraintLayout>(R.id.chargeScheduleButton)
        chargeScheduleButton.setOnClickListener {
            // TextUtils.isEmpty is true for both null and "", so clicks are ignored until a
            // response has supplied a charge mode.
            if (!TextUtils.isEmpty(mode)) {
                context?.let { context ->
                    AnalyticsTracker.trackEvent(
                        context,
                        "Car data",
                        "Charge planner"
                    )
                }
                val i = Intent(activity, RemoteChargeActivity::class.java)
                i.putExtra("chargemodekey", mode)
                // The cast picks the Parcelable overload of putExtra; a null schedule is passed as
                // a null extra.
                i.putExtra("chargeschedulekey", chargeSchedule as Parcelable?)
                startActivity(i)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before any later
        // callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so it outlives view recreation within the
        // same fragment instance.
        chargeScheduleViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            ChargeScheduleViewModel::class.java
        )
        // Observing with the view lifecycle as owner keeps the observer only while the view exists.
        chargeScheduleViewModel.chargeModeAndScheduleResult.observe(
            viewLifecycleOwner,
            Observer { response: ErrorResource<ChargeScheduleInfos>? ->
                handleChargeInfos(response)
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // The manager may already have been collected, in which case nothing is unregistered.
        refreshManagerRef?.get()?.unregister(this)
    }


    override fun refresh(forceUpdate: Boolean): ConnectableObservable<ChargeScheduleInfos> {
        // get current car
        val currentCar: Car? = carListCache.currentCar
        // The VIN is used only for an electric car with a connected driver; otherwise, or when
        // there is no current car, an empty string is passed.
        val carIdentifier =
            if (currentCar != null && currentCar.isElectric && currentCar.isDriverConnected) currentCar.vin else ""

        return chargeScheduleViewModel.getChargeModeAndScheduleConnectable(carIdentifier)
    }

    override fun onRegistered(refreshManager: RefreshManager) {
        refreshManagerRef = WeakReference(refreshManager)
    }

    override fun onRefreshStarted() {
        val subTitle = requireView().findViewById<TextView>(R.id.tvSubTitle)
        subTitle.text = WordingUtils.getOrKey(wording, "generic_retrieving_data")
    }

    override fun onRefreshError(throwable: Throwable) {
        val subTitle = requireView().findViewById<TextView>(R.id.tvSubTitle)
        subTitle.text = WordingUtils.getOrKey(wording, "alert_data_not_available")
    }


    fun handleSuccess(chargescheduleInfosResource: ErrorResource<ChargeScheduleInfos>) {

        // Unwraps the nested chargeMode object to its string value, or null when any level is
        // missing.
        val chargeMode =
            if (chargescheduleInfosResource.data?.chargeMode != null) chargescheduleInfosResource.data?.chargeMode?.chargeMode else null
        val chargeSchedule =
            if (chargescheduleInfosResource.data != null) chargescheduleInfosResource.data?.chargeSchedule else null

        // Returns if Charge Mode is null or always charging
        if (chargeMode == null) {
            // A missing mode goes down the error path, which only shows the not-available text if
            // the subtitle is blank or still says it is retrieving data.
            handleError(chargescheduleInfosResource)
            return
        }

        // we keep the chargeSchedule
        this.chargeSchedule = chargeSchedule

        // In always-charging mode the schedule is stored for the button, but no next charge is
        // computed.
        if (TextUtils.equals("always_charging", chargeMode)) {
            val subTitle = requireView().findViewById<TextView>(R.id.tvSubTitle)
            subTitle.text = WordingUtils.getOrKey(wording, "charge_car_page_not_programmed")
            return
        }

        var nextCharge: NextChargeInfo? = null

        // Retrieve the next charge
        if (chargeSchedule != null) {
            // A null result from findNextCharge falls through to the not-programmed text below.
            nextCharge =
                chargeSchedule.findNextCharge()
        }

        // We have a next one
        if (nextCharge != null) {
            val subTitle = requireView().findViewById<TextView>(R.id.tvSubTitle)
            subTitle.text =
                formatNextChargeInfo(context, nextCharge, wording)

            // The subtitle is re-read after formatting. If the formatter produced null or empty
            // text, handleError sees a blank subtitle and replaces it with the not-available text.
            val subtitleText = requireView().findViewById<TextView>(R.id.tvSubTitle).text
            if (subtitleText == null || subtitleText.isEmpty()) {
                handleError(chargescheduleInfosResource)
            }
        } else {
            val subTitle = requireView().findViewById<TextView>(R.id.tvSubTitle)
            subTitle.text = WordingUtils.getOrKey(wording, "charge_car_page_not_programmed")
        }
    }


    fun handleLoading() {
        val subTitle =
            requireView().findViewById<TextView>(R.id.tvSubTitle)
        subTitle.text = WordingUtils.getOrKey(wording, "generic_retrieving_data")
    }

    fun handleError(resource: ErrorResource<ChargeScheduleInfos>?) {
        resource?.let {
            it.throwable?.run {
                // Only an error message that ErrorPopupHelper classifies as an SSL error triggers
                // the popup. Its callback logs out and finishes the activity, using the injected
                // Konfig and AppDatabases.
                if (renaultSecurity.isErrorSsl(this.localizedMessage)) {
                    // SSL error detected, the user is logged out
                    val title = WordingUtils.getOrKey(wording, "security_alert_title")
                    renaultSecurity.popupError(
                        requireActivity(),
                        title,
                        WordingUtils.getOrKey(wording, "certificate_error")
                    ) { LogoutHelper.logoutAndFinish(konfig, dbCleaner, requireActivity()) }
                }
            }
        }

        val text = requireView().findViewById<TextView>(R.id.tvSubTitle).text
        // Existing subtitle text is kept unless it is blank or the retrieving-data text. For
        // example, a next-charge line from an earlier success survives a later error, while
        // "retrieving data" becomes "data not available".
        if (!text.isBlank() && requireView().findViewById<TextView>(R.id.tvSubTitle).text != WordingUtils.getOrKey(
                wording,
                "generic_retrieving_data"
            )
        ) return
        requireView().findViewById<TextView>(R.id.tvSubTitle).text =
            WordingUtils.getOrKey(wording, "alert_data_not_available")
    }

    private fun activateButton(chargeMode: String?) {
        this.mode = chargeMode
        // false deactivate the button
        val chargeScheduleButton =
            requireView().findViewById<ConstraintLayout>(R.id.chargeScheduleButton)
        // The button is enabled only for a non-null, non-empty mode, so loading and error
        // responses without data disable it.
        chargeScheduleButton.isEnabled = !(chargeMode == null || chargeMode.isEmpty())
    }

    private fun handleChargeInfos(response: ErrorResource<ChargeScheduleInfos>?) {
        // The mode is reset before every dispatch, so no earlier mode carries over into the click
        // listener.
        mode = null
        val chargeMode: String? = response?.data?.chargeMode?.chargeMode

        activateButton(chargeMode)

        if (response != null) {
            when (response.status) {
                Status.SUCCESS -> handleSuccess(response)
                Status.LOADING -> handleLoading()
                Status.ERROR -> handleError(response)
                else -> {
                }
            }
        } else {
            // A null response is treated like an error without a throwable: there is no SSL check,
            // only the subtitle fallback.
            handleError(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows the current car's picture, lock state and last update time in a header, and opens the
 * remote lock/unlock and horn-and-lights screens from its buttons. Lock state comes from
 * CarHeaderViewModel's lockUnlockStatus, observed through LockStatusObserver, and every success or
 * error value redraws the status text, the lock icon and the update time. As a
 * RefreshManager.Refreshable, refresh hands back the view model's unconnected fetch, while
 * onRefreshStarted and onRefreshError only change the texts and icon; fetched values reach the
 * screen through the LiveData observer. The view model is assigned in onActivityCreated, and the
 * observer is attached only when a current car exists.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.myrenault.R
import com.accenture.myrenault.features.hornlights.HornLightPageActivity
import com.accenture.myrenault.features.remotelockunlock.RemoteLockUnlockActivity
import com.accenture.bradeza.ui.MyrImageButton
import com.accenture.bradeza.ui.refresh.RefreshManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import io.reactivex.observables.ConnectableObservable
import java.io.Serializable
import java.lang.ref.WeakReference
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.lockunlock.LockStatus
import androidx.core.content.res.ResourcesCompat
import dagger.android.support.AndroidSupportInjection

class CarLockStatusFragment : Fragment(), RefreshManager.Refreshable<Kamereon2Resource<LockStatus>> {

    @Inject
    lateinit var carListCache: CarListManager

    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var carHeaderViewModel: CarHeaderViewModel

    private var refreshManagerRef: WeakReference<RefreshManager>? = null

    override fun onAttach(context: Context) {
        // Dagger field injection runs before super.onAttach, so the injected fields are set before
        // any later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.ara_fragment_ivi_car_header, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The click listeners set up in initListeners read carHeaderViewModel only when tapped, so
        // assigning it here, after onViewCreated, is early enough for them.
        carHeaderViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(CarHeaderViewModel::class.java)


        // Without a current car neither the image nor the status observer is set up, so the header
        // keeps its layout defaults.
        carListCache.currentCar?.let { car ->

            val requestOptions = RequestOptions()
            requestOptions.placeholder(R.drawable.placeholder_no_car)

            Glide.with(this)
                .load(car.imageCar)
                .apply(requestOptions)
                .into(requireView().findViewById<ImageView>(R.id.carImage))

            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // a recreated view attaches a fresh one. The cast is needed because LockStatusObserver
            // delivers untyped values.
            carHeaderViewModel.lockUnlockStatus
                .observe(viewLifecycleOwner, LockStatusObserver {
                    @Suppress("UNCHECKED_CAST")
                    handleLockStatus(it as Resource<LockUnlockStatus>)
                })
        }

    }

    override fun onResume() {
        super.onResume()

        // Reapplies the update time from whatever status the LiveData holds now; with no value
        // yet, a null is passed and the fallback text is shown.
        if (carListCache.currentCar != null) {
            updateCarDataLastUpdateTime(carHeaderViewModel.lockUnlockStatus.value?.data?.lastUpdateTime)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is held only weakly, so this fragment does not keep it alive; if it has
        // already been collected, no unregister call is made.
        refreshManagerRef?.get()?.unregister(this)
    }

    override fun refresh(forceRefresh: Boolean): ConnectableObservable<Kamereon2Resource<LockStatus>> {
        // Without a current car an empty VIN is passed, which makes the view model return an error
        // stream instead of fetching.
        val vin = carListCache.currentCar?.vin ?: ""
        return carHeaderViewModel.getLockStatus(vin, forceRefresh)
    }

    override fun onRegistered(refreshManager: RefreshManager) {
        refreshManagerRef = WeakReference(refreshManager)
    }

    override fun onRefreshStarted() {
        requireView().findViewById<AppCompatTextView>(R.id.tvCarLockStatus).text =
            getOrKey(wording, "generic_retrieving_data")
        // Passing null disables the lock button and shows the blank icon while data is being
        // retrieved.
        updateLockIcon(null)
    }

    override fun onRefreshError(e: Throwable) {
        requireView().findViewById<AppCompatTextView>(R.id.tvCarLockStatus).text =
            getOrKey(wording, "generic_nodata")
        requireView().findViewById<TextView>(R.id.carData).text =
            getOrKey(wording, "generic_nodata")
    }

    private fun initListeners() {
        requireView().findViewById<MyrImageButton>(R.id.ibCarLockUnlock)
            .setOnClickListener {
                val resource = carHeaderViewModel.lockUnlockStatus.value
                // Only a successful status opens the lock/unlock screen; the boxed locked value
                // goes in as the lock_unlock extra and is null when the resource carries no data.
                if (resource?.status == Status.SUCCESS) {
                    val locked = resource.data?.locked

                    val intent = Intent(requireContext(), RemoteLockUnlockActivity::class.java)
                    intent.putExtra("lock_unlock", locked as Serializable?)
                    startActivity(intent)
                }
            }

        requireView().findViewById<AppCompatImageButton>(R.id.ibCarHornsAndLights)
            .setOnClickListener {
                val intent = Intent(requireContext(), HornLightPageActivity::class.java)
                startActivity(intent)
            }
    }

    private fun handleLockStatus(it: Resource<LockUnlockStatus>) {
        // ERROR resets the display to the unknown state, while LOADING changes only the status
        // text and leaves the icon and update time as they were.
        when (it.status) {
            Status.SUCCESS -> updateLockStatus(it.data)
            Status.ERROR -> updateLockStatus(null)
            Status.LOADING ->
                requireView().findViewById<AppCompatTextView>(R.id.tvCarLockStatus).text =
                    getOrKey(wording, "generic_retrieving_data")
        }
    }

    private fun updateLockStatus(lockUnlockStatus: LockUnlockStatus?) {
        updateLockWording(lockUnlockStatus?.locked)
        updateLockIcon(lockUnlockStatus?.locked)
        updateCarDataLastUpdateTime(lockUnlockStatus?.lastUpdateTime)
    }

    private fun updateCarDataLastUpdateTime(lastUpdateTime: String?) {
        // Fallback text, used when there is no time or when it cannot be split into a date and a
        // time.
        val fakeLastRefresh = getOrKey(wording, "battery_status_last_refresh") +
                " " + getOrKey(wording, "battery_status_error")
        if (lastUpdateTime != null) {
            // A null result from splitDateAndTime becomes a pair of nulls and so falls through to
            // the fallback. For example, a split into d and t shows the
            // battery_status_last_refresh wording, d, the charge_car_page_at wording and t,
            // separated by spaces.
            val (date, time) = splitDateAndTime(lastUpdateTime) ?: Pair(null, null)

            val lastRefresh = getOrKey(wording, "charge_car_page_at")

            requireView().findViewById<TextView>(R.id.carData).text =
                if (date != null && time != null)
                    "${getOrKey(wording, "battery_status_last_refresh")} $date $lastRefresh $time"
                else fakeLastRefresh
        }
        // Exclusive with the branch above, so carData is written exactly once per call.
        if (lastUpdateTime == null)
            requireView().findViewById<TextView>(R.id.carData).text = fakeLastRefresh

    }

    private fun updateLockWording(locked: Boolean?) {
        val stringId = when (locked) {
            false -> "status_unlocked"
            true -> "status_locked"
            null -> "status_unknown"
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvCarLockStatus).text =
            getOrKey(wording, stringId)
    }

    private fun updateLockIcon(locked: Boolean?) {

        val ibCarLockUnlock = requireView().findViewById<MyrImageButton>(R.id.ibCarLockUnlock)

        // The button is only clickable while the lock state is known.
        ibCarLockUnlock.isEnabled = locked != null

        val icon = locked?.let { if (locked) R.drawable.ic_lock else R.drawable.ic_unlock }

        // Unknown status or an icon that cannot be loaded falls back to the blank lock icon
        val drawable = (if (icon != null) {
            // mutate gives this drawable its own state so the gray tint does not spread to other
            // uses of the same resource. Bounds are set explicitly because setCompoundDrawables
            // draws with the drawable's bounds, not its intrinsic size.
            ResourcesCompat.getDrawable(resources, icon, null)
                ?.mutate()
                ?.apply {
                    bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)
                    setColorFilter(
                        ResourcesCompat.getColor(resources, R.color.gray_99, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
        } else null) ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_lock_blank, null)?.apply {
            // The blank icon gets the same bounds but is left untinted.
            bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvCarLockStatus)
            .setCompoundDrawables(null, null, drawable, null)

    }
}

/*
 * Shows the current car's mileage in a title and subtitle, taking data from a view model and from
 * a refresh manager it registers with. onCreate fetches the view model, then onViewCreated sets
 * placeholder text and observes the view model's LiveData, whose LOADING, SUCCESS and ERROR states
 * each map to subtitle text. The refresh manager drives refresh through the view model's
 * connectable stream and reports start and error back here. Injection in onAttach must run before
 * onCreate, since the factory used there is injected.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.accenture.myrenault.R
import com.accenture.bradeza.ui.refresh.RefreshManager
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.shared.facades.Status
import io.reactivex.observables.ConnectableObservable
import java.lang.ref.WeakReference
import javax.inject.Inject
import renault.glue.kamareon.models.mileage.DynamicMileage
import dagger.android.support.AndroidSupportInjection

class DynamicMileageFragment : BaseFragment(), SslErrorHandler, RefreshManager.Refreshable<DynamicMileage> {

    @Inject
    override lateinit var appCleaner: AppDatabases

    @Inject
    override lateinit var konfig: Konfig

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    override lateinit var renaultSecurity: ErrorPopupHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    override lateinit var wording: Map<String, String>

    private lateinit var mileageViewModel: DynamicMileageViewModel

    /**
     * Held weakly so the fragment does not keep the manager alive; set only in onRegistered.
     */
    private var refreshManager: WeakReference<RefreshManager>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dynamic_mileage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_title_mileage).text = WordingUtils.getOrKey(wording, "carpage_mileage")
        requireView().findViewById<TextView>(R.id.tv_subtitle_mileage).text = WordingUtils.getOrKey(wording, "generic_retrieving_data")
        // Observed per view, so a recreated view is handed the latest result again, once.
        mileageViewModel.dynamicMileage.observe(viewLifecycleOwner, Observer {observer ->
            handleDynamicMileageInfo(observer)
        })
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so injected fields are ready for every later lifecycle
        // callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mileageViewModel = getProviderResource(viewModelFactory).provider.get(DynamicMileageViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if a manager was registered and is still alive.
        refreshManager?.get()?.unregister(this)
    }

    override fun refresh(forceRefresh: Boolean): ConnectableObservable<DynamicMileage> {
        // This also updates the LiveData observed here, since the view model subscribes its own
        // observer to the same stream.
        return mileageViewModel.getDynamicMileageConnectable(forceRefresh)
    }

    override fun onRegistered(refreshManager: RefreshManager) {
        this.refreshManager = WeakReference(refreshManager)
    }

    override fun onRefreshStarted() {
        requireView().findViewById<TextView>(R.id.tv_subtitle_mileage).text = WordingUtils.getOrKey(wording, "generic_retrieving_data")
    }

    override fun onRefreshError(error: Throwable) {
        requireView().findViewById<TextView>(R.id.tv_subtitle_mileage).text = WordingUtils.getOrKey(wording, "alert_data_not_available")
    }

    private fun handleDynamicMileageInfo(result: ErrorResource<DynamicMileage>?) {
        // Defaults to the not-available text, which stays shown for a null result or an unmatched
        // status.
        var mileage: String? = WordingUtils.getOrKey(wording, "alert_data_not_available")

        when (result?.status) {
            Status.LOADING -> {
                mileage = WordingUtils.getOrKey(wording, "generic_retrieving_data")
            }

            Status.SUCCESS -> {
                // A success without a value sets null, clearing the subtitle; a value of 1200
                // shows as "1200 km".
                mileage = result.data?.getDynamicMileageValue()?.let { "$it km" }
            }

            Status.ERROR -> {
                mileage = WordingUtils.getOrKey(wording, "alert_data_not_available")
                // The throwable's message, possibly null, is passed with the hosting activity to
                // the SSL error handling.
                handleSslError(requireActivity(), result.throwable?.localizedMessage)
            }

            else -> {

            }
        }

        requireView().findViewById<TextView>(R.id.tv_subtitle_mileage).text = mileage
    }
}

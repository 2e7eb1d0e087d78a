/*
 * Shows the user's communication channels as consent switches and saves them. The view model's
 * preference LiveData either fills the adapter or shows an error text. Toggling any switch enables
 * the save button, and tapping it shows a non-cancelable progress dialog and posts the adapter's
 * list. The post result sets a success or error state on the button and dismisses the dialog by
 * its tag. The current car's electric flag restyles both the rows and the button.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.accenture.bradeza.R
import com.pelderio.personrepo.models.CommunicationPreference
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_my_alert.*

import retrofit2.Response

class AlertsFragment : BaseFragment(), CommunicationPreferenceAdapter.OnValueChangeListener {
    /**
     * Any switch change re-enables saving; showRecyclerView and showErrorMsg disable it again.
     */
    override fun onValueChanged() {
        btn_yellow.isEnabled = true
    }

    companion object {

        @JvmStatic
        fun newInstance() = AlertsFragment()

        private const val PROGRESS_DIALOG_TAG = "progress_dialog"

    }

    lateinit var viewModel: AlertViewModel
    lateinit var ultimateHelper: FragmentLayoutBinder
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var adapter: CommunicationPreferenceAdapter

    @Inject
    lateinit var carManager: CarListManager

    @field:[Inject Named("account.alerts.all")]
    lateinit var  wording: Map<String,String>

    /**
     * Not cancelable, so it stays up until formPostObserver dismisses it once the post completes.
     */
    var progressDialog: ProgressDialogFragment = ProgressDialogFragment.newInstance().apply { isCancelable = false }

    /*alertes form*/
    private val formPostObserver = Observer<Resource<Response<Void>>> {
        // Only SUCCESS gets the success wording; every other status takes the error branch.
        when {
            it!!.status == Status.SUCCESS -> btn_yellow.showSuccess(wording["alerts_channel_register_success"])
            else -> btn_yellow.showError(wording["banner_title_oups"])
        }
        (requireFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG) as? ProgressDialogFragment)?.dismiss()
    }

    /**
     * A null resource, an ERROR status, or a SUCCESS with a null or empty list all show the same
     * error text; any other status changes nothing.
     */
    private val preferencesObserver = Observer<Resource<List<CommunicationPreference>>> {
        if (it == null) {
            showErrorMsg("alerts_service_error")
            return@Observer
        }
        val prefs = it.data
        if (it.status == Status.SUCCESS) {
            if (prefs != null && prefs.isNotEmpty()) {
                showRecyclerView(prefs)
            } else {
                showErrorMsg("alerts_service_error")
            }
        } else if (it.status == Status.ERROR) {
            showErrorMsg("alerts_service_error")
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because viewModelFactory is read a few lines below.
        injectFragment()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[AlertViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_my_alert, container, false)
        // The adapter is created only here, which is why showRecyclerView checks that it is
        // initialized.
        adapter = CommunicationPreferenceAdapter(inflater,wording)
        return view
    }

    override fun onStop() {
        super.onStop()

        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btn_yellow.text = wording["alerts_channel_register"]
        info_textview.text = wording["alerts_channel_info"]
        alert_list_label.text = wording["alerts_choose_channels"]
        legal_textview.text = wording["alerts_legal_text"]

        val messageCapture: CharSequence? = info_textview.text
        // A missing or blank wording entry hides the info text instead of leaving an empty gap.
        if (messageCapture == null || messageCapture.isBlank()) {
            info_textview.visibility = View.GONE
        }
        btn_yellow.setOnClickListener {
            // Both checks keep repeated taps from adding the same dialog twice.
            if (requireFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG) == null && !progressDialog.isAdded) {
                progressDialog.show(requireFragmentManager(), PROGRESS_DIALOG_TAG)
            }
            // The list holds the consent values the switches edited in place, so it is posted as
            // is.
            viewModel.updatePreferences(adapter.data)
        }
        adapter.onValueChangeListener = this

        communications_recyclerview.isNestedScrollingEnabled = false
        communications_recyclerview.layoutManager = LinearLayoutManager(context)
        communications_recyclerview.adapter = adapter

        reObserve(viewModel.onFormPost, this, formPostObserver)
        reObserve(viewModel.preferencesLiveData, this, preferencesObserver)

        carManager.currentCarData.observe(viewLifecycleOwner, Observer {
            // Null car data counts as not electric.
            val isElectric = it?.isElectric ?: false
            adapter.isElectric = isElectric
            btn_yellow.isElectric = isElectric
        })
    }

    private fun showRecyclerView(prefs: List<CommunicationPreference>) {

        communications_text_error.visibility = View.GONE

        // Freshly loaded preferences are unchanged, so saving stays off until a switch moves.
        btn_yellow.isEnabled = false
        if (::adapter.isInitialized)
        {
            adapter.data = prefs
        }

        communications_recyclerview.visibility = View.VISIBLE

    }

    private fun showErrorMsg(wordingKey : String) {
        btn_yellow.isEnabled = false
        communications_recyclerview.visibility = View.GONE
        communications_text_error.text = getOrKey(wording, wordingKey)
        communications_text_error.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

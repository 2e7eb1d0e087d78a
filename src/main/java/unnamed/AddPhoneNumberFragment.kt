/*
 * Lets the user enter or edit a phone number in an international phone widget and save it.
 * initView reads the person id from preferences and observes PersonViewModel.retrieveUser, and a
 * successful load fills the prefix and number through updatePhoneView. The button's click handler
 * reads the number and the selected country. patchNumber then validates them, shows a progress
 * dialog, calls PersonViewModel.patchNumber and, on success, forwards DISPLAY_CODE to the
 * listener. PersonViewModel.patchNumber edits the person cached by retrieveUser, so a save can
 * only work after that load has succeeded.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.accenture.bradeza.features.accesspairing.PairCheckActivity
import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType
import com.accenture.bradeza.ui.MyrRoundedButton
import com.boloorian.android.intlphonewidget.IntlPhoneLayout
import com.pelderio.personrepo.BoundView
import com.pelderio.personrepo.models.GPerson
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import javax.inject.Inject

class AddPhoneNumberFragment: PairingStepFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): AddPhoneNumberFragment {
            return AddPhoneNumberFragment()
        }
    }

    private var personViewModel: PersonViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var wording: Map<String, String>
    @Inject
    lateinit var prefs: AppPreferences

    private var progressDialog: ProgressDialog2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment and built by the injected factory, so
        // injection must have run before this line or the lateinit access throws.
        personViewModel = ViewModelProviders.of(this, viewModelFactory).get(PersonViewModel::class.java)
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_ze_add_number

    /**
     * Every lookup here uses requireView, so this must only run once the fragment's view exists;
     * the cast assumes the host activity is a PairCheckActivity.
     */
    override fun initView() {
        val intlPhoneLayout = requireView().findViewById<IntlPhoneLayout>(R.id.intl_phoneView)
        intlPhoneLayout.inputLayout.hint = ""

        // set ToolBar
        (activity as PairCheckActivity).supportActionBar?.title = WordingUtils.getOrKey(wording, "pairing_ze_connect_title")

        setUpDisplayButton(WordingUtils.getOrKey(wording, "pairing_ze_phone_cta"))

        val personId = prefs.getString("PERSON_ID")

        // With no stored person id nothing is loaded and the phone fields stay empty.
        if (personId != null) {
            personViewModel?.retrieveUser(personId)?.observe(this, Observer<Resource<GPerson>> {
                if (Status.SUCCESS === it.status) {
                    updatePhoneView(it.data)
                } else {
                    SnackbarHelper.showSnackbar(requireView().findViewById(R.id.intl_phoneView), wording["banner_title_oups"], R.color.colorError)
                }
            })
        }
    }

    private fun updatePhoneView(gPerson: GPerson?) {
        val phone = PhoneUtils.readPhone(gPerson, gPerson?.mobilePhone)

        // The prefix is set only when the stored phone yields an area code; otherwise the widget
        // keeps its current prefix.
        phone?.areaCode?.let { requireView().findViewById<IntlPhoneLayout>(R.id.intl_phoneView).prefix = it.toInt() }

        // The number field gets the person's raw mobilePhone value, not the parsed phone.
        requireView().findViewById<IntlPhoneLayout>(R.id.intl_phoneView).number = gPerson?.mobilePhone
    }

    private fun setUpDisplayButton(message: String) {
        requireView().findViewById<MyrRoundedButton>(R.id.pairing_ze_phone_cta).visibility = View.VISIBLE

        requireView().findViewById<MyrRoundedButton>(R.id.pairing_ze_phone_cta).text = message

        requireView().findViewById<MyrRoundedButton>(R.id.pairing_ze_phone_cta)
                .setOnClickListener {
                    val intlPhoneLayout = requireView().findViewById<IntlPhoneLayout>(R.id.intl_phoneView)
                    val phoneNumber = intlPhoneLayout.number
                    // If the number or the selected country's name is null, the click does nothing
                    // and shows no message.
                    if (phoneNumber != null) {
                        val countryCode = intlPhoneLayout.selectedCountry.name
                        if (countryCode != null) {
                            // The numeric prefix is passed as text, so a prefix of 33 becomes the
                            // areaCode "33".
                            patchNumber(phoneNumber, intlPhoneLayout.selectedCountry.prefix.toString(), countryCode)
                        }
                    }
                }
    }

    private fun setButtonAction(actionType: ButtonActionType) {
        // With no listener set, the action is dropped.
        listener?.onClick(actionType)
    }

    private fun patchNumber(phoneNumber: String, areaCode: String, country: String) {
        val intlPhoneLayout = requireView().findViewById<IntlPhoneLayout>(R.id.intl_phoneView)
        // Invalid input only shows a snackbar; the view model is not called and no dialog appears.
        if (intlPhoneLayout.isValid) {
            showProgressDialog()
            personViewModel?.patchNumber(phoneNumber, areaCode, country)?.observe(this, Observer<Resource<BoundView>> {
                // The dialog is closed before branching, so both success and failure dismiss it.
                hideProgressDialog()

                if (Status.SUCCESS === it.status) {
                    setButtonAction(ButtonActionType.DISPLAY_CODE)
                } else {
                    SnackbarHelper.showSnackbar(requireView().findViewById(R.id.intl_phoneView), wording["pairing_ze_phone_invalid"], R.color.colorError)
                }
            })
        } else {
            SnackbarHelper.showSnackbar(intlPhoneLayout, wording["pairing_ze_phone_invalid"], R.color.colorError)
        }
    }

    private fun showProgressDialog() {
        // Each call creates a new dialog and replaces the field, so hideProgressDialog dismisses
        // only the latest one; activity!! throws if the fragment is detached.
        progressDialog = ProgressDialog2.newInstance(activity!!)
        progressDialog?.show()
    }

    private fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override val stepValue: Int = 2

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a contact screen with a list built from the configured call-center channels and an
 * assistance button that dials a configured number. Dependencies are injected in onAttach and the
 * list is filled in onCreateView. onActivityCreated relies on the binding set earlier; it wires
 * the button and picks its icon from the current car.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.accenture.bradeza.R
import com.bradeza.configurator.central.model.configuration.ChannelsItem
import com.bradeza.configurator.central.model.configuration.Konfig
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ContactUsFragment : BaseFragment() {

    private lateinit var binding: HelpContactBinding

    @Inject
    lateinit var konfig: Konfig
    @Inject
    lateinit var tradMap: Map<String, String>
    @Inject
    lateinit var carListCache: CarListManager
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val adapter: ContactUsItemAdapter by lazy { ContactUsItemAdapter() }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that injected fields are set before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BindingInflater.inflate(inflater, R.layout.content_kontact_us_page, container)

        /*Init contact us recyclerView and fill with data*/
        binding.contactSwiper.adapter = adapter
        binding.assistanceButton.text = tradMap["main_renault_assistance_call"]
        // mapNotNull drops channels whose type the factory does not support, and a missing contact
        // or channel list yields an empty list.
        val items = konfig.contact?.callCenter?.channels?.mapNotNull { toItemContact(it, tradMap) }.orEmpty()
        // The adapter outlives the view, so clearing it prevents duplicate entries when the view
        // is recreated.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()

        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /*SetOnClickListener for assistanceButton */
        val renaultAssistance = konfig.contact?.renaultAssistance?.phoneNumber
        binding.assistanceButton.setOnClickListener {
            context?.let { AnalyticsTracker.trackEvent(it, "Contact Acme", "Call center") }
            IntentHelper.dialPhone(requireContext(), renaultAssistance)
        }

        /* Set the phone icon with the associated CurrentCarData */
        carListCache.currentCarData.value?.apply {
            binding.assistanceButton.isElectric = isElectric

            val icon = if (isElectric) R.drawable.ic_phone_white else R.drawable.ic_phone
            val drawable = ResourcesCompat.getDrawable(resources, icon, null)

            binding.assistanceButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }
    }


    /**
     * The click action of the new item captures the fragment's context as it is at this moment.
     */
    private fun toItemContact(channelsItem: ChannelsItem, tradMap: Map<String, String>): ItemContact? {
        return ContactItemFactory.makeItemContact(channelsItem, tradMap, context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ContactUsFragment {
            return ContactUsFragment()
        }
    }
}

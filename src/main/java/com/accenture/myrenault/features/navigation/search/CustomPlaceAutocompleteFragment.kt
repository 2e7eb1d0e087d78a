/*
 * Builds the map's address field in code: an AutoCompleteTextView next to a clear button, with
 * completions coming from PlacesViewModel. Typed text of three characters or more asks the view
 * model for completions, whose results rebuild the dropdown; a picked completion, or an address
 * returned by SearchActivity, is written into the field and passed to the listener with its
 * position. Hint, text and clear button state are stored in fields so the setters work before the
 * view exists and are applied when it is built. The settingText flag marks text set by code so
 * that it never triggers a completion request.
 */
package com.accenture.myrenault.features.navigation.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse
import com.google.android.gms.maps.model.LatLng
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.CustomPlaceListener
import unnamed.PlaceAutocompleteAdapter
import unnamed.PlacesViewModel
import unnamed.SearchResult

/**
 * The map's address field: what is typed is completed by the maps proxy into addresses, and the
 * one picked goes to the listener with its position; a tap on the empty field opens the address
 * search (SearchActivity), whose pick goes the same way. With no address found, the list shows the
 * wording for no result.
 */
class CustomPlaceAutocompleteFragment : Fragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach, before onCreate uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var wording: Map<String, String>

    /**
     * Observed for the whole fragment lifetime, not only while the view exists; showPlaces drops
     * any result that arrives while there is no view.
     */
    private lateinit var placesViewModel: PlacesViewModel

    /**
     * Stays null until setCustomPlaceListener is called; every callback is skipped until then.
     */
    private var listener: CustomPlaceListener? = null
    private var hint: String? = null
    private var text: String? = null
    private var clearButtonEnabled = true
    // true while the text is set by the code, so no completion is asked for it
    private var settingText = false

    /**
     * Both views are null until onCreateView, and the setters then only store their values.
     */
    private var input: AutoCompleteTextView? = null
    private var clearButton: ImageButton? = null

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the injected fields are already set when
        // onCreate runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        placesViewModel = ViewModelProviders.of(this, viewModelFactory).get(PlacesViewModel::class.java)
        placesViewModel.places.observe(this, Observer(this::showPlaces))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val field = AutoCompleteTextView(context).apply {
            // Three characters open the dropdown, and the text watcher below reads the same
            // threshold, so "Par" asks for completions and "Pa" does not.
            threshold = 3
            hint = this@CustomPlaceAutocompleteFragment.hint
            setSingleLine()
        }
        val clear = ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener {
                setText(null)
                listener?.onInputClear()
            }
        }
        input = field
        clearButton = clear
        // Applies text stored before the view existed, through setText so it starts no completion.
        setText(text)
        field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateClearButton()
                // Text set by code is skipped, and so is text shorter than the threshold; the
                // clear button is updated in every case.
                if (!settingText && (s?.length ?: 0) >= field.threshold) {
                    placesViewModel.complete(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // An empty field opens the address search, with the own position and the history.
        field.setOnClickListener {
            // Only an empty field opens the search; a tap on a field with text just places the
            // cursor as usual.
            if (field.text.isNullOrEmpty()) startActivityForResult(Intent(context, SearchActivity::class.java), SEARCH_REQUEST)
        }
        field.setOnItemClickListener { parent, _, position, _ ->
            val place = parent.getItemAtPosition(position) as? PlaceDetailsResponse ?: return@setOnItemClickListener
            val location = place.result?.geometry?.location
            if (location == null) {
                listener?.onError(wording["navigation_address_error"])
            } else {
                // The text is set through setText first, which closes the dropdown and keeps the
                // chosen address from starting a new completion.
                setText(place.result.formattedAddress)
                listener?.onPlaceSelected(place.result.formattedAddress, LatLng(location.lat, location.lng))
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(field, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(clear, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The key must match the extra SearchActivity puts in its result.
        val picked = data?.getParcelableExtra<SearchResult>("search-address")
        // Other request codes, cancels and results without an address all go to the default
        // handling.
        if (requestCode != SEARCH_REQUEST || resultCode != Activity.RESULT_OK || picked == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        setText(picked.text)
        listener?.onPlaceSelected(picked.text, picked.latLng)
    }

    private fun showPlaces(places: Resource<List<PlaceDetailsResponse>>?) {
        // Results that arrive before the view exists or after it is gone are dropped.
        val field = input ?: return
        when (places?.status) {
            Status.SUCCESS -> {
                // null entries are places whose details could not be had
                val found = places.data.orEmpty().filter { it?.result != null }
                // The no-result wording goes to the adapter, which shows it when the filtered list
                // is empty.
                field.setAdapter(PlaceAutocompleteAdapter(requireContext(), found, wording["navigation_search_no_result"]))
                // The dropdown is shown only while the field is attached or focused, since showing
                // it needs a window.
                if (field.hasWindowFocus() || field.isAttachedToWindow) {
                    field.showDropDown()
                }
            }
            // Errors go to the listener with the resource's message; LOADING and null do nothing.
            Status.ERROR -> listener?.onError(places.message)
            else -> Unit
        }
    }

    fun setCustomPlaceListener(listener: CustomPlaceListener) {
        this.listener = listener
    }

    fun setHint(hint: String?) {
        this.hint = hint
        input?.hint = hint
    }

    fun setText(text: String?) {
        this.text = text
        input?.let {
            // The flag is raised around the change so that the watcher leaves this text alone; the
            // dropdown opened by earlier typing is closed too.
            settingText = true
            it.setText(text)
            it.dismissDropDown()
            settingText = false
        }
        updateClearButton()
    }

    fun setClearButtonEnabled(enabled: Boolean) {
        clearButtonEnabled = enabled
        updateClearButton()
    }

    private fun updateClearButton() {
        clearButton?.visibility =
                if (clearButtonEnabled && !input?.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private companion object {
        /**
         * Request code for SearchActivity, kept private to this fragment.
         */
        const val SEARCH_REQUEST = 1414
    }
}

/*
 * Address search screen that returns a SearchResult under "search-address". With fewer than three
 * characters typed (after trimming), the list shows the own-position row, when one is known,
 * followed by the account's recent searches. Both arrive asynchronously and replace the list only
 * while the field is blank. From three characters on, each change asks PlacesViewModel for
 * completions, biased by the device position when it is known, and showPlaces turns them into
 * rows. Picking a completion row saves it to the history, then the screen finishes with the chosen
 * address.
 */
package com.accenture.myrenault.features.navigation.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accenture.bradeza.services.FetchAddressIntentService
import com.accenture.myrenault.R
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import pub.devrel.easypermissions.EasyPermissions
import unnamed.ActivitySearchBinding
import unnamed.AppPreferences
import unnamed.PlacesViewModel
import unnamed.SearchRepository
import unnamed.SearchResult

/**
 * The address search: the user's own position and the addresses picked before (most recent
 * first) until something is typed, then the addresses the maps proxy completes. The one picked is
 * kept in the account's history and handed back as "search-address".
 */
class SearchActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var searchRepository: SearchRepository

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Built by hand in onCreate; every view access goes through it.
     */
    lateinit var binding: ActivitySearchBinding

    private lateinit var placesViewModel: PlacesViewModel

    private val rows = RowAdapter()
    private val disposables = CompositeDisposable()
    /**
     * Own-position row: null until the geocoder returns an address.
     */
    private var here: Row? = null
    private var history: List<Row> = emptyList()
    /**
     * Device position passed to completions; null without permission or a last location.
     */
    private var origin: LatLng? = null

    /** A line of the list; one without a position (the empty state) can't be picked. */
    class Row(val text: String, val detail: String?, val latLng: LatLng?, val place: PlaceDetailsResponse? = null)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // bound directly: DataBindingUtil would look for the binder mapper of the whole app
        binding = ActivitySearchBinding(null, findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        placesViewModel = ViewModelProviders.of(this, viewModelFactory).get(PlacesViewModel::class.java)

        binding.resultsList.layoutManager = LinearLayoutManager(this)
        binding.resultsList.adapter = rows
        binding.searchField.hint = wording["navigation_search_placeholder"]
        binding.searchHomeButton.setOnClickListener { finish() }
        binding.clearButton.setOnClickListener { binding.searchField.setText("") }
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = onInput(s?.toString().orEmpty().trim())

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        placesViewModel.places.observe(this, Observer(::showPlaces))

        /**
         * Without an account there is no history; a loading error is ignored and the history stays
         * empty.
         */
        prefs.wiredAccountId?.let { account ->
            disposables.add(searchRepository.getRecentSearches(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ found ->
                    history = found.map { Row(it.primaryText ?: "", it.secondaryText, LatLng(it.latitude, it.longitude)) }
                    // Results arriving while text is typed are kept but not shown, so they never
                    // overwrite completions.
                    if (binding.searchField.text.isNullOrBlank()) showStart()
                }, { }))
        }
        findOwnPosition()
        /**
         * Starts with the loading indicator off, until the first completion request.
         */
        binding.setLoading(false)
    }

    /** The own position's address comes from the device's geocoder (FetchAddressIntentService). */
    @SuppressLint("MissingPermission")
    private fun findOwnPosition() {
        // Without permission there is no own-position row, and completions are not biased.
        if (!EasyPermissions.hasPermissions(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) return
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            location ?: return@addOnSuccessListener
            // The position is set before geocoding finishes, so completions can use it even when
            // no address comes back.
            origin = LatLng(location.latitude, location.longitude)
            val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    // 0 is a found address, given as its lines
                    val address = resultData?.getString("com.google.android.gms.bradeza.locationaddress.RESULT_DATA_KEY")
                    // A failed lookup, a missing address or a closing screen leave the
                    // own-position row unset.
                    if (resultCode != 0 || address == null || isFinishing) return
                    here = Row(wording["navigation_my_position"] ?: "navigation_my_position",
                        address.replace(System.getProperty("line.separator") ?: "\n", ", "), origin)
                    if (binding.searchField.text.isNullOrBlank()) showStart()
                }
            }
            startService(Intent(this, FetchAddressIntentService::class.java)
                .putExtra("com.google.android.gms.bradeza.locationaddress.RECEIVER", receiver)
                .putExtra("com.google.android.gms.bradeza.locationaddress.LOCATION_DATA_EXTRA", location))
        }
    }

    private fun onInput(input: String) {
        // The clear button is shown for any non-empty trimmed input.
        binding.clearButton.visibility = if (input.isEmpty()) View.GONE else View.VISIBLE
        // Input is trimmed first, so "  ab " counts as two characters and shows the start list.
        if (input.length < 3) {
            binding.setLoading(false)
            showStart()
            return
        }
        binding.setLoading(true)
        // origin may still be null here, and the completion request is then made without a
        // position.
        placesViewModel.complete(input, origin)
    }

    private fun showStart() {
        // The own-position row comes first when known, then the history in its stored order.
        rows.show(listOfNotNull(here) + history)
    }

    private fun showPlaces(places: Resource<List<PlaceDetailsResponse>>?) {
        // A result that arrives after the field dropped below three characters is ignored, so it
        // cannot replace the start list.
        if (places == null || places.status == Status.LOADING || binding.searchField.text.trim().length < 3) return
        binding.setLoading(false)
        // Entries without a position are dropped, because a row without one cannot be picked.
        val found = places.data.orEmpty().filter { it?.result?.geometry?.location != null }
        // An error or no usable entry gives one no-result row without a position, which pick
        // ignores.
        rows.show(if (places.status == Status.SUCCESS && found.isNotEmpty()) found.map {
            val location = it.result.geometry.location
            // The title is the place name, falling back to the address, then to an empty string.
            Row(it.result.name ?: it.result.formattedAddress ?: "", it.result.formattedAddress, LatLng(location.lat, location.lng), it)
        } else listOf(Row(wording["navigation_search_no_result"] ?: "navigation_search_no_result", null, null)))
    }

    private fun pick(row: Row) {
        // Rows without a position, such as the no-result row, do nothing when tapped.
        val latLng = row.latLng ?: return
        val account = prefs.wiredAccountId
        // Only completion rows carry a place, so history and own-position rows are not saved
        // again.
        if (row.place != null && account != null) {
            // not the screen's to cancel: the save outlives the finish
            searchRepository.saveSearch(account, row.place).subscribe({}, {})
        }
        // The address (detail) is returned when there is one, otherwise the title.
        setResult(Activity.RESULT_OK, Intent().putExtra("search-address", SearchResult(row.detail ?: row.text, latLng)))
        finish()
    }

    override fun onDestroy() {
        // Cancels the history load; the fire-and-forget save in pick was never added here.
        disposables.clear()
        super.onDestroy()
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var shown: List<Row> = emptyList()

        fun show(list: List<Row>) {
            shown = list
            // The whole list is redrawn on every change.
            notifyDataSetChanged()
        }

        override fun getItemCount() = shown.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The padding values are raw pixels.
                setPadding(32, 24, 32, 24)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = shown[position]
            (holder.itemView as TextView).text = listOfNotNull(row.text, row.detail?.takeIf { it != row.text }).joinToString("\n")
            holder.itemView.setOnClickListener { pick(row) }
        }
    }
}

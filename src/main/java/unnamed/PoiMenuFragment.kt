/*
 * Shows a full-screen dialog menu of point-of-interest categories over a blurred copy of the map
 * bitmap held by the activity's LandingViewModel. makeInstance stores the origin and search result
 * as arguments, and onCreate reads them back. onViewCreated wires each visible category button to
 * launch its activity with request code 1313 and the arguments attached. onActivityResult closes
 * the menu for that code and hands successful results to the parent fragment. Dependencies are
 * injected in onAttach, so every later callback can use them.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.myrenault.R
import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotActivity
import com.accenture.myrenault.features.navigation.dealers.DealersActivity
import com.accenture.myrenault.features.navigation.gas.GasActivity
import com.accenture.myrenault.features.navigation.poi.PoiButton
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import javax.inject.Named
import jp.wasabeef.blurry.Blurry
import dagger.android.support.AndroidSupportInjection

class PoiMenuFragment : DialogFragment() {

    /**
     * Read from the "location-address" argument; it stays null when makeInstance was given no
     * location.
     */
    private var origin: LatLng? = null
    private var searchResult: SearchResult? = null

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var carListCache: CarListManager
    /**
     * Injected text table that updateWording reads the title and button labels from.
     */
    @field:[Inject Named("wording")] lateinit var wording: Map<String, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the full-screen style
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)

        // Locations
        origin = arguments?.getParcelable("location-address")
        searchResult = arguments?.getParcelable("search-address")
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before onCreate and
        // the view callbacks use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.apply {
            // The view model is scoped to the activity, so this menu observes the same map bitmap
            // as the activity's other users of LandingViewModel. The observer is bound to the
            // fragment's lifecycle, not the view's.
            ViewModelProviders.of(this, viewModelFactory)
                    .get(LandingViewModel::class.java).mapBitmap.observe(this@PoiMenuFragment, Observer<Bitmap> {
                        // A null bitmap is ignored. A non-null one is blurred off the main thread
                        // with radius 25 and sampling 1, meaning no downscaling, and written into
                        // map_background.
                        if (it != null) {
                            Blurry.with(this@PoiMenuFragment.context).radius(25).sampling(1).async().from(it)
                                    .into(requireView().findViewById<ImageView>(R.id.map_background))
                        }
                    })
        }

    }

    /**
     * The binding gets the electric flag before the root view is returned, so layout expressions
     * that depend on eligibility are resolved from the start.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            DataBindingUtil.inflate<PoiPanelBindingBase>(inflater, R.layout.activity_poi_menu, container, false).apply {
                setEligible(carListCache.isElectric())
            }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<LinearLayout>(R.id.more_up).setOnClickListener { dismiss() }
        // setCarTheme and updateWording both call requireView, so they can only run here or later,
        // once the view exists.
        setCarTheme(carListCache.isElectric())

        // These five categories are always hidden. They are still themed and labelled below, so
        // they would display correctly if made visible again.
        view.findViewById<PoiButton>(R.id.more_poi_parking).visibility = View.GONE
        view.findViewById<PoiButton>(R.id.more_poi_centres).visibility = View.GONE
        view.findViewById<PoiButton>(R.id.more_poi_favoris).visibility = View.GONE
        view.findViewById<PoiButton>(R.id.more_poi_agenda).visibility = View.GONE
        view.findViewById<PoiButton>(R.id.more_poi_contact).visibility = View.GONE

        // More gas
        val poiButtonGasPlus = view.findViewById<PoiButton>(R.id.more_poi_stations_plus)
        poiButtonGasPlus.findViewById<ImageButton>(R.id.poiImageButton).setOnClickListener {
            activity?.apply {
                trackEvent("Navigation", "POI selection", "gas stations")
            }

            // The fragment arguments are added after the explicit extras. Keys present in both
            // carry the same values, because onCreate read origin and searchResult from these same
            // arguments.
            val args = this@PoiMenuFragment.arguments
            val intent = Intent(context, GasActivity::class.java)
            intent.putExtra("location-address", origin)
            intent.putExtra("search-address", searchResult)
            if (args != null) {
                intent.putExtras(args)
            }
            // All four buttons share request code 1313, and onActivityResult treats them
            // identically.
            startActivityForResult(intent, 1313)
        }

        // Gas
        view.findViewById<PoiButton>(R.id.more_poi_stations).findViewById<ImageButton>(R.id.poiImageButton).setOnClickListener {

            activity?.apply {
                trackEvent("Navigation", "POI selection", "gas stations")
            }

            val args = this@PoiMenuFragment.arguments
            val intent = Intent(context, GasActivity::class.java)
            intent.putExtra("location-address", origin)
            intent.putExtra("search-address", searchResult)
            if (args != null) {
                intent.putExtras(args)
            }
            startActivityForResult(intent, 1313)
        }

        // Charging
        view.findViewById<PoiButton>(R.id.more_poi_charging).findViewById<ImageButton>(R.id.poiImageButton).setOnClickListener {

            activity?.apply {
                trackEvent("Navigation", "POI selection", "charging stations")
            }

            val args = this@PoiMenuFragment.arguments
            // Charging and dealer screens get the locations only through the arguments bundle, so
            // a location missing from the arguments is also missing from the intent.
            val intent = Intent(context, ChargingSpotActivity::class.java)
            if (args != null) {
                intent.putExtras(args)
            }
            startActivityForResult(intent, 1313)
        }

        // Dealerships
        view.findViewById<PoiButton>(R.id.more_poi_dealerships).findViewById<ImageButton>(R.id.poiImageButton).setOnClickListener {

            activity?.apply {
                trackEvent("Navigation", "POI selection", "dealers")
            }

            val args = this@PoiMenuFragment.arguments
            val intent = Intent(context, DealersActivity::class.java)
            if (args != null) {
                intent.putExtras(args)
            }
            startActivityForResult(intent, 1313)
        }

        updateWording()
    }

    override fun onStart() {
        super.onStart()

        // The animation is set in onStart because the dialog and its window exist by then. Both
        // safe calls skip it if either is absent.
        dialog?.window?.setWindowAnimations(R.style.DialogAnimationTopBottom)

        context?.apply {
            // The tag sent with the screen view is "navigation".
            val tag = "Navigation".toLowerCase()
            screenView("nav | poi", tag)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                // Any result for 1313 closes the menu, even a cancelled one. Only RESULT_OK is
                // forwarded, and only when a parent fragment exists.
                1313 -> {
                    dismiss()
                    if (resultCode == Activity.RESULT_OK) {
                        parentFragment?.onActivityResult(requestCode, resultCode, data)
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
    }

    private fun updateWording() {
        requireView().apply {
            // The plus gas button reuses the "more_poi_stations" key, so both gas buttons show the
            // same label.
            findViewById<TextView>(R.id.more_poi_title).text = wording.getOrKey("more_poi_title")
            findViewById<PoiButton>(R.id.more_poi_charging).text = wording.getOrKey("more_poi_charging")
            findViewById<PoiButton>(R.id.more_poi_stations).text = wording.getOrKey("more_poi_stations")
            findViewById<PoiButton>(R.id.more_poi_stations_plus).text = wording.getOrKey("more_poi_stations")
            findViewById<PoiButton>(R.id.more_poi_parking).text = wording.getOrKey("more_poi_parking")
            findViewById<PoiButton>(R.id.more_poi_dealerships).text = wording.getOrKey("more_poi_dealerships")
            findViewById<PoiButton>(R.id.more_poi_centres).text = wording.getOrKey("more_poi_centres")
            findViewById<PoiButton>(R.id.more_poi_favoris).text = wording.getOrKey("more_poi_favoris")
            findViewById<PoiButton>(R.id.more_poi_agenda).text = wording.getOrKey("more_poi_agenda")
            findViewById<PoiButton>(R.id.more_poi_contact).text = wording.getOrKey("more_poi_contact")
        }
    }

    /**
     * Applies the electric flag to all nine category buttons, the hidden ones included.
     */
    private fun setCarTheme(isElectric: Boolean) {
        requireView().apply {
            findViewById<PoiButton>(R.id.more_poi_stations_plus).setElectric(isElectric)
            findViewById<PoiButton>(R.id.more_poi_stations).setElectric(isElectric)
            findViewById<PoiButton>(R.id.more_poi_agenda).setElectric(isElectric)
            findViewById<PoiButton>(R.id.more_poi_centres).setElectric(isElectric)
            findViewById<PoiButton>(R.id.more_poi_charging).setElectric(isElectric)
            findViewById<PoiButton>(R.id.more_poi_contact).setElectric(isElectric)
            findViewById<PoiButton>(R.id.more_poi_dealerships).setElectric(isElectric)
            findViewById<PoiButton>(R.id.more_poi_favoris).setElectric(isElectric)
            findViewById<PoiButton>(R.id.more_poi_parking).setElectric(isElectric)
        }
    }

    companion object {

        @JvmStatic
        fun makeInstance(lng: LatLng?, searchResult: SearchResult?) = PoiMenuFragment().apply {
            val args = Bundle()

            if (lng != null) {
                args.putParcelable("location-address", lng)
            }

            if (searchResult != null) {
                args.putParcelable("search-address", searchResult)
            }

            arguments = args
        }
    }
}

/*
 * Shows a car's maintenance as two lists, upcoming and past, with a filter dialog and a button
 * that shows or hides the past list. pastItems and futureItems hold the full data, and onFilterSet
 * gives the two adapters filtered views of it. When the car manager reports a car, the view model
 * is told to reload, and its LiveData then refills both lists. onCreateView must run first because
 * it creates the binding and view models that everything else reads. onViewCreated then builds the
 * adapters and the dialog before observeData starts listening, and banners about missing data are
 * posted on the default EventBus.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.accenture.bradeza.R
import com.accenture.bradeza.fragments.maintenance.MaintenanceItem
import com.accenture.bradeza.fragments.maintenance.MaintenanceItem.DataType
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import dagger.android.support.AndroidSupportInjection

class MaintenanceFragment : BaseFragment(), FilterAdapter.FilterListener {

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var buildUtils: BuildVariantStore

    @Inject
    lateinit var carManager: CarListManager

    @Inject
    lateinit var konfig: Konfig

    @Inject
    lateinit var wording: Map<String, String>

    /**
     * These two lists keep the full, unfiltered data; adapters may hold filtered copies, so every
     * filter pass starts from these lists and not from adapter data.
     */
    private val pastItems = ArrayList<MaintenanceItem>()
    private val futureItems = ArrayList<MaintenanceItem>()

    private lateinit var viewModel: MaintenanceViewModel
    private lateinit var carSelectionViewModel: CarSelectionViewModel
    private lateinit var binding: FragmentMaintenanceBinding
    private lateinit var pastAdapter: MaintenanceAdapter
    private lateinit var futureAdapter: MaintenanceAdapter
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var filterDialog: Dialog
    /**
     * Starts false, matching the past list being set to GONE in onViewCreated; only the history
     * button's click listener flips it.
     */
    private var historyVisible = false

    companion object {
        @JvmStatic
        fun newInstance(): MaintenanceFragment {
            return MaintenanceFragment()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @Inject
    lateinit var ultimateHelper: FragmentLayoutBinder

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_maintenance, parent)
        viewModel = getProviderResource(viewModelFactory).provider.get(MaintenanceViewModel::class.java)
        // The car selection view model is created for the VIN stored in prefs.currentCarVin.
        carSelectionViewModel = CarSelectionViewModel.create(this, viewModelFactory, prefs.currentCarVin)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Falls back to false when there is no resource yet or its data is null; for example, a
        // null value skips let and the elvis gives false.
        val electric = carSelectionViewModel.currentVehicle.value?.let {
            return@let it.data != null && it.data!!.isElectric
        } ?: false

        val maintenanceFilter = viewModel.getMaintenanceFilter()
        filterAdapter = FilterAdapter(maintenanceFilter, this, electric)

        pastAdapter = MaintenanceAdapter(konfig)
        binding.pastMaintenanceRV.layoutManager = LinearLayoutManager(binding.pastMaintenanceRV.context)
        // With nested scrolling off, the lists move with the enclosing scrollView instead of
        // scrolling on their own.
        binding.pastMaintenanceRV.isNestedScrollingEnabled = false
        binding.pastMaintenanceRV.adapter = pastAdapter
        binding.pastMaintenanceRV.visibility = View.GONE

        futureAdapter = MaintenanceAdapter(konfig)
        binding.futureMaintenanceRV.layoutManager = LinearLayoutManager(binding.futureMaintenanceRV.context)
        binding.futureMaintenanceRV.isNestedScrollingEnabled = false
        binding.futureMaintenanceRV.adapter = futureAdapter

        binding.buttonHistoryMaintenance.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Opening an empty history only posts the no-history banner and leaves
                // historyVisible false; closing it is always allowed.
                if (!historyVisible && pastItems.isEmpty()) {
                    EventBus.getDefault().post(MessageBanner.error(wording["car_maintenance_no_history"]))
                    return
                }
                historyVisible = !historyVisible
                refreshHistoryUI()
            }
        })

        // Applies the starting state: the show-history wording and a hidden past list.
        refreshHistoryUI()

        // The dialog must exist before setFilterDialog sets its content and attaches
        // filterAdapter.
        filterDialog = getDialogFilter(requireContext())
        setFilterDialog(requireContext())

        binding.filterButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                filterDialog.show()
            }
        })

        updateFilterButtonColor()
        observeData()
    }

    /**
     * The default argument reads the current vehicle at call time; with no car the reference item
     * gets an empty image string and electric false.
     */
    private fun getReferenceItem(car: Car? = carSelectionViewModel.currentVehicle.value?.data): MaintenanceItem = MaintenanceItem.forReference(car?.imageCar ?: "", viewModel.hasStaticMaintenance(), car?.isElectric ?: false, buildUtils)

    private fun observeData() {
        carManager.currentCarData.observe(viewLifecycleOwner, object : Observer<Car?> {
            override fun onChanged(car: Car?) {
                // A null car is ignored, so the lists keep their earlier contents.
                if (car == null) return
                viewModel.setVin(car.vin)
                viewModel.refreshData(car)
                // Until the view model delivers upcoming data for this car, the upcoming list
                // holds only the reference item.
                futureItems.clear()
                futureItems.add(getReferenceItem(car))
                futureAdapter.data = futureItems
                // This clears any filter, copies the full lists back into the adapters, and closes
                // history.
                refreshMaintenanceData()
                // the selected car may have switched between electric and not
                filterAdapter.setElectric(car.isElectric)
            }
        })

        viewModel.pastMaintenanceItems.observe(viewLifecycleOwner, object : Observer<Resource<List<MaintenanceItem>>> {
            override fun onChanged(resource: Resource<List<MaintenanceItem>>?) {
                // A null resource or any status other than SUCCESS falls to the error snackbar; a
                // SUCCESS with null data changes nothing.
                if (resource?.status == Status.SUCCESS) {
                    val items = resource?.data
                    if (items != null) {
                        pastItems.clear()
                        pastItems.addAll(items)
                        // The adapter gets the pastItems list object itself, not a copy.
                        pastAdapter.data = pastItems
                    }
                } else {
                    // Resource not successful
                    SnackbarHelper.showSnackbar(binding.root, R.string.maintenance_error)
                }
            }
        })

        viewModel.futureMaintenanceItems.observe(viewLifecycleOwner, object : Observer<Resource<List<MaintenanceItem>>> {
            override fun onChanged(resource: Resource<List<MaintenanceItem>>?) {
                if (resource?.status == Status.SUCCESS) {
                    val items = resource.data
                    if (items != null) {
                        futureItems.clear()
                        // The reference item is rebuilt from the current vehicle and always comes
                        // first. With an empty result the list holds only that item, which
                        // triggers the no-maintenance banner below.
                        futureItems.add(getReferenceItem())
                        futureItems.addAll(items)
                        futureAdapter.data = futureItems
                        // The banner is posted only while the fragment is marked visible to the
                        // user.
                        if (userVisibleHint) {
                            showNotificationOnEmptyUpcomingData()
                        }
                    }
                } else {
                    // Resource not successful
                    SnackbarHelper.showSnackbar(binding.root, R.string.maintenance_error)
                }
            }
        })

        viewModel.hasStaticMaintenance.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(hasStaticMaintenance: Boolean?) {
                //Update the first maintenance item state in the list
                futureAdapter.setFirstItemSelected(hasStaticMaintenance ?: false)
            }

        })
    }

    private fun refreshHistoryUI() {
        binding.buttonHistoryMaintenance.text = if (historyVisible) {
            wording["car_maintenance_hide_history"]
        } else {
            wording["car_maintenance_show_history"]
        }
        binding.pastMaintenanceRV.visibility = if (historyVisible) View.VISIBLE else View.GONE
        if (!historyVisible) {
            // Hiding the history also jumps back to the top of the page.
            binding.scrollView.scrollTo(0, 0)
        }
    }

    private fun refreshMaintenanceData() {
        resetFilterAndPosition()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can be set before the view exists, and resetFilterAndPosition reads the
        // binding, so nothing runs without a view.
        if (isVisibleToUser && view != null) {
            resetFilterAndPosition()
            showNotificationOnEmptyUpcomingData()
        }
    }

    private fun showNotificationOnEmptyUpcomingData() {
        // This is true when the list holds only reference items, and also for an empty list.
        if (futureItems.all { it.dataType == DataType.REFERENCE }) {
            EventBus.getDefault().post(
                    MessageBanner.error(
                            wording["car_maintenance_no_maintenance"]))
        }
    }

    private fun resetFilterAndPosition() {
        filterAdapter.clearFilter()
        // A null filter puts the full lists back into both adapters.
        onFilterSet(null)

        if (historyVisible) {
            // The click runs the history listener, which flips historyVisible to false and hides
            // the past list, so the scroll below runs in both cases.
            binding.buttonHistoryMaintenance.performClick()
        }

        if (!historyVisible) {
            // The scroll to the top is posted to run 100 ms later instead of immediately.
            binding.scrollView.postDelayed(object : Runnable {
                override fun run() {
                    binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                }
            }, 100)
        }
    }

    private fun setFilterDialog(context: Context) {
        filterDialog.setContentView(R.layout.filter_dialog)
        // These casts throw if filter_dialog lacks these ids or they are other view types.
        val dialogLayout = filterDialog.findViewById<View>(R.id.filter_dialog_layout) as LinearLayout
        val title = dialogLayout.findViewById<View>(R.id.filter_dialog_title) as TextView
        title.text = wording["car_maintenance_filter_title"]
        title.setTypeface(null, Typeface.BOLD)
        val recyclerView = dialogLayout.findViewById<View>(R.id.filter_RV) as RecyclerView

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = filterAdapter
    }

    /**
     * This is called by FilterAdapter and directly with null by resetFilterAndPosition. Every call
     * closes the dialog and recolors the button.
     */
    override fun onFilterSet(filter: DataType?) {
        val filteredPast = filter(pastItems, filter)
        pastAdapter.data = filteredPast
        val filteredUpcoming = filter(futureItems, filter)
        futureAdapter.data = filteredUpcoming
        filterDialog.dismiss()
        updateFilterButtonColor()
    }

    /**
     * A null filter returns the same list object, not a copy.
     */
    private fun filter(models: List<MaintenanceItem>, filter: DataType?): List<MaintenanceItem> {
        if (filter == null) {
            return models
        }

        val filtered = ArrayList<MaintenanceItem>()
        for (item in models) {
            // the reference item stays visible under any filter
            if (item.dataType == DataType.REFERENCE || filter == item.dataType) {
                filtered.add(item)
            }
        }
        return filtered
    }

    private fun updateFilterButtonColor() {
        // White means no filter is set; otherwise the icon is blue for an electric vehicle and
        // yellow for any other or unknown one.
        val imageId = if (carSelectionViewModel.currentVehicle.value?.data?.isElectric == true) R.drawable.ic_tune_blue else R.drawable.ic_tune_yellow
        binding.filterButton.setImageResource(
                if (filterAdapter.selectedType == null) {
                    // no set filter
                    R.drawable.ic_tune_white
                } else {
                    imageId
                })
    }

    private fun getDialogFilter(context: Context): Dialog {
        return Dialog(context).apply {
            // The no-title feature is requested before any content is set, which happens later in
            // setFilterDialog.
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            val window = window!!
            val wlp = window.attributes
            wlp.gravity = Gravity.CENTER
            window.attributes = wlp
            // The dialog is centered, and its transparent window background leaves only the filter
            // layout's own drawing visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows one mileage chart for a vehicle and a period type. newInstance stores both values as
 * arguments, and onCreate reads them back. onActivityCreated builds a chart builder for the type
 * and sets its no-data text. It then observes the view model's mileage data: success fills the
 * chart, and an error shows a snackbar.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.bradeza.R
import com.accenture.bradeza.utils.LocaleUtils
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MileageFragment : BaseFragment() {

    private var type: String? = null
    private var vin: String? = null
    private lateinit var mileageViewModel: MileageViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var wording: Map<String, String>
    lateinit var binding: MileageFragmentBinding

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory and wording are set before onCreate
        // and onActivityCreated read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so each pager page gets its own view model.
        mileageViewModel = ViewModelProviders.of(this, viewModelFactory).get(MileageViewModel::class.java)

        arguments?.let {
            type = it.getString(typeKey)
            vin = it.getString(vinKey)
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mileage, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Runs after onCreateView, which is what makes the lateinit binding usable here.
        val chartBuilder = ChartBuilderFactory.createFactory(type, binding.mileageChart).makeChartBuilder()
        chartBuilder.setUpChart(wording["mileage_no_data"])
        binding.setLoaded(false)

        val locale = LocaleUtils.getCurrentLocale(context)

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops once the
        // view is destroyed.
        mileageViewModel.getMileage(vin, type, locale).observe(viewLifecycleOwner,
            Observer<Resource<List<MileageEntry>>> { resource ->

                resource?.let {
                    when (it.status) {
                        Status.SUCCESS -> it.data?.let(
                            { data ->
                                chartBuilder.fillInChart(data, locale)
                            })
                        Status.ERROR -> SnackbarUtils.show(binding.mileageLayout, R.string.edit_person_error_patch)
                        else -> {}
                    }
                }
                // Marks the view as loaded on every emission, including null resources and
                // statuses other than success or error.
                binding.setLoaded(true)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * A null VIN is stored as-is and passed on to the view model.
         */
        fun newInstance(vin: String?, type: String): MileageFragment {
            val fragment = MileageFragment()
            val args = Bundle()
            args.putString(vinKey, vin)
            args.putString(typeKey, type)
            fragment.arguments = args

            return fragment
        }

        private val typeKey = "type"
        private val vinKey = "vin"
    }
}

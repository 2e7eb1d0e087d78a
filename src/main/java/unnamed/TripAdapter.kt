/*
 * Inflates each row from trip_history_item and binds it to the trip at its position, together with
 * the build store and configuration that every row shares. The row count follows the current size
 * of trips.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.accenture.bradeza.R
import com.bradeza.configurator.central.model.configuration.Konfig

/**
 * The trips of the selected day, one report row each. The activity fills [trips] in place.
 */
class TripAdapter(
        @JvmField val trips: MutableList<TripsItem>,
        private val config: Konfig,
        private val buildStore: BuildVariantStore) : RecyclerView.Adapter<TripAdapter.ViewHolder>() {

    class ViewHolder(val binding: DailyReportBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.trip_history_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVariable(TRIP, trips[position])
        holder.binding.setVariable(PREFERENCES, buildStore)
        holder.binding.setVariable(CONFIGURATION, config)
        /**
         * Binding runs now rather than on the next frame, so a reused row never shows its previous
         * trip.
         */
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = trips.size

    private companion object {
        // the variable ids DailyReportBinding takes
        const val TRIP = 51
        const val PREFERENCES = 40
        const val CONFIGURATION = 79
    }
}

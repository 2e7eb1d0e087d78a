/*
 * Picks each row's layout from its item class and keeps that layout as the view type, so creating,
 * binding and the casts in onBindViewHolder all follow the same test. Clicks reach the
 * ClickListener with the row's position only while setChargeMode has set "schedule_mode".
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.R

/**
 * The charge planner's week, one row a day: a charge row (schedule_calendar_item) or an
 * unscheduled row (unschedule_calendar_item). Rows open the day's editor only in scheduled mode.
 */
class ChargeScheduleAdapter(private val items: List<ChargeScheduleItem>) :
        RecyclerView.Adapter<ChargeScheduleAdapter.ViewHolder>() {

    interface ClickListener {
        fun onChargeItemClickListener(position: Int)
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private var clickListener: ClickListener? = null

    private var chargeMode: String? = null

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    fun setChargeMode(mode: String) {
        chargeMode = mode
    }

    override fun getItemCount() = items.size

    /**
     * The layout id itself is the view type, so onCreateViewHolder inflates viewType directly. A
     * DayScheduleItem, the unscheduled subclass, gets the unscheduled layout.
     */
    override fun getItemViewType(position: Int) =
            if (items[position] is DayScheduleItem) R.layout.unschedule_calendar_item else R.layout.schedule_calendar_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val binding: ViewDataBinding = if (viewType == R.layout.unschedule_calendar_item)
            ItemBinding(null, view) else ChargeScheduleItemBindingImpl(null, view)
        val holder = ViewHolder(binding)
        // The listener is set once per holder, and the position is read at click time, so it stays
        // right when the holder is reused. The position is NO_POSITION when the row is no longer
        // in the adapter.
        binding.root.setOnClickListener {
            val position = holder.adapterPosition
            // While the mode is null (before setChargeMode) or anything but "schedule_mode",
            // clicks do nothing.
            if (chargeMode == "schedule_mode" && position != RecyclerView.NO_POSITION) {
                clickListener?.onChargeItemClickListener(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // The casts hold because getItemViewType chose the binding class by this same test.
        if (item is DayScheduleItem) {
            (binding as DataBindingBase).setItem(item)
        } else {
            (binding as ChargeScheduleItemBinding).setSchedule(item)
        }
        // Applies the new item at once rather than on the next frame, so a reused row does not
        // briefly show its old day.
        binding.executePendingBindings()
    }
}

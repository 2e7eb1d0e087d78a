/*
 * Shows each string of the list in its own row, in list order; getItemCount ties the row count to
 * the list size.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The charging powers of a charging spot, one a row.
 */
class DischargeLevelAdapter(private val levels: List<String>) : RecyclerView.Adapter<DischargeLevelAdapter.LevelHolder>() {

    class LevelHolder(val level: TextView) : RecyclerView.ViewHolder(level)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelHolder =
            LevelHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        holder.level.text = levels[position]
    }

    override fun getItemCount(): Int = levels.size
}

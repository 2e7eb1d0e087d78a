/*
 * Lists the plugs in a RecyclerView with one row per plug, inflated from the platform's one-line
 * list item and filled with the plug's name; the row count and each label are read from the list
 * given at construction.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.features.smartrouteplanner.onboarding.Plug

/**
 * The plugs of a charging spot, one name a row.
 */
class PlugAdapter(private val context: Context, private val plugs: List<Plug>) : RecyclerView.Adapter<PlugAdapter.PlugHolder>() {

    /**
     * The row's root view is the label itself, so the holder uses the one TextView as both item
     * view and text.
     */
    class PlugHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlugHolder =
            PlugHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: PlugHolder, position: Int) {
        holder.name.text = plugs[position].name
    }

    override fun getItemCount(): Int = plugs.size
}

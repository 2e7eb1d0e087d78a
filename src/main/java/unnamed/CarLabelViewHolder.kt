/*
 * Row that shows only a chooser entry's label; both the vehicle and the add-car variant write to
 * the same text view.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.accenture.bradeza.R

class CarLabelViewHolder(view: View) : RecyclerView.ViewHolder(view), ChooserAdapter.ItemBinder<ChooserItem> {
    private val labelView = view.findViewById<TextView>(R.id.tv_label)

    override fun bindData(item: ChooserItem) {
        when (item) {
            is ChooserItem.Vehicle -> labelView.text = item.label
           is ChooserItem.AddCarButton -> labelView.text = item.label
        }
    }
}

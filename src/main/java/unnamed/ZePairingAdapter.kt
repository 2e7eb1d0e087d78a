package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.accenture.bradeza.R

/**
 * The pages of the electric car's pairing carousel (and of the PIN presentation): an image and
 * its worded title, with no subtitle.
 */
class ZePairingAdapter(val wording: Map<String, String>) : PairItemsPagerAdapter() {

    override fun bindView(view: View, position: Int) {
        pairItems?.getOrNull(position)?.let { item ->
            view.findViewById<AppCompatImageView>(R.id.ivi_item_image).setImageResource(item.image)
            view.findViewById<TextView>(R.id.ivi_item_title).text = WordingUtils.getOrKey(wording, item.title)
        }
    }

    override fun getItemLayoutRes(): Int = R.layout.ivi_1_pager_item
}

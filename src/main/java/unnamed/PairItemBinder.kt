/*
 * Fills one pager page from the pairItems entry at the given position: its image, its title and an
 * optional subtitle. The title and subtitle texts are looked up in the wording map through
 * WordingUtils.getOrKey.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.accenture.bradeza.R

class PairItemBinder (val wording: Map<String, String>) : PairItemsPagerAdapter() {

    override fun bindView(view: View, position: Int) {
        // An out-of-range position or a null list leaves the page untouched.
        pairItems?.getOrNull(position)?.let { item ->
            view.findViewById<AppCompatImageView>(R.id.ivi_item_image)
                    .setImageResource(item.image)
            view.findViewById<TextView>(R.id.ivi_item_title)
                    .text = WordingUtils.getOrKey(wording, item.title)
            // Without a subtitle, the subtitle view keeps whatever text it already had.
            item.subTitle?.let {
                view.findViewById<TextView>(R.id.ivi_item_subtitle)
                        .text = WordingUtils.getOrKey(wording, it)
            }
        }
    }

    override fun getItemLayoutRes(): Int = R.layout.ivi_1_pager_item
}

/*
 * Binds a chooser entry into a row with a picture, a label and a loading spinner. For a vehicle it
 * shows the spinner and starts a Glide load of the picture URL with a no-car placeholder. The
 * shared listener hides the spinner whether that load succeeds or fails. For the add-car entry it
 * shows a plus icon and hides the spinner at once.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.accenture.bradeza.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class CarImageViewHolder(view: View) : RecyclerView.ViewHolder(view), ChooserAdapter.ItemBinder<ChooserItem> {
    private val pictureView = view.findViewById<ImageView>(R.id.iv_picture)
    private val labelView = view.findViewById<TextView>(R.id.tv_label)
    private val progressBar = view.findViewById<ProgressBar>(R.id.loadingBar)
    /**
     * One listener instance serves every bind of this holder; returning false from both callbacks
     * lets Glide still put the loaded or error drawable on the target itself.
     */
    private val pictureLoadListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target1: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            progressBar.visibility = View.INVISIBLE
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            progressBar.visibility = View.INVISIBLE
            return false
        }
    }

    override fun bindData(item: ChooserItem) {

        when (item) {
            is ChooserItem.Vehicle -> {
                labelView.text = item.label
                progressBar.visibility = View.VISIBLE
                val requestOptions = RequestOptions()
                requestOptions.placeholder(R.drawable.placeholder_no_car)
                // The load is aimed at pictureView, so binding the same holder again replaces any
                // request still running for that view.
                Glide.with(pictureView.context)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(item.pictureUrl)
                    .listener(pictureLoadListener)
                    .into(pictureView)

            }

            is ChooserItem.AddCarButton -> {
                labelView.text = item.label
                progressBar.visibility = View.INVISIBLE
                pictureView.setImageResource(R.drawable.ic_plus)
            }
        }

    }

}

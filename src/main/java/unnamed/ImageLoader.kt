/*
 * Shows the loading bar, starts a Glide request that loads the address into the image view, and
 * hides the bar again from whichever listener callback ends the request.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads a picture from its address into an image view, the loading bar shown until it is there
 * or has failed.
 */
object ImageLoader {

    @JvmStatic
    fun load(context: Context, imageView: ImageView, url: String?, loadingBar: ProgressBar) {
        // The bar is shown before the request starts, so a load that answers at once still hides
        // it afterwards.
        loadingBar.visibility = View.VISIBLE
        Glide.with(context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    loadingBar.visibility = View.GONE
                    // Returning false leaves Glide's own handling in place, both here and on
                    // success, where Glide then puts the drawable into imageView.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    loadingBar.visibility = View.GONE
                    return false
                }
            })
            .into(imageView)
    }
}

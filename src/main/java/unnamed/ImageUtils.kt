package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Loads remote pictures into image views with a spinner and a placeholder.
 */
object ImageUtils {

    /**
     * Shows [loadingBar] until the picture at [url] is loaded or has failed. [placeholder] shows
     * while loading, and stays when the address is null or the load fails.
     */
    @JvmStatic
    fun loadImage(activity: Activity, imageView: ImageView, url: String?, loadingBar: ProgressBar?, @DrawableRes placeholder: Int) {
        loadingBar?.visibility = View.VISIBLE
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
        Glide.with(activity)
            .load(url)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    loadingBar?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    loadingBar?.visibility = View.GONE
                    return false
                }
            })
            .into(imageView)
    }
}

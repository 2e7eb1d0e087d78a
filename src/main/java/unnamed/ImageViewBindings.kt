package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Binding helper that loads a picture from its address into an image view.
 */
object ImageViewBindings {

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .into(imageView)
    }
}

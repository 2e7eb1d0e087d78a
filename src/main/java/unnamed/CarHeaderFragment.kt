/*
 * Shows the picture of the car that CarListManager reports as current, loading it with Glide into
 * the carImage view and showing a placeholder drawable while it loads. The image is read once,
 * when the view is created. Later changes to the current car are not followed here.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.accenture.bradeza.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection

/**
 * Fragment displaying the image of the current car
 */
class CarHeaderFragment : Fragment() {

    @Inject lateinit var carListCache: CarListManager

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so carListCache is set before any later lifecycle
        // callback reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ara_fragment_car_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there is no current car, nothing is loaded into the view.
        this.carListCache.currentCar?.let { car ->
            //apply glide to set the image into the placeholder
            val placeholder = RequestOptions()
            placeholder.placeholder(R.drawable.placeholder_no_car)

            Glide.with(this)
                    .load(car.imageCar)
                    .apply(placeholder)
                    .into(requireView().findViewById<ImageView>(R.id.carImage))
        }
    }
}

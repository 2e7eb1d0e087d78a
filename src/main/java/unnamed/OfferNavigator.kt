/*
 * Starts OfferDetailsActivity with the offer put under EXTRA_OFFER, the key the activity reads it
 * back from.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.bradeza.offerrepo.models.Offer

/**
 * Opens the offer details screen for an offer.
 */
object OfferNavigator {

    const val EXTRA_OFFER = "offer"

    @JvmStatic
    fun launchOfferDetails(context: Context, offer: Offer) {
        // A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which startActivity needs
        // outside an activity.
        context.startActivity(Intent(context, OfferDetailsActivity::class.java)
            .putExtra(EXTRA_OFFER, offer)
            .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
    }
}

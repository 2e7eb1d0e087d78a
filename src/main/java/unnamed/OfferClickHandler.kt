/*
 * Click entry point for an offer: it opens the detail screen when the offer has content and
 * otherwise shows an error snackbar.
 */
package unnamed

import android.view.View
import com.accenture.myrenault.R
import com.bradeza.offerrepo.models.Offer

class OfferClickHandler {
    companion object {
        /**
         * Makes this callable as a static method, OfferClickHandler.onClickOffer, from Java or a
         * binding expression.
         */
        @JvmStatic
        fun onClickOffer(view: View, offer: Offer, wording: Map<String, String?>) {
            if (!offer.isEmpty() && view.context != null) {
                OfferNavigator.launchOfferDetails(view.context, offer)
            } else {
                SnackbarHelper
                    .show(
                        view.rootView,
                        WordingUtils.getOrKey(wording, "banner_title_oups"),
                        R.color.colorError
                    )
            }
        }
    }
}

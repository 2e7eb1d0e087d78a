package unnamed

import android.os.Bundle
import com.accenture.myrenault.R
import com.bradeza.offerrepo.models.Offer

/**
 * One offer in full: picture, label, description, due date, code and its buttons, as the offers
 * page hands it on (OfferNavigator).
 */
class OfferDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityOfferDetailsBinding = BindingInflater.setContentView(this, R.layout.activity_offer_details)
        val offer: Offer? = intent.getParcelableExtra(OfferNavigator.EXTRA_OFFER)
        setupToolbar(binding.toolbar, offer?.label)
        binding.setWording(ConfigManager.getInstance(this).wording ?: emptyMap())
        binding.setOffer(offer)
    }
}

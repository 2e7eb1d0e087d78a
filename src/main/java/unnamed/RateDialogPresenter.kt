/*
 * Shows the app rating dialog at most once per presenter instance, building it with
 * MainActivity.setUpRateDialog from the injected config and wording.
 */
package unnamed

import android.app.Activity
import com.accenture.bradeza.activities.MainActivity
import com.bradeza.configurator.central.model.configuration.Konfig

class RateDialogPresenter {

	lateinit var config: Konfig

	lateinit var wording: Map<String, String>

	fun checkShowRate(activity: Activity) {
		if (!rateDialogShown) {
			RateDialogBuilder(activity).run {
				val appRateDialog = MainActivity.setUpRateDialog(activity, config, wording)
				setDialog(appRateDialog)
						.build()
			}
					.show()
					.init()
			// Set only after show and init, so any later call on this instance does nothing.
			rateDialogShown = true
		}
	}

	private var rateDialogShown: Boolean = false

}

package unnamed

import com.accenture.bradeza.activities.AbstractTopImageActivity

/**
 * Base of the sign-in and pairing screens: a [BaseActivity] that also has the top-image toolbar's
 * title view and its back/close button (setTitle, setActionButton, navigationUpClose).
 */
abstract class BaseActivity2 : AbstractTopImageActivity()

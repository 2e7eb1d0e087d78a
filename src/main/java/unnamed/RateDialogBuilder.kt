package unnamed

import android.app.Activity

/**
 * Shows the app-rating dialog once, at the [LAUNCHES_BEFORE_RATE]th time the welcome screen opens:
 * init() counts the launches in the preferences, show() runs the dialog when the count is reached.
 */
class RateDialogBuilder(activity: Activity) {

    private val preferences = AppPreferences.getInstance(activity.applicationContext)
    private var dialog: Runnable? = null

    fun setDialog(dialog: Runnable): RateDialogBuilder {
        this.dialog = dialog
        return this
    }

    fun build(): RateDialogBuilder = this

    fun show(): RateDialogBuilder {
        if (!preferences.getBoolean(RATE_SHOWN) && launches() + 1 >= LAUNCHES_BEFORE_RATE) {
            dialog?.run()
            preferences.setBoolean(RATE_SHOWN, true)
        }
        return this
    }

    fun init() {
        preferences.setString(RATE_LAUNCHES, (launches() + 1).toString())
    }

    private fun launches() = preferences.getString(RATE_LAUNCHES)?.toIntOrNull() ?: 0

    companion object {
        const val LAUNCHES_BEFORE_RATE = 5
        private const val RATE_LAUNCHES = "RATE_DIALOG_LAUNCHES"
        private const val RATE_SHOWN = "RATE_DIALOG_SHOWN"
    }
}

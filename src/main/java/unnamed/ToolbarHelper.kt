package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Makes a screen's toolbar its support action bar, with the given title and the up arrow shown.
 * The screens call it under several names.
 */
object ToolbarHelper {

    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: CharSequence?) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            this.title = title
            setDisplayHomeAsUpEnabled(true)
        }
    }

    @JvmStatic
    fun setup(activity: AppCompatActivity, toolbar: Toolbar, title: CharSequence?) =
            setupToolbar(activity, toolbar, title)

    @JvmStatic
    fun setUpToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: CharSequence?) =
            setupToolbar(activity, toolbar, title)

    @JvmStatic
    fun setStandardToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: CharSequence?) =
            setupToolbar(activity, toolbar, title)
}

/** Same as [ToolbarHelper.setupToolbar] for the activity it is called on. */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, title: CharSequence?) =
        ToolbarHelper.setupToolbar(this, toolbar, title)

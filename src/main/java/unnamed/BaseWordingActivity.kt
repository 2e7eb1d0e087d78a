/*
 * Base activity for wording-driven screens. onCreate injects dependencies, calls the subclass's
 * bindView, runs the base onCreate, then sets the KAMEREON_TOKEN preference to null. Subclasses
 * supply the layout, toolbar title and bindView, and startMainActivity returns to MainActivity and
 * closes this screen.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import com.accenture.bradeza.activities.MainActivity
import javax.inject.Inject

abstract class BaseWordingActivity : BaseActivity() {

    @Inject
    lateinit var ultimateHelperApplication: ActivityLayoutBinder
    @Inject
    lateinit var preferencesManager: AppPreferences

    protected lateinit var wording: Map<String, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.inject(this)
        bindView()
        super.onCreate(savedInstanceState)
        preferencesManager.setString("KAMEREON_TOKEN", null)
    }

    protected abstract fun bindView()

    protected abstract val contentLayout: Int
    protected abstract val toolbarTitle: String

    fun startMainActivity() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        // CLEAR_TOP removes any activities stacked above an existing MainActivity in the task
        // before it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}

package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Root of the app's AppCompat screens. Each screen injects itself (ActivityUtils) and sets its
 * toolbar up as the support action bar (ToolbarHelper); the up arrow of that bar acts as back.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Up from the toolbar leaves the screen the same way back does. Screens that go elsewhere set
     * their own navigation listener on the toolbar or override this.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

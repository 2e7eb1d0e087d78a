/*
 * Sets up the window and runs the base onCreate, then applies the electric theme when the
 * IS_ELECTRIC preference is true and the thermal theme otherwise.
 */
package unnamed

import android.os.Bundle
import com.accenture.bradeza.R

abstract class BaseActivity3 : BaseActivity() {

    lateinit var prefs: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.setupWindow(this)
        super.onCreate(savedInstanceState)

        if(prefs.getBoolean("IS_ELECTRIC")) {
            setTheme(R.style.ThemeElectric)
        } else {
            setTheme(R.style.ThemeThermal)
        }

    }
}

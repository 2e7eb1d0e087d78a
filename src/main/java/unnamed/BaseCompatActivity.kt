package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens that are not part of the injected [BaseActivity] family, such as the web
 * view screen: a plain AppCompat activity with its own layout and buttons.
 */
abstract class BaseCompatActivity : AppCompatActivity()

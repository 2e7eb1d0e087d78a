/*
 * Initializes the Gigya SDK on the EU data center, then sets a volatile flag that any thread can
 * read.
 */
package unnamed

import android.content.Context
import com.gigya.socialize.android.GSAPI

object GigyaInitializer {
    @Volatile
    var initialized = false

    fun initGigya(context: Context, apiKey: String) {
        GSAPI.getInstance().initialize(context, apiKey, "eu1.gigya.com")
        initialized = true
    }
}

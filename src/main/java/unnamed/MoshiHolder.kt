/*
 * Builds one shared Moshi instance lazily. Factories added first are consulted first, so the
 * Konfig default-value wrapper runs before KotlinJsonAdapterFactory, which it then reaches through
 * nextAdapter.
 */
package unnamed

import com.bradeza.configurator.central.model.configuration.Konfig
import com.bradeza.configurator.central.parsers.VisibilityJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiHolder {
    @JvmStatic
    val moshi: Moshi by lazy {
        Moshi.Builder()
                .add(VisibilityJsonAdapter())
                .add(DefaultValueAdapter.newFactory(Konfig::class.java))
                .add(KotlinJsonAdapterFactory())
                .build()
    }
}

/*
 * Builds a new default Moshi instance on each call, without adding any custom adapters.
 */
package unnamed

import com.squareup.moshi.Moshi
class MoshiProvider {
    fun provideMoshi(): Moshi {
        return Moshi.Builder().build()
    }
}

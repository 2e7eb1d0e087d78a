/*
 * Maps a throwable to an error Resource; the default tags it GENERIC and keeps its message.
 */
package unnamed

import com.pelderio.shared.facades.Resource

interface GenericErrorMapper<T : Throwable, S> {
    fun makeGenericError(throwable: T): Resource<S> {
        return Resource.error("GENERIC", throwable.message)
    }
}

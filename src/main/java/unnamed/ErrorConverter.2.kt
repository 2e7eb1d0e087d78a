/*
 * Contract for turning any failure into an error Resource of type T.
 */
package unnamed

import com.pelderio.shared.facades.Resource

interface ErrorConverter<T> {
    fun convertError(throwable: Throwable): Resource<T>
}

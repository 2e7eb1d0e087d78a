package unnamed

import com.pelderio.shared.facades.Resource

/**
 * Turns any throwable into an error Resource typed for the caller's data.
 */
interface ErrorConverter<S> {
    /**
     * @param throwable: the throwable we want to transform
     * @return: the converted Resource
     */
    fun convertError(throwable: Throwable): Resource<S>
}

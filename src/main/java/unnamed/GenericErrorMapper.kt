package unnamed

import com.pelderio.shared.facades.Resource

interface GenericErrorMapper<in T : Throwable, S> {
    /**
     * @param throwable: the original Exception/Error [throwable] to parse.
     * @return The error parsed as a [Resource]
     */
    fun makeGenericError(throwable: T): Resource<S> =
            Resource.error("EXTERNAL", throwable.message, throwable)
}

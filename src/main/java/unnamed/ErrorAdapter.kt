package unnamed

import com.pelderio.shared.errorhandling.ErrorDisplayHandler

/**
 * Turns a failure of one backend into the [ErrorDisplayHandler] that shows it.
 */
interface ErrorAdapter {
    fun handleError(e: Throwable): ErrorDisplayHandler
}

package unnamed

import com.accenture.myrenault.errorhandling.Kamereon2ErrorEnum
import com.pelderio.shared.errorhandling.ErrorDisplayHandler
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status

/**
 * A [Resource] that also carries how its error is to be shown: the backend's parsed error
 * ([error], whose type becomes the resource's type) and the [errorHandler] that displays it.
 * The screens also know it as [ErrorResource], [UiResource] and [LiveResource].
 */
open class Resource2<T> @JvmOverloads constructor(
    status: Status,
    data: T?,
    message: String?,
    val error: GenericErrorResponse?,
    throwable: Throwable? = null,
    private val handler: ErrorDisplayHandler? = null
) : Resource<T>(status, data, message, throwable, error?.type) {

    /**
     * Shows this resource's error; an error that came with no handler of its own is shown as the
     * generic error.
     */
    val errorHandler: ErrorDisplayHandler
        get() = handler ?: Kamereon2ErrorEnum.GENERIC

    companion object {
        /**
         * An error known only by how it is to be shown.
         */
        @JvmStatic
        fun <T> error(errorHandler: ErrorDisplayHandler): Resource2<T> =
            Resource2(Status.ERROR, null, null, null, null, errorHandler)

        /**
         * An error that a backend answered, parsed into [error].
         */
        @JvmStatic
        fun <T> error(message: String?, error: GenericErrorResponse?): Resource2<T> =
            Resource2(Status.ERROR, null, message, error)
    }
}

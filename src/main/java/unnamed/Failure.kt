package unnamed

import com.pelderio.shared.facades.Status

/**
 * A failed result that the app itself decides, such as a request refused before it is sent, told
 * in the same [GenericErrorResponse] form as a backend's error.
 */
class Failure<T>(message: String?, error: GenericErrorResponse) :
    Resource2<T>(Status.ERROR, null, message, error)

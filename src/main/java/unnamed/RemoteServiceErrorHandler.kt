/*
 * Maps a remote-service failure to an error Resource tagged REMOTE_SERVICE, built through the
 * constructor so the exception itself is stored alongside its message, with no data.
 */
package unnamed

import com.accenture.myrenault.features.initpin.error.RemoteServiceException
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status

class RemoteServiceErrorHandler<S> : GenericErrorMapper<RemoteServiceException, S> {

    override fun makeGenericError(throwable: RemoteServiceException): Resource<S> {
        return Resource(
            Status.ERROR,
            null,
            throwable.message,
            throwable,
            "REMOTE_SERVICE"
        )
    }

}

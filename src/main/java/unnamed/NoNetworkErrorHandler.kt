/*
 * Maps a missing-network failure to an error Resource tagged NETWORK_UNAVAILABLE, keeping the
 * exception message.
 */
package unnamed

import com.pelderio.shared.exceptions.NoNetworkException
import com.pelderio.shared.facades.Resource

class NoNetworkErrorHandler<S> : GenericErrorMapper<NoNetworkException, S> {

    override fun makeGenericError(throwable: NoNetworkException): Resource<S> {
        return Resource.error("NETWORK_UNAVAILABLE", throwable.message)
    }
}

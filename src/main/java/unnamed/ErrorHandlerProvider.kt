/*
 * Returns a new BenomadErrorHandler or Kamereon2ErrorHandler on each call, with no caching.
 */
package unnamed

class ErrorHandlerProvider {

    fun provideBenomadErrorHandlerAdapter(): ErrorAdapter {
        return BenomadErrorHandler()
    }

    fun provideKamereon2ErrorHandlerAdapter(): ErrorAdapter {
        return Kamereon2ErrorHandler()
    }
}

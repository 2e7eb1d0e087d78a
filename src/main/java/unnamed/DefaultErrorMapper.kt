package unnamed

/**
 * The [ErrorMapper] an observer uses when its caller names none.
 */
class DefaultErrorMapper : ErrorMapper()

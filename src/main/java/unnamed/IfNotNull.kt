package unnamed

/**
 * Runs [block] with both values when neither is null; null otherwise.
 */
inline fun <A : Any, B : Any, R> ifNotNull(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null

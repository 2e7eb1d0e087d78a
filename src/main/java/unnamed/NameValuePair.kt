package unnamed

/**
 * One field of a patch body: the field name and its new value.
 */
data class NameValuePair<T>(val name: String, val value: T)

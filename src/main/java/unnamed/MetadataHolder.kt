@file:JvmName("MetadataHolder")

package unnamed

// Class object of kotlin.Metadata, looked up by name
@JvmField
internal val METADATA_CLASS: Class<out Annotation> =
    Class.forName("kotlin.Metadata") as Class<out Annotation>

/**
 * Only the identity of this object matters when it is used as a monitor.
 */
@JvmField
val LOCK = Any()

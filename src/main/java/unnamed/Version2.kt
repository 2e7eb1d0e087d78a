/*
 * Represents a major.minor.patch version whose components must each lie in 0..255, packing them
 * into one Int at construction. The packed value alone drives equals, hashCode and compareTo,
 * while the isAtLeast checks compare the fields directly.
 */
package unnamed

class Version2(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version2> {
    /*
     * This number is represented as follows:
     * - major number is stored in the third byte;
     * - minor number is stored in the second byte;
     * - patch number is stored in the lowest byte.
     */
    private val version = versionOf(major, minor, patch)

    constructor(major: Int, minor: Int) : this(major, minor, 0) {}

    private fun versionOf(major: Int, minor: Int, patch: Int): Int {
        if (major < 0 || MAX_COMPONENT_VALUE < major || minor < 0 || MAX_COMPONENT_VALUE < minor ||
            patch < 0 || MAX_COMPONENT_VALUE < patch
        ) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
        // For example, 1.3.21 packs as (1 shl 16) + (3 shl 8) + 21 = 65536 + 768 + 21 = 66325.
        return (major shl 16) + (minor shl 8) + patch
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? Version2 ?: return false
        return version == otherVersion.version
    }

    override fun hashCode(): Int {
        return version
    }

    override fun compareTo(other: Version2): Int {
        // Subtraction cannot overflow because the range check keeps packed values within
        // 0..16777215.
        return version - other.version
    }

    fun isAtLeast(major: Int, minor: Int): Boolean {
        // Ignores patch, so 1.3.0 counts as at least 1.3.
        return this.major > major || this.major == major && this.minor >= minor
    }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        //noinspection SimplifiableIfStatement
        return if (this.major > major) true else this.major == major &&
                (this.minor > minor || this.minor == minor && this.patch >= patch)
    }

    companion object {
        @JvmField
        val CURRENT = Version2(1, 3, 21)
        private const val MAX_COMPONENT_VALUE = 255
    }
}

package unnamed

/** Names of what the map screens are given about which of their buttons to show. */
object IconsHelper {
    /** The config file's visibility switches, keyed by view resource entry name. */
    const val VISIBILITY_MATRIX = "visibility_matrix"
}

package unnamed

/**
 * The name the map screens give AppConfiguration, the config file's visibility switches.
 */
typealias VisibilityProvider = AppConfiguration

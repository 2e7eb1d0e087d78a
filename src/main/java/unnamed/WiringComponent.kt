package unnamed

/**
 * The part of the graph that talks to the wired commerce API.
 */
interface WiringComponent

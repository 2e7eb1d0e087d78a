package unnamed

/**
 * The part of the graph that lives as long as a signed-in session; none is open before sign-in.
 */
interface SessionComponent

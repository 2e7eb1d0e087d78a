package unnamed

/**
 * The part of the graph that sends the app's analytics (AnalyticsTracker).
 */
interface TrackingComponent

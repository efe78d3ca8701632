package tracking

/** The tracking that a screen's actions are sent through: the [Tracking] of [provider]. */
fun createActionTracker(provider: TrackingProvider): Tracking = provider.tracking

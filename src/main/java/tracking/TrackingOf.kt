package tracking

/**
 * The [Tracking] of [provider].
 */
fun trackingOf(provider: TrackingProvider): Tracking = provider.tracking

package tracking

/**
 * A performance (RUM) event: its attributes by name.
 */
data class TrackingEvent(
    val eventInofMap: Map<String, Any?>,
)

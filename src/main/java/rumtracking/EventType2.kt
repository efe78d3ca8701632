package rumtracking

/**
 * The kind of a performance tracking event; custom events carry the client's own metrics.
 */
enum class EventType2 {
    CUSTOM
}

package types

/** The kind of toast shown after a price alert change: it went through, or it failed. */
enum class TrackingToastType {
    SUCCESS,
    ERROR,
}

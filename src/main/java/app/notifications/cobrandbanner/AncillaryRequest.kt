package app.notifications.cobrandbanner

/**
 * The shapes that the co-brand banner's confetti is cut in; each burst uses all of them.
 */
enum class AncillaryRequest {
    SQUARE,
    CIRCLE,
}

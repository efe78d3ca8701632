package choreography

/**
 * Animation applied when a choreographed component appears.
 */
enum class ContentAnimation {
    DEFAULT,
}

package choreography

/**
 * Where a component registered with a [ComponentRegistry] stands in the loading queue.
 */
enum class ComponentLoadState {
    /** Waiting for the components registered before it to finish loading. */
    QUEUED,

    /** Its turn has come: its content is shown. */
    READY,
}

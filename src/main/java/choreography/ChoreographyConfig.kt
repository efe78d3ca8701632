package choreography

/**
 * Configuration for choreographed API loading.
 *
 * @param enableChoreography If true, enables queue-based loading for this component.
 *        If false, component loads immediately (default behavior).
 * @param hideLoading If true, choreography shows no UI at all while loading.
 * @param refreshKey When this value changes, the component is registered again.
 * @param contentAnimation Animation to apply when choreography component appears.
 */
data class ChoreographyConfig(
    val enableChoreography: Boolean = false,
    val hideLoading: Boolean = false,
    val refreshKey: Any? = null,
    val contentAnimation: ContentAnimation = ContentAnimation.DEFAULT
)

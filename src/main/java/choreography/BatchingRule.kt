package choreography

/**
 * How components are grouped into batches for choreographed loading.
 */
enum class BatchingRule {
    DEFAULT,
}

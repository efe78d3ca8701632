/*
 * Pairs a batch size, one by default, with a batching rule.
 */
package choreography

data class BatchingConfig(
    val batchSize: Int = 1,
    val rule: BatchingRule = BatchingRule.DEFAULT,
)

package experiments

import experimentation.Variant

/**
 * What an experiment resolved to for this user.
 */
data class ExperimentResult(
    val bucketValue: Variant,
)

package experiments

import experimentation.Variant

/**
 * What an experiment resolved to for this user.
 */
data class ExperimentResult(
    val bucketValue: Variant,
    /** The id of the experiment this result is for. */
    val experimentId: String = "",
) {
    /** Whether the user is in the experiment's control bucket. */
    val isControl: Boolean get() = bucketValue == Variant.CONTROL

    /** Whether the user is in the experiment's second variant bucket. */
    fun isVariant2(): Boolean = bucketValue == Variant.VARIANT2

    /** Whether the user is in the experiment's first variant. */
    fun isVariant1(): Boolean = bucketValue == Variant.VARIANT1
}

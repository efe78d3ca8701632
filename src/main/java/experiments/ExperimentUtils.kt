package experiments

import experimentation.Variant

/**
 * Experiment checks of the checkout screens, each asking the experiment provider for its key.
 */
object ExperimentUtils {

    /** Whether the confirmation's pro mode is on: any bucket but control (the exposure is logged). */
    fun isEnabled(experimentProvider: ExperimentProvider): Boolean =
        experimentProvider.resolveExperimentAndLog(ExperimentKey.CheckoutConfirmationProMode.id).bucketValue != Variant.CONTROL
}

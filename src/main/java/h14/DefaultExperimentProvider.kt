package h14

import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult

/**
 * The experiment provider used when the program gives none: every experiment is control.
 */
class DefaultExperimentProvider : ExperimentProvider {
    override fun resolveExperimentAndLog(experimentId: String): ExperimentResult = ExperimentResult(Variant.CONTROL, experimentId)
}

package experiments

/**
 * Resolves the user's bucket of an experiment and logs the exposure.
 */
interface ExperimentProvider {
    fun resolveExperimentAndLog(experimentId: String): ExperimentResult
}

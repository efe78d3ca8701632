package experiments

/**
 * Resolves the user's bucket of an experiment and logs the exposure.
 */
interface ExperimentProvider {
    fun resolveExperimentAndLog(experimentId: String): ExperimentResult

    /** Resolves the user's bucket of an experiment (and logs the exposure). */
    fun resolveExperiment(experimentId: String): ExperimentResult = resolveExperimentAndLog(experimentId)
}

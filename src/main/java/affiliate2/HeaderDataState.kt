package affiliate2

import experiments.ExperimentKey
import experiments.ExperimentProvider

/**
 * The affiliate screens' experiment gates.
 */
object HeaderDataState {
    /** Whether the duet survey is shown once when the toolbox is left. */
    fun isDuetSurveyEnabled(experimentProvider: ExperimentProvider): Boolean =
        experimentProvider.resolveExperimentAndLog(ExperimentKey.AffiliateDuetSurvey.id).isVariant1()
}

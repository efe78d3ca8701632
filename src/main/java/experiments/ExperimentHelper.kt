package experiments

import experimentation.Variant

/**
 * The special request form's experiment: whether its hidden questions are drawn as plain ones (on
 * when the user's bucket is not the control).
 */
object ExperimentHelper {
    fun isEnabled(experimentProvider: ExperimentProvider): Boolean =
        experimentProvider.resolveExperimentAndLog(ExperimentKey.SPECIAL_REQUEST_CONVERT_TO_HIDDEN_QUESTION.id).bucketValue != Variant.CONTROL
}

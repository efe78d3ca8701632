package app.experiments

import experimentation.Variant
import experiments.ExperimentKey
import experiments.ExperimentProvider

/** The checkout's jump-to-traveller-details button: on when the user's bucket is not the control. */
fun isJumpToUserDetailsEnabled(experimentProvider: ExperimentProvider): Boolean =
    experimentProvider.resolveExperimentAndLog(ExperimentKey.CHECKOUT_JUMP_TO_USER_DETAILS.id).bucketValue != Variant.CONTROL

package flags

import experimentation.Variant
import experiments.ExperimentKey
import experiments.ExperimentProvider

/**
 * The checkout's experiment checks: a feature is on when the user's bucket is not the control.
 */
object FlagChecks {

    /** The smart form's multi-room form (the product summary then leaves refreshing to it). */
    fun isMultiRoomGarvaVioEnabled(experimentProvider: ExperimentProvider): Boolean =
        isEnabled(experimentProvider, ExperimentKey.CHECKOUT_MULTI_ROOM_GARVAVIO)

    /** The smart form's collapsible form. */
    fun isCollapsibleGarvaVioEnabled(experimentProvider: ExperimentProvider): Boolean =
        isEnabled(experimentProvider, ExperimentKey.CHECKOUT_COLLAPSIBLE_GARVAVIO)

    private fun isEnabled(experimentProvider: ExperimentProvider, key: ExperimentKey): Boolean =
        experimentProvider.resolveExperimentAndLog(key.id).bucketValue != Variant.CONTROL
}

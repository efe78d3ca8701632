package experiments

import experimentation.Variant

/**
 * Whether the checkout's policies open in a bottom sheet (on when the user's bucket is not the
 * control).
 */
fun ExperimentProvider.isPoliciesBottomSheetEnabled(): Boolean =
    resolveExperimentAndLog(ExperimentKey.CHECKOUT_POLICIES_BOTTOM_SHEET.id).bucketValue != Variant.CONTROL

package experiments

import experimentation.Variant

/** The checkout modules' redesign: on when the user's bucket is not the control. */
fun isModuleRedesignEnabled(experimentProvider: ExperimentProvider): Boolean =
    experimentProvider.resolveExperimentAndLog(ExperimentKey.CHECKOUT_MODULE_REDESIGN.id).bucketValue != Variant.CONTROL

/** The checkout page's variant, told with the modules' link clicks. */
fun isPageVariantEnabled(experimentProvider: ExperimentProvider): Boolean =
    experimentProvider.resolveExperimentAndLog(ExperimentKey.CHECKOUT_PAGE_VARIANT.id).bucketValue != Variant.CONTROL

package flags

import experimentation.Variant
import experiments.ExperimentKey
import experiments.ExperimentProvider

/** Whether gift cards can be applied at checkout: on when the user's bucket is not the control. */
fun isGiftCardFlagEnabled(experimentProvider: ExperimentProvider): Boolean =
    experimentProvider.resolveExperimentAndLog(ExperimentKey.CHECKOUT_GIFT_CARD.id).bucketValue != Variant.CONTROL

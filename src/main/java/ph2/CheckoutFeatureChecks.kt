package ph2

import experimentation.Variant
import experiments.ExperimentKey
import experiments.ExperimentProvider

/*
 * The checkout modules' feature checks: each asks the experiment provider for its key (the
 * exposure is logged) and is on in any bucket but the control.
 */

private fun ExperimentProvider.isOn(key: ExperimentKey): Boolean =
    resolveExperimentAndLog(key.id).bucketValue != Variant.CONTROL

/** The beta checkout, reported with the modules' telemetry. */
fun ExperimentProvider.isBetaEnabled(): Boolean = isOn(ExperimentKey.CHECKOUT_BETA)

/** Whether the legal disclaimer swaps its terms by the page's visibility rather than by the offers' signals. */
fun ExperimentProvider.isModuleVisibilityDriven(): Boolean = isOn(ExperimentKey.LEGAL_DISCLAIMER_VISIBILITY_DRIVEN)

/** Whether the loyalty card may show a signed-in dark-theme earn in cash (its secondary variant). */
fun isAllowCashEarnEnabled(experimentProvider: ExperimentProvider): Boolean =
    experimentProvider.isOn(ExperimentKey.LOYALTY_ALLOW_CASH_EARN)

/** Whether the loyalty card shows the co-branded credit card's illustration. */
fun isCobrandedCardIllustrationEnabled(experimentProvider: ExperimentProvider): Boolean =
    experimentProvider.isOn(ExperimentKey.LOYALTY_COBRANDED_CARD_ILLUSTRATION)

/** Whether the loyalty card's sign-in follows the clicked URL (the lightweight restart) rather than the message's link. */
fun isLightWeightRestartRefactorEnabled(experimentProvider: ExperimentProvider): Boolean =
    experimentProvider.isOn(ExperimentKey.LOYALTY_LIGHTWEIGHT_RESTART_REFACTOR)

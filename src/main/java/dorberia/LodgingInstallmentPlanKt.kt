/*
 * Draws a lodging installment plan by passing the model, modifier, enabled flag and size straight
 * to LodgingInstallmentContent.
 */
package dorberia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import lodging.LodgingInstallmentPlanModel

@Composable
fun LodgingInstallmentPlan(
    lodgingInstallmentPlan: LodgingInstallmentPlanModel,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: LodgingInstallmentSize
) {
    LodgingInstallmentContent(lodgingInstallmentPlan, modifier, enabled, size)
}

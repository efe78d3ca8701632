package dorberia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.renvarix.egds.components.core.composables.EGDSText
import lodging.LodgingInstallmentPlanModel
import typography.TextTheme
import typography.TypographyStyle

/**
 * The installment plan's message (read out as its accessibility text when it has one), smaller and
 * secondary at [LodgingInstallmentSize.SMALL]; a disabled plan is drawn secondary too.
 */
@Composable
fun LodgingInstallmentContent(
    lodgingInstallmentPlan: LodgingInstallmentPlanModel,
    modifier: Modifier,
    enabled: Boolean,
    size: LodgingInstallmentSize,
) {
    val theme = if (enabled && size == LodgingInstallmentSize.MEDIUM) TextTheme.DEFAULT else TextTheme.SECONDARY
    val accessibility = lodgingInstallmentPlan.accessibility
    EGDSText(
        lodgingInstallmentPlan.message,
        TypographyStyle.Themed(theme),
        modifier.testTag("LodgingInstallmentPlan").then(if (accessibility != null) Modifier.semantics { contentDescription = accessibility } else Modifier),
    )
}

/*
 * Renders a successful highlighted-benefits response as a horizontal row of clickable icon-text
 * items, and renders nothing otherwise. PropertySummaryHighlightedBenefits filters the response
 * and passes each benefit to PropertySummaryHighlightedBenefitsItem. That item takes its tracker
 * from LocalSharedProviderContainer, wires a remembered click callback to trackBenefitClick, and
 * replaces its semantics through setBenefitSemantics so accessibility services read the benefit
 * description.
 */
package propertysummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import app.ads.visibility.accessibleClickable
import app.graphql.Response
import app.providers.LocalSharedProviderContainer
import com.renvarix.egds.tokens.c_2
import components.IconTextItem
import fragments.IconTextFragment
import graphql.priceinsight.ComponentDefaults
import theme.ColorTheme
import theme.IconTextStyle
import tracking.Tracking

@Composable
fun PropertySummaryHighlightedBenefits(
    modifier: Modifier = Modifier,
    result: Response<ComponentDefaults.HighlightedBenefits>
) {
    // Responses other than SuccessResponse render nothing.
    if (result !is Response.SuccessResponse) return

    val benefits = result.data.section?.list

    // A null section, list or item list, or an empty list, also renders nothing, so the Row is
    // never emitted empty.
    if (benefits?.items.isNullOrEmpty()) {
        return
    }

    Row(
        modifier = modifier.testTag("propertySummaryHighlightedBenefits"),
        horizontalArrangement = Arrangement.spacedBy(space = c_2.B5),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The caller's modifier applies only to the Row; each item gets a plain Modifier.
        benefits?.items?.forEach { PropertySummaryHighlightedBenefitsItem(Modifier, it) }
    }
}

@Composable
fun PropertySummaryHighlightedBenefitsItem(
    modifier: Modifier = Modifier,
    data: ComponentDefaults.Benefit,
) {
    val provider = LocalSharedProviderContainer.current.tracking

    val clickLabel = data.label?.text ?: ""

    // Keyed on data and provider so the click lambda is recreated only when either changes.
    val trackBenefitAction = remember(data, provider) {{ trackBenefitClick(data,provider)} }

    val modifierClickable = modifier
        .accessibleClickable(contentDescription = clickLabel, onClick = trackBenefitAction )
        .testTag("propertySummaryHighlightedBenefitsItem")

    // Clears the child semantics so only the benefit description is announced, rather than the
    // icon and text separately.
    val clearSemantics: SemanticsPropertyReceiver.() -> Unit = remember(data) {{ setBenefitSemantics(data,this) }}

    Row(
        modifier =
            modifierClickable.clearAndSetSemantics(clearSemantics),
    ) {
        IconTextItem(
            data = IconTextFragment(IconTextFragment.Icon("", data.text.value), data.description, ""),
            style = IconTextStyle.Themed(theme = ColorTheme.POSITIVE),
        )
    }
}

private fun trackBenefitClick(
    benefit: ComponentDefaults.Benefit,
    provider: Tracking) {

    // Benefits without a label are not tracked.
    benefit.label?.let { label ->
        provider.trackClick(label.text, benefit.description)
    }
}

private fun setBenefitSemantics(
    benefit: ComponentDefaults.Benefit,
    semanticsPropertyReceiver: SemanticsPropertyReceiver
) {
    semanticsPropertyReceiver.contentDescription = benefit.description
}

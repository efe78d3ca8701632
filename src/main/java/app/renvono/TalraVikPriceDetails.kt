/*
 * Renders price details in one of two forms chosen by bookingPriceDetailsLink: an expando link or
 * a single-item expandable list. On entering composition it sends the analytics payload of every
 * detail item. Each form keeps its open or closed flag in a remembered MutableState, and its
 * toggle handler writes the new flag before reporting expand or collapse analytics taken from the
 * model. The same flag picks the accessibility description or the header text that is shown.
 */
package app.renvono

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import models.PriceDetailsModel

import com.renvarix.egds.components.core.composables.ExpandableList
import com.renvarix.egds.components.core.composables.ExpandoLinkComponent
import com.renvarix.egds.tokens.DesignTokens

import fragments.ExpandoItem

import icons.PriceIcon

import expandable.ExpandableItem

import telemetry.Tracking

import expando.ExpandoSize

import analytics.trackEvent

import typography.TypographyToken
import providers.getTrackingProvider
import pricing.PriceSectionTitle

@Composable
fun TalraVikPriceDetails(
    data: PriceDetailsModel,
    modifier: Modifier = Modifier,
    bookingPriceDetailsLink: Boolean = false
) {
    // requireNotNull throws IllegalArgumentException when the provider holds no current value, so
    // this composable needs a tracking provider above it.
    val trackingProvider = requireNotNull(getTrackingProvider().current)
    val tracking = trackingProvider.tracking
    // Keyed on the constant true, so the effect runs once per entry into composition and is not
    // relaunched when data changes; a null items list sends nothing.
    LaunchedEffect(true) {
        data.details.items?.forEach {
            tracking.trackEvent(it.clientSideAnalytics)
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.testTag("TalraVikPriceDetails"),
    ) {
        // Both branches get a fresh Modifier, and the caller's modifier stays on the outer Column
        // only.
        if (bookingPriceDetailsLink) TalraVikExpandoLink(data, Modifier, tracking)
        else TalraVikExpandoList(data.details.section, data, Modifier, tracking)
    }
}

@Composable
private fun TalraVikExpandoLink(
    priceDetailsModel: PriceDetailsModel,
    modifier: Modifier,
    tracking: Tracking
) {
    // A null expando item draws nothing. The remembered flag starts from initiallyExpanded, and
    // later changes to that model field do not reset it.
    priceDetailsModel.details.expando.item?.let { expandoItem ->
        val expanded = remember { mutableStateOf(expandoItem.initiallyExpanded) }
        ExpandoLinkComponent(
            title = expandoItem.title,
            subtitle = expandoItem.subtitle,
            size = ExpandoSize.SMALL,
            modifier = Modifier
                .testTag("TalraVikExpandoLink")
                .semantics(mergeDescendants = !expanded.isExpanded) {
                    applyExpandoSemantics(expandoItem, expanded)
                },
            isClickable = true,
            expanded = expanded.isExpanded,
            onExpandoClicked = { onExpandoToggled(tracking, expandoItem, expanded, it) },
            leadingPricePoint = { drawExpandoIcon(priceDetailsModel, modifier) }
        )
    }
}

/**
 * Reads and writes value directly; isExpandedList below behaves the same.
 */
private var MutableState<Boolean>.isExpanded: Boolean
    get() = value
    set(newValue) {
        value = newValue
    }

private fun SemanticsPropertyReceiver.applyExpandoSemantics(expandoItem: ExpandoItem, isExpanded: MutableState<Boolean>) {
    // A null expanded or collapsed text gives an empty content description.
    contentDescription = if (isExpanded.isExpanded) {
        expandoItem.expandedText
    } else {
        expandoItem.collapsedText
    }.orEmpty()
}

private fun onExpandoToggled(tracking: Tracking, expandoItem: ExpandoItem, isExpanded: MutableState<Boolean>, isExpandoAction: Boolean) {
    // The flag is written from the callback argument before tracking, so the UI follows the click
    // even when the matching link is null and trackEvent receives a null payload.
    isExpanded.isExpanded = isExpandoAction
    if (isExpandoAction) {
        tracking.trackEvent(expandoItem.expandLink?.clientSideAnalytics)
    } else {
        tracking.trackEvent(expandoItem.collapseLink?.clientSideAnalytics)
    }
}

@Composable
private fun drawExpandoIcon(priceDetailsModel: PriceDetailsModel, modifier: Modifier) {
    PriceIcon(
        priceIcon = priceDetailsModel.graphic.icon,
        modifier = modifier,
        scaleFactorX = DesignTokens.iconWidth,
        scaleFactorY = DesignTokens.iconHeight
    )
}

@Composable
private fun TalraVikExpandoList(section: PriceDetailsModel.Section, priceDetailsModel: PriceDetailsModel, modifier: Modifier, tracking: Tracking) {
    // Starts from listExpanded in the model and is remembered across recompositions.
    val expanded = remember { mutableStateOf(priceDetailsModel.details.expando.listExpanded) }
    // Heading and subtitle are joined with no separator: "Total" and "incl. taxes" give
    // "Totalincl. taxes", and a missing part adds an empty string.
    val title = section.content.title.heading.text?.text.orEmpty() + section.content.subtitle?.heading?.text?.text.orEmpty()
    // Reading the flag here makes this recompute on toggle; a null item or text leaves the joined
    // title as the header.
    val toggledTitle = if (expanded.isExpandedList) priceDetailsModel.details.expando.item?.expandedText else priceDetailsModel.details.expando.item?.collapsedText

    ExpandableList(
        items = listOf(
            ExpandableItem(
                header = { ExpandoListTitle(toggledTitle ?: title, section) },
                icon = { ExpandoListIcon(priceDetailsModel) },
                expanded.isExpandedList,
                onIsExpandedChange = {
                    onExpandoListToggled(tracking, priceDetailsModel, expanded, it)
                }
            )
        ),
        modifier = modifier,
        dividerState = false
    )
}

private var MutableState<Boolean>.isExpandedList: Boolean
    get() = value
    set(newValue) {
        value = newValue
    }

@Composable
private fun ExpandoListTitle(toggledTitle: String, section: PriceDetailsModel.Section) {
    // A non-empty title replaces all child semantics with that text as description plus the test
    // tag, and an empty one keeps the section's own semantics.
    val titleModifier = toggledTitle.takeIf { it.isNotEmpty() }?.let { titleExpando ->
        Modifier.clearAndSetSemantics {
            contentDescription = titleExpando
            testTag = "RenvoNoCardLoadedTitle"
        }
    } ?: Modifier
    PriceSectionTitle(
        section.content,
        modifier = titleModifier.testTag("RenvoNoCardLoadedTitle"),
        includeLeadingPricePoint = true,
        textStyle = TypographyToken.H7
    )
}

@Composable
private fun ExpandoListIcon(priceDetailsModel: PriceDetailsModel) {
    PriceIcon(
        priceIcon = priceDetailsModel.graphic.icon,
        modifier = Modifier.semantics(mergeDescendants = true) {}
    )
}

/**
 * Mirrors onExpandoToggled, but the expand and collapse analytics come from the expando model
 * itself, not from its item.
 */
private fun onExpandoListToggled(tracking: Tracking, priceDetailsModel: PriceDetailsModel, isExpanded: MutableState<Boolean>, isExpandoAction: Boolean) {
    isExpanded.isExpandedList = isExpandoAction
    if (isExpandoAction) {
        tracking.trackEvent(priceDetailsModel.details.expando.expandLink?.clientSideAnalytics)
    } else {
        tracking.trackEvent(priceDetailsModel.details.expando.collapseLink?.clientSideAnalytics)
    }
}

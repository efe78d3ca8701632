/*
 * Renders a breakdown card. TalraVikItemsBreakdownCard sends the data's analytics events, then
 * wraps BreakdownContent in an EgdsCard and passes along the card's padding. BreakdownContent
 * stacks a heading, a subtitle, a spacer and one ItemsBreakdownRow per item, in list order.
 */
package bookingui

import analytics.trackAnalytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EgdsCard
import com.renvarix.egds.tokens.EgdsTokens
import components.SectionHeading
import components.SectionText
import fragments.ItemsBreakdownCardData
import models.HeadingModel
import models.ParagraphModel
import rows.ItemsBreakdownRow
import telemetry.LocalTrackingProvider
import types.HeadingSize
import types.ParagraphSize

@Composable
internal fun TalraVikItemsBreakdownCard(
    data: ItemsBreakdownCardData,
    modifier: Modifier = Modifier
) {
    // Throws IllegalArgumentException when the composition has no tracking provider, so this card
    // must be composed under one.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking

    // The constant key runs the block once when the card enters composition, so later changes to
    // data send no events again. A null analytics list sends nothing.
    LaunchedEffect(true) {
        data.analytics?.forEach { analyticsLink ->
            tracking.trackAnalytics(analyticsLink.event)
        }
    }

    EgdsCard(
        didShow = true,
        modifier = modifier,
    ) { paddingValues ->
        BreakdownContent(data = data, modifier = modifier, it = paddingValues)
    }
}

@Composable
internal fun BreakdownContent(
    data: ItemsBreakdownCardData,
    modifier: Modifier,
    it: PaddingValues,
) {
    // Only padding and the test tag apply here. The caller's modifier goes to the card only.
    Column(
        modifier = Modifier
            .testTag("TalraVikItemsBreakdownCard")
            .padding(it),
        verticalArrangement = Arrangement.spacedBy(EgdsTokens.sectionSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeading(
            text = HeadingModel(data.title, HeadingSize.H5, null),
        )
        SectionText(
            subtitle = ParagraphModel(data.subtitle, ParagraphSize.P2),
        )
        // Because spacedBy adds a gap on both sides of this spacer, the space from the subtitle to
        // the first row is three times sectionSpacing.
        Spacer(
            modifier = Modifier.height(EgdsTokens.sectionSpacing),
        )

        // Card Rows
        data.items.forEach { cardRowItem ->
            ItemsBreakdownRow(
                item = cardRowItem.row,
                modifier = Modifier,
            )
        }
    }
}

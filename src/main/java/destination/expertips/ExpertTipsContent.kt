/*
 * Renders the expert tips section from a query state, tracks its impression, and lays the tips out
 * either in a column or in a row that scrolls sideways. A single composable lambda holds the tip
 * list, so both layouts draw the same items and only the container around them changes.
 */
package destination.expertips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import layouts.ExpertTipsLayout
import providers.LocalTracking
import queries.DestinationExpertTipsData
import trackingutils.track
import typography.HeadingType
import typography.TextTheme
import typography.TypographyStyle

/**
 * The destination's expert tips once their query has succeeded: the title and each tip with its
 * expert, one under another or (as [ExpertTipsLayout.CAROUSEL]) in a row that scrolls; their
 * impression is tracked once they are shown. Nothing otherwise.
 */
@Composable
fun ExpertTipsContent(state: State<Response2<DestinationExpertTipsData.Data>>, layout: ExpertTipsLayout?) {
    val tips = (state.value as? Response2.Success)?.data?.expertTips ?: return
    val tracking = LocalTracking.current.tracking
    // Because the effect is keyed on tips, it fires once for each distinct tips value rather than
    // on every recomposition, so a later answer with different data is tracked again.
    LaunchedEffect(tips) { tracking.track(tips.impression.social) }
    Column(Modifier.testTag("DestinationExpertTips"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
        EGDSHeading(tips.title, headingType = HeadingType.Section)
        val items = @Composable {
            // Null entries in the list are dropped before drawing, and a tip without an author
            // shows only its text.
            tips.tips.filterNotNull().forEach { tip ->
                Column {
                    EGDSText(tip.item.text)
                    tip.item.author?.let { EGDSText(it, TypographyStyle.Themed(TextTheme.SECONDARY)) }
                }
            }
        }
        // A null layout, or any layout other than CAROUSEL, puts the tips straight into the outer
        // column, one under another.
        if (layout == ExpertTipsLayout.CAROUSEL) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) { items() }
        } else {
            items()
        }
    }
}

/*
 * Renders a loyalty rewards summary card from a query response, choosing a view by the response's
 * state. A loading response draws a column with an optional trip-item header placeholder and a
 * rounded 152 dp skeleton block. A success response passes the payload's loyaltyRewardsSummary,
 * the click callback, the modifier and the header flag to LoyaltyRewardsSummaryContainerContent.
 */
package jalrerio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.renvarix.egds.components.core.composables.EGDSSkeleton
import com.renvarix.egds.tokens.DesignTokens
import graphql.Response
import queries.AncillaryCardContent
import skeleton.SkeletonShape
import skeleton.SkeletonSize
import skeleton.SkeletonType
import trips.ScheduledTripItem

@Composable
internal fun LoyaltyRewardsSummary(
    result: Response<AncillaryCardContent.Content>,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    showHeader: Boolean = true
) {
    when (result) {
        is Response.LoadingResponse -> {
            Column(
                modifier = modifier.testTag("LoyaltyRewardsSummaryLoadingView"),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // The same showHeader flag is passed to the success content, so both states read
                // one setting for the header.
                if (showHeader) {
                    ScheduledTripItem()
                    Spacer(modifier = Modifier.height(DesignTokens.spaceSpacing300))
                }
                // The skeleton block is fixed at 152 dp tall and uses the design-token corner
                // radius.
                EGDSSkeleton(
                    false,
                    SkeletonType.Block,
                    shape = SkeletonShape.Rounded(DesignTokens.cornerRadius),
                    size = SkeletonSize.Fixed(height = 152.dp)
                ) { }
            }
        }
        is Response.ErrorResponse -> {
        }
        is Response.SuccessResponse -> {
            // The caller's modifier is passed on unchanged here, while the loading view adds its
            // own test tag.
            LoyaltyRewardsSummaryContainerContent(result.data.loyaltyRewardsSummary, onClick, modifier, showHeader)
        }
    }
}

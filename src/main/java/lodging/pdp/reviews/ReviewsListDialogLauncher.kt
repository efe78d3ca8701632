/*
 * Opens a dialog that holds ReviewsListV2 for one property and calls onDismiss when the dialog
 * asks to close. The search context, flight context, user id and reviews-request callback pass
 * straight through to the list, which gets horizontal padding from a design token.
 */
package lodging.pdp.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.renvarix.egds.tokens.DesignTokens

import app.providers.rememberContextInput

import pc.Optional

import pj3.Dialog

import app.content.ContextInput
import app.content.FilterOption
import app.content.FlightSearchDetails

@Composable
fun LaunchReviewsOverlay(
    searchContext: ContextInput = rememberContextInput(),
    propertyId: String,
    onReviewsRequest: (String) -> Unit = {},
    modifierFilterOption: Optional<FilterOption> = Optional.Absent,
    contextToken: Optional<FlightSearchDetails> = Optional.none(),
    onDismiss: () -> Unit,
    userId: String? = null,
) {
    Dialog(
        onDismissRequest = onDismiss,
        content = {
            modifierFilterOption.topOfStack()?.let { filterOption ->
                ReviewsListV2(
                    searchContext = searchContext,
                    propertyId = propertyId,
                    filterOption = filterOption,
                    context = contextToken,
                    modifier = Modifier.padding(horizontal = DesignTokens.SPACE6),
                    onReviewsRequest = { onReviewsRequest(it) },
                    userId = userId
                )
            }
        },
    )
}

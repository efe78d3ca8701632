/*
 * Turns a policies response into cards: only a success whose data, detail, item and policy are all
 * non-null renders anything, and loading, error or missing data draw nothing.
 */
package lodging.policies

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ancillary.AncillaryRequest
import app.graphql.Response2
import cards.PolicyCards

@Composable
fun renderPolicyResult(
    response: Response2<AncillaryRequest.Data>,
    modifier: Modifier = Modifier,
    onActionInvoked: (String) -> Unit = { }
) {
    when (response) {
        is Response2.SuccessResponse -> {
            response.data?.detail?.item?.policy?.let {
                PolicyCards.renderCards(
                    modifier = modifier,
                    policy = it,
                    onActionInvoked = onActionInvoked
                )
            }
        }
        else -> {
            // render nothing
        }
    }
}

/*
 * Renders the neighborhoods card's body from the current response: a success with a section draws
 * that section, loading draws placeholder content, and an error draws nothing.
 */
package destination.neighborhoods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.graphql.Response2 as Response
import links.InboxButtonModel
import links.LinkClickListener
import queries.AncillaryCardContent

@Composable
internal fun NeighborhoodsStateContent(
    state: State<Response<AncillaryCardContent.Data>>,
    linkClickListener: LinkClickListener,
    buttonModel: InboxButtonModel?,
) {
    // Reading the state's value here makes this content recompose whenever the response changes.
    when (val contentState = state.value) {
        is Response.SuccessResponse -> {
            // A success whose data or section is null returns early and leaves the card empty.
            val section = contentState.data?.section ?: return
            NeighborhoodsSection(
                section = section,
                linkClickListener = linkClickListener,
                buttonModel = buttonModel,
            )
        }

        is Response.LoadingResponse -> {
            NeighborhoodsLoadingContent()
        }

        is Response.ErrorResponse -> Unit
    }
}

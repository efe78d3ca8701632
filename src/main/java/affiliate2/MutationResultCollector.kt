/*
 * Collects the view model's vanity-link mutation responses into Compose state. Only success
 * responses are handled: each one clears the view model's page loading, stops the spinner, and
 * stores the DataResult from mapMutationResult. That mapping also writes pageLoadingState through
 * a callback, true when a link was created and false otherwise.
 */
package affiliate2

import affiliatemodel.DataResult
import analytics.Tracking
import androidx.compose.runtime.MutableState
import app.graphql.Response2
import kotlinx.coroutines.flow.FlowCollector
import mutation.SeatListItem

internal class MutationResultCollector(
    private val viewModel: AffiliateViewModel,
    private val spinnerState: MutableState<Boolean>,
    private val vanityLinkMutationCurrentState: MutableState<DataResult>,
    private val tracking: Tracking,
    private val pageLoadingState: MutableState<Boolean>,
) : FlowCollector<Response2<SeatListItem.Data>> {
    override suspend fun emit(value: Response2<SeatListItem.Data>) {
        handleMutationResult(value)
    }

    private suspend fun handleMutationResult(response: Response2<SeatListItem.Data>) {
        // Any other response type is dropped, leaving the spinner and the stored result as they
        // were.
        if (response is Response2.SuccessResponse<SeatListItem.Data>) {
            viewModel.setPageLoading(
                state = false,
            )
            this.spinnerState.value = false
            vanityLinkMutationCurrentState.value =
                mapMutationResult(
                    response,
                    { this.pageLoadingState.value = it },
                    tracking,
                )
        }
    }
}

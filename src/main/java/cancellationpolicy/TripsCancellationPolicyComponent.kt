/*
 * Renders the state of a cancellation policy query. Loading calls Track, success draws the listing
 * and any error content the data carries, and a failed fetch goes to HandleErrorComponent.
 * HandleErrorComponent either shows ErrorCard, whose action calls the refresh callback, or passes
 * a Throwable to the caller's renderer.
 */
package cancellationpolicy

import actions.ActionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.fetch2.NoOpFetchListener
import fetching.FetchCallback
import fragments.AncillaryRequest
import queries.PolicyQuery
import responses.Response
import responses.Response.ErrorResponse
import responses.Response.LoadingResponse
import responses.Response.SuccessResponse

@Composable
fun TripsCancellationPolicyComponent(
    modifier: Modifier,
    state: State<Response<PolicyQuery.Data>>,
    useCustomRenderer: Boolean = false,
    navAction: (ActionEvent) -> Unit,
    forceRefresh: FetchCallback = NoOpFetchListener,
    errorRenderer: @Composable (error: Throwable) -> Unit = {},
) {

    // Both content parts are nullable and are checked separately, so one success can show the
    // listing, the error content, both, or nothing.
    when (val currentState = state.value) {
        is LoadingResponse -> {
            Track(modifier)
        }

        is SuccessResponse -> {
            currentState.data.content().batching()?.let {
                PropertyListing(modifier, it, navAction)
            }
            currentState.data.content().request()?.let { errorContent ->
                HandleErrorComponent(
                    useCustomRenderer, request = errorContent,
                    onError = errorRenderer,
                    forceRefresh = forceRefresh
                )
            }
        }

        is ErrorResponse -> {
            // There is no request content on this path, so ErrorCard gets a null errContent.
            HandleErrorComponent(
                useCustomRenderer, onError = errorRenderer,
                forceRefresh = forceRefresh, error = currentState.throwable
            )
        }
    }

}

@Composable
fun HandleErrorComponent(
    useCustomRenderer: Boolean,
    request: AncillaryRequest? = null,
    onError: @Composable (Throwable) -> Unit,
    forceRefresh: FetchCallback,
    error: Throwable? = null,
) {
    // In the built-in path the error throwable is ignored, and only the request content reaches
    // ErrorCard.
    if (!useCustomRenderer) {
        ErrorCard(
            errContent = request
        ) {
            forceRefresh.invoke()
        }
    } else onError(error ?: Throwable(request?.message(), null)) // without a throwable, report the content's message
}

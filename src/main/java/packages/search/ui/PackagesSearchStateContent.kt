/*
 * Turns a query result into UI. A success passes the item to the caller, loading draws a skeleton
 * and an error is reported through the action and error callbacks.
 */
package packages.search.ui

import actions.PackagesSearchAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import items.AncillaryItem
import loading.PackagesSearchSkeleton
import app.content.TripType
import optionals.ValueHolder
import queryresult.QueryResult
import requests.AncillaryRequest

@Composable
internal fun renderState(
    state: State<QueryResult<AncillaryRequest.Content>>,
    packageType: ValueHolder<TripType>,
    modifier: Modifier = Modifier,
    onLoaded: (AncillaryItem) -> Unit,
    onError: () -> Unit,
    publicAction: (PackagesSearchAction) -> Unit,
) {
    when (val response = state.value) {
        is QueryResult.SuccessResponse -> {
            // This runs during composition, so onLoaded fires again on each recomposition while
            // the state is a success, and a null item calls nothing.
            response.data.searchForm.content.item?.let { value -> onLoaded(value) }
        }

        is QueryResult.LoadingResponse -> {
            PackagesSearchSkeleton(modifier, 3)
        }

        is QueryResult.ErrorResponse -> {
            // Keying on the response reports each distinct error once instead of on every
            // recomposition.
            LaunchedEffect(response) {
                publicAction(PackagesSearchAction.LoadError)
                onError()
            }
        }
    }
}

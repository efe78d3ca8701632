/*
 * Renders a collection query response as one of three views: a full-width loading indicator, a
 * generic error view built from string resources, or, on success, the collection items and any
 * banner error. Both error views pass retries back through the caller's action callback, so the
 * caller decides how to refetch.
 */
package alratro

import actions.defaultEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.analytics.tracking.provideTracking
import app.graphql.Response
import com.eg.zenlatro.affiliate.R
import components.ErrorView
import components.LoadingIndicator
import errors.errorModel
import fragments.ActionConfig
import fragments.ActionEvent
import queries.CollectionQuery

@Composable
fun AlraTroWrapper(
    state: State<Response<CollectionQuery.Data>>,
    isEnabled: Boolean = false,
    config: ActionConfig? = null,
    action: (ActionEvent, Any?) -> Unit
) {
    // The response is read from the State on each composition, so a new value changes which view
    // is shown.
    when (val response = state.value) {
        is Response.LoadingResponse -> {
            LoadingIndicator(modifier = Modifier.fillMaxWidth(), doProgressCardLoading = true) {}
        }
        is Response.ErrorResponse -> {
            ErrorView(
                data = errorModel(
                    title = LocalContext.current.resources.getString(
                        R.string.something_went_wrong
                    ),
                    message = LocalContext.current.resources.getString(
                        R.string.this_tool_failed_to_load
                    )
                ),
                onRetry = {
                    retryAction(action)
                }
            )
        }
        is Response.SuccessResponse -> {
            val data = response.data
            // Collection and banner are checked independently, so a payload with both renders
            // both, and one with neither renders nothing.
            data?.payload?.section?.collection?.let {
                // The tracking item list is replaced with the collection's item ids on each
                // composition that reaches here. For example, items with ids a and b set it to [a,
                // b].
                provideTracking().apply {
                    this.items = it.items.map { item -> item.id }
                }
                collectionItems(it.header.id,isEnabled,config,action)
            }
            data?.payload?.section?.banner?.let {
                ErrorView(
                    data = it.content.error,
                    onRetry = {
                        refreshAction(action)
                    }
                )
            }
        }
    }
}

/**
 * Sends a default event with no payload. refreshAction sends the same arguments, so the caller
 * cannot tell the two apart.
 */
fun retryAction(action: (ActionEvent, Any?) -> Unit) {
    action.invoke(defaultEvent(),null)
}

fun refreshAction(action: (ActionEvent, Any?) -> Unit) {
    action.invoke(defaultEvent(),null)
}

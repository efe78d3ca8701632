/*
 * Shows a package cross-sell card from a response state: a loading placeholder while loading, the
 * card body once a success response carries an item, and nothing on error.
 */
package tw2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.graphql.Response2
import queries.PackageQueryVariables

@Composable
fun PackageStaticCrossSellCard(
    modifier: Modifier = Modifier,
    state: State<Response2<PackageQueryVariables.PackageStaticCrossSellData>>,
    onInteraction: (DataStore) -> Unit = { _ -> },
) {
    // Reading state.value here subscribes this composable, so it recomposes whenever the response
    // changes.
    when (val current = state.value) {
        is Response2.LoadingResponse -> {
            PackageCardLoadingPlaceholder(modifier = modifier)
        }

        is Response2.SuccessResponse -> {
            // If any link from data down to item is null, the success branch draws nothing, just
            // like an error.
            current.data?.payload?.details?.item?.let { item ->
                PackageCrossSellCardBody(
                    item = item,
                    onInteraction = onInteraction,
                    modifier = modifier,
                )
            }
        }

        is Response2.ErrorResponse -> Unit
    }
}

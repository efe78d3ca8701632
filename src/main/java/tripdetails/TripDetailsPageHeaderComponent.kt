/*
 * Draws the trip details header toolbar from the current value of a response state, and first
 * shows error content when that response is an error and the caller enables it.
 */
package tripdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import navigation.NavAction
import queries.AncillaryRequest

@Composable
fun TripDetailsPageHeaderToolbarComponent(
    modifier: Modifier = Modifier,
    state: State<Response2<AncillaryRequest.Payload>>,
    fullScreenDialogHelper: FullScreenDialogHelper? = FullScreenDialogHelper.Normal,
    showError: Boolean = false,
    errorContent: @Composable (Throwable) -> Unit = {},
    navAction: (NavAction?) -> Unit
) {
    val response = state.value
    // Error content is drawn only when both conditions hold, and the toolbar below is drawn in
    // every case.
    if (response is Response2.Error && showError) {
        errorContent(response.throwable)
    }
    // response.data is passed for every response variant, including Error.
    TripDetailsPageToolbar.pageToolbar(
        modifier.testTag("TripDetailsPageHeaderToolbar"),
        response.data,
        fullScreenDialogHelper,
        navAction,
    )
}

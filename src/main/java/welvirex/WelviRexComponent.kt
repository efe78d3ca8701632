/*
 * Shows the current sign-in query response on screen. A success carrying a card shows the success
 * component, loading shows the skeleton, and an error shows nothing.
 */
package welvirex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.testTag
import app.graphql.Response2 as Response
import com.eg.zenlatro.trips.common.navigation.TripsNavigationAction
import queries.TripDetailsSignInQuery

@Composable
fun WelviRexComponent(
    modifier: Modifier,
    state: State<Response<TripDetailsSignInQuery.Body>>,
    navAction: (TripsNavigationAction) -> Unit
) {
    // Reading state.value here subscribes this composable, so it recomposes whenever the collected
    // response changes.
    when (val data = state.value) {
        is Response.SuccessResponse -> {
            // A success without a card (welviRex, signInResponse or successResponse null) draws
            // nothing, the same as an error.
            data.data.tripDetailsUISignInSuccessResponse()?.let { response ->
                WelviRexSuccessComponent(
                    response,
                    navAction = navAction,
                    modifier = modifier.fillMaxWidth().testTag("WelviRexSuccess")
                )
            }
        }
        is Response.LoadingResponse -> {
            WelviRexLoadingComponent(modifier = modifier.fillMaxWidth().testTag("WelviRexLoading"))
        }
        is Response.ErrorResponse -> {
            // Error state, no UI to show
        }
    }
}

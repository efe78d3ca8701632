/*
 * Renders the manage-booking query view only after a ManageBookingResult is supplied, and passes
 * that result as the query variables. The view gets the shared error composable from
 * ReshopErrorLambdas, fills the width, scrolls vertically and uses in-memory caching. Query
 * success and intents go back to the caller's callbacks. The deepLink parameter is accepted but
 * not read here.
 */
package app.managebooking.reshop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.query.TalraVikNewManageQuery
import app.content.ManageBookingResult
import graphql.Action
import graphql.QueryResult
import com.eg.calnovan.services.caching.CacheStrategy

@Composable
fun ReshopManageBooking(
    deepLink: String?,
    onQuerySuccess: (QueryResult) -> Unit,
    modifier: Modifier = Modifier,
    result: ManageBookingResult? = null,
    onIntent: (intent: Action) -> Unit = {},
) {
    // Nothing is shown until a result is available
    result?.let {
        // Remembered inside the let block, so the scroll position survives recomposition only
        // while result stays non-null.
        val scrollState = rememberScrollState()
        TalraVikNewManageQuery(
            errorLambda = ReshopErrorLambdas.errorContentLambda,
            modifier = modifier.testTag("TalraVikManagePlaybackSectionQuery")
                .fillMaxWidth()
                .verticalScroll(scrollState),
            queryVariables = it,
            onQuerySuccess = onQuerySuccess,
            onIntent = onIntent,
            cacheStrategy = CacheStrategy.IN_MEMORY,
        )
    }
}

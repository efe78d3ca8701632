/*
 * Fetches the legal disclaimer query and shows the response in a section card. Any change to a
 * query input rebuilds the request, and the rebuild restarts the fetch. A remembered FetchCallback
 * lets the content refetch that same request. The response starts as a loading response right
 * after a rebuild. An error goes to the error slot only on compositions that did not rebuild the
 * request.
 */
package checkout.legal.disclaimer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.LineOfBusiness
import app.graphql.Response2 as Response
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import optionals.AttachRecInputMapper
import queries.LegalDisclaimerQuery as AncillaryRequest
import queries.LegalDisclaimerQuery.Content as AncillaryModel2
import scopes.CoroutineScopeProvider
import scopes.Navigator
import sharedui.SectionCard
import calnovan.viewmodel.QueryController
import flowstate.collectState
import flowstate.collectStateWithInitial
import java.util.UUID

@Composable
public fun Disclaimer(contextInput: ContextInput2 = rememberContextInput(), legalDocumentDisclaimerCapabilities: AttachRecInputMapper<String> = AttachRecInputMapper.absent(), disclaimersCapabilities: AttachRecInputMapper<String> = AttachRecInputMapper.absent(), seatmapUserAcknowledgement: AttachRecInputMapper<String> = AttachRecInputMapper.absent(), covidToken: AttachRecInputMapper<String> = AttachRecInputMapper.absent(), cacheStrategy: CacheStrategy = CacheStrategy.NONE, fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY, queryOptions: QueryOptions = QueryOptions.BatchingDefault, includeA11yLabels: Boolean = true, error: @Composable (throwable: Throwable) -> Unit = {}, title: String = "Disclaimer", uuid: String = rememberSaveable { UUID.randomUUID().toString() }, modifier: Modifier, lineOfBusiness: LineOfBusiness) {
    // Read once per composition, so the first fetch and every refetch get the same navigator.
    val navigator: Navigator = CoroutineScopeProvider.currentNavigator;
    // Set when the request is rebuilt; the state then starts from loading and errors are not reported yet.
    var queryChanged = false;
    // Only the five query inputs are keys, so changing cacheStrategy or fetchStrategy does not
    // rebuild the request.
    val ancillaryRequest: AncillaryRequest = remember(contextInput, legalDocumentDisclaimerCapabilities, disclaimersCapabilities, seatmapUserAcknowledgement, covidToken) {
        queryChanged = true;
        AncillaryRequest(contextInput, legalDocumentDisclaimerCapabilities, disclaimersCapabilities, seatmapUserAcknowledgement, covidToken)
    };
    // By default the uuid comes from rememberSaveable, so the same uuid is passed here after the
    // activity is recreated.
    val controller: QueryController<AncillaryModel2> = sharedUIViewModel(queryOptions, false, includeA11yLabels, uuid);
    // Starts once for each request instance and restarts when the request is rebuilt. This first
    // fetch passes false, while refetches pass true.
    LaunchedEffect(ancillaryRequest) {
        controller.fetchQueryWithMetadata(ancillaryRequest, cacheStrategy, fetchStrategy, false, navigator);
    };
    val fetchCallback: FetchCallback = remember(controller, ancillaryRequest, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * The fetchStrategy argument shadows the composable's parameter, so a caller can
             * override the strategy for one refetch.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(ancillaryRequest, cacheStrategy, fetchStrategy, true, navigator);
            };

            /**
             * Uses the fetchStrategy the composable was called with, which is captured because it
             * is a key of the remember.
             */
            override fun invoke() {
                controller.fetchQueryWithMetadata(ancillaryRequest, cacheStrategy, fetchStrategy, true, navigator);
            };
        }
    };
    // Example: on the first composition the remember block runs and sets queryChanged. The card
    // then gets Response.LoadingResponse(null) as the initial value.
    val responseState: State<Response<AncillaryModel2>> = if (queryChanged) {
        collectStateWithInitial(controller.state, Response.LoadingResponse(null))
    } else {
        collectState(controller.state)
    };
    // Reading value during composition subscribes it to the state, so each new response recomposes
    // the card content.
    val response: Response<AncillaryModel2> = responseState.value;
    SectionCard(modifier, true, title, state = responseState) { contentModifier: Modifier, _ ->
        Disclaimer(response, contentModifier, covidToken, lineOfBusiness, disclaimersCapabilities, fetchCallback);
    };
    // Skipped on a composition that rebuilt the request, so errors are reported only after the
    // request is stable.
    if (!queryChanged && response is Response.ErrorResponse) {
        error.invoke(response.throwable);
    };
}

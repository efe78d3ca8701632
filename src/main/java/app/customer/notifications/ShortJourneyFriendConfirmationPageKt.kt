/*
 * Builds a friend-confirmation query from the page's context inputs, fetches it through a shared
 * batching controller and shows the result inside a section card. The query is remembered per set
 * of inputs. A new query object starts a fetch through LaunchedEffect, and its state starts at
 * loading. The collected state is passed both to the card's loading animation and to the inner
 * ShortJourneyFriendConfirmationPage call. Errors reach onError only on compositions that did not
 * create the query.
 */
package app.customer.notifications

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.NotificationLocation
import app.content.OptionalContext
import app.content.PageLocation
import app.graphql.Response
import app.providers.SharedUIUtils
import app.recommendations.FriendConfirmationQuery
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import e5.StateCollector
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import calnovan.viewmodel.QueryController
import sharedui.SectionCard
import java.util.UUID

@Composable
fun ShortJourneyFriendConfirmationPage(contextInput: ContextInput?=SharedUIUtils.defaultContextInput(),pageLocation: PageLocation,lineOfBusiness: LineOfBusiness,notificationLocation: NotificationLocation,optionalContext: OptionalContext,attachRecInputMapper: AttachRecInputMapper<String>?=AttachRecInputMapper.DefaultValueHolder.getValue(),cacheStrategy: CacheStrategy?=CacheStrategy.NONE,fetchStrategy: FetchStrategy?=FetchStrategy.NETWORK_ONLY,queryOptions: QueryOptions?=QueryOptions.BatchingDefault.getOptions(),batching: Boolean=true,onError:
@Composable (Throwable) -> Unit= ObreVioConfig.Defaults.getDefaultContent(),title: String?="ShortJourneyFriendConfirmationPage",requestId: String?=rememberSaveable { UUID.randomUUID().toString() },modifier: Modifier,onButtonClick: () -> Unit, onCloseClick: () -> Unit, onCloseClickErrorPage: () -> Unit, urlHandler: (String) -> Unit, onButtonClickCrossPos: () -> Unit) {
    val navigator = CoroutineScopeProvider.navigator();
    // Becomes true only when remember's block below runs. That happens on first composition or
    // when any key changes, so it marks the composition that created the query.
    var isNewQuery = false
    val query=remember(contextInput,pageLocation,lineOfBusiness,notificationLocation,optionalContext,attachRecInputMapper){
         isNewQuery = true
         FriendConfirmationQuery(contextInput = contextInput,pageLocation = pageLocation,lineOfBusiness = lineOfBusiness,notificationLocation = notificationLocation,optionalContext = optionalContext,attachRecInputMapper = attachRecInputMapper)
    }
    // The requestId default is held by rememberSaveable, so the controller gets the same request
    // id across recompositions.
    val controller: QueryController<FriendConfirmationQuery.Data> = SharedUIUtils.sharedUIBatchingStateViewModel(options = queryOptions, enableSplitHeader = false, enableBatching = batching,requestID = requestId);
    // Keyed on the query object, so a fetch starts only when remember returns a new query. A key
    // change cancels the running fetch before the next one starts.
    LaunchedEffect(query) {
            controller.fetchQueryWithMetadata(query,cacheStrategy,fetchStrategy,false,navigator)
    }
    // A freshly created query starts from a loading state instead of the controller's previous result.
    val stateCollector: State<Response<FriendConfirmationQuery.Data>> = if (isNewQuery) {
        StateCollector.collectState(controller.getState(), Response.LoadingResponse(null))
    } else {
        StateCollector.collectCurrentState(controller.getState())
    }
    val data: Response<FriendConfirmationQuery.Data> = stateCollector.value;
    SectionCard(modifier = modifier, trackRumContentAppearedEvent = true, vtmiCoreTelemetryPage = title, showLoadingAnimation = stateCollector) { it, _ ->
        ShortJourneyFriendConfirmationPage(
            modifier = it,
            data = stateCollector,
            onButtonClick = onButtonClick,
            onCloseClick = onCloseClick,
            onCloseTBOLPage = onCloseClickErrorPage,
            urlHandler = urlHandler,
            onButtonClickCrossPos = onButtonClickCrossPos
        )
    }
    // onError is a composable, so it is called during composition. It is skipped on the creating
    // composition, where the state is the fresh loading value.
    if (!isNewQuery && data is Response.ErrorResponse<*>) {
        onError(data.throwable)
    }
}

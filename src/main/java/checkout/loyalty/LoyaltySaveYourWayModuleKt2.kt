/*
 * Builds a query-driven loyalty section for Compose. loyaltySaveYourWayModule turns its inputs
 * into query params, fetches them through a shared view-model controller, collects the
 * controller's state and renders it inside a SectionCard whose content is delegated to
 * loyaltySaveYourWayContent. The params are remembered against their keys, so a change to any key
 * creates new params and restarts the fetch effect. A FetchCallback reuses the same params for
 * refetches started from the content, and onError is reached only on compositions that did not
 * recreate the params.
 */
package checkout.loyalty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.graphql.Response2
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import queries.SaveYourWayQuery as SaveYourWayParams
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import callbacks.FetchCallback
import java.util.UUID

/**
 * The sessionId default is held by rememberSaveable, so one generated UUID is reused across
 * recompositions and saved-state restoration instead of changing on every call.
 */
@Composable
fun loyaltySaveYourWayModule(query: ContextInput2? = useContext(), checkoutSessionId: String, tag: AttachRecInputMapper<String> = AttachRecInputMapper.absent(), lineOfBusiness: AttachRecInputMapper<app.content.LineOfBusiness2> = AttachRecInputMapper.absent(), enabled: AttachRecInputMapper<Boolean> = AttachRecInputMapper.absent(), cacheStrategy: CacheStrategy? = CacheStrategy.NONE, fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY, options: QueryOptions = QueryOptions.BatchingDefault, enableBatching: Boolean = true, onError: @Composable (Throwable) -> Unit = {}, title: String = "LoyaltySaveYourWayModule", sessionId: String = rememberSaveable{newUuid()}, modifier: Modifier, onShowToast: (String) -> Unit, loyaltySYWViewModel: LoyaltySaveYourWayViewModel, onLinkClick: (String) -> Unit) {
    val navigator = CoroutineScopeProvider.currentNavigator
    // set when the query params are (re)created in this composition
    var firstRun = false
    // The remember block runs only on the first composition or when a key changes, so firstRun is
    // true just for the composition that builds new params.
    val params = remember(checkoutSessionId, query, tag, lineOfBusiness, enabled) {firstRun = true; SaveYourWayParams(query, checkoutSessionId, tag, lineOfBusiness, enabled)}
    val controller = sharedUIViewModel<SaveYourWayParams.SaveYourWayData>(options, false, enableBatching, sessionId)
    // Keying the effect on params cancels and restarts the fetch whenever new params are built;
    // null strategies fall back to NONE and NETWORK_ONLY.
    LaunchedEffect(params) {controller.fetchQueryWithMetadata(params, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, false, navigator)}
    val fetchCallback = remember(controller, params, cacheStrategy, fetchStrategy) {
    object : FetchCallback {
        override fun invoke() {
            controller.fetchQueryWithMetadata(params, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, true, navigator)
        }
        /**
         * This overload keeps the remembered cache strategy but replaces the fetch strategy with
         * the one passed in.
         */
        override fun invoke(fetchStrategy: FetchStrategy) {
            controller.fetchQueryWithMetadata(params, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy, true, navigator)
        }
}
    }
    // On a composition that built new params, LoadingResponse(null) is given as the initial value
    // of the collected state.
    val responseState = if (firstRun) collectStateWithInitial(controller.state, Response2.LoadingResponse(null)) else collectState(controller.state)
    val response = responseState.value
    SectionCard(modifier, true, title, state = responseState) {modifier1, state ->
        loyaltySaveYourWayContent(query, response, onShowToast, checkoutSessionId, lineOfBusiness, loyaltySYWViewModel, fetchCallback, onLinkClick, modifier1, responseState)
    }
    val error = response as? Response2.ErrorResponse
    // With firstRun true, an ErrorResponse is not passed to onError on that composition.
    val cond = !firstRun && error != null
    error?.let {
        if (cond) {onError(it.throwable)}
    }
}

/**
 * Each call returns a fresh random UUID string, used as the default sessionId.
 */
internal fun newUuid(): String {
    return UUID.randomUUID().toString()
}

@Composable
fun loyaltySaveYourWayContent(query: ContextInput2?, data: Response2<SaveYourWayParams.SaveYourWayData>, onShowToast: (String) -> Unit, checkoutSessionId: String, lineOfBusiness: AttachRecInputMapper<app.content.LineOfBusiness2>, viewModel: LoyaltySaveYourWayViewModel, fetchCallback: FetchCallback, onLinkClick: (String) -> Unit, modifier: Modifier, state: State<Response2<SaveYourWayParams.SaveYourWayData>>) {
    // A null query is replaced by the value of useContext().
    LoyaltySaveYourWayModule(modifier, query ?: useContext(), data, onShowToast, checkoutSessionId, lineOfBusiness, viewModel, fetchCallback, onLinkClick)
}

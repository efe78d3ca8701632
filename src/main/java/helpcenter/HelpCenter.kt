/*
 * Shows a help-center section backed by a batching state view model. A query handler is built from
 * the context input, a fetch is launched whenever that handler changes, and the view model's state
 * is collected and passed to a section card. The error fallback runs only on compositions that did
 * not just recreate the query.
 */
package helpcenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import contactus.ContactUsActionHandler
import flowstate.collectState
import flowstate.collectStateWithInitial
import inputs.ContextInput
import options.QueryOptions
import providers.rememberContextInput
import providers.sharedUIBatchingStateViewModel
import queries.HelpCenterQueryHandler
import responses.Response
import scopes.rememberScopeProvider
import sharedui.SectionCard
import viewmodels.BatchingStateViewModel
import java.util.UUID

@Composable
fun HelpCenter(
	baggageQuery: ContextInput = rememberContextInput(),
	cacheStrategy: CacheStrategy = CacheStrategy.NONE,
	fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
	options: QueryOptions = QueryOptions.BatchingDefault,
	batched: Boolean = true,
	errorFallback: @Composable (Throwable) -> Unit = HelpCenterComposables.errorFallback,
	title: String = "HelpCenter",
	viewModelKey: String = rememberSaveable { UUID.randomUUID().toString() },
	actionHandler: ContactUsActionHandler,
	pageTag: String,
) {
	val scope = rememberScopeProvider()
	// Set only on the composition that (re)creates the query; collection then starts from a loading state.
	var shouldLoadState = false
	// Keyed on baggageQuery, so a new input builds a new handler, and that new handler restarts
	// the LaunchedEffect below.
	val queryHandler: HelpCenterQueryHandler = remember(baggageQuery) {
		shouldLoadState = true
		HelpCenterQueryHandler(baggageQuery)
	}

	// The default viewModelKey is a saveable random UUID, so each call site keeps its own view
	// model across recreation.
	val queryController: BatchingStateViewModel<HelpCenterQueryHandler.Data> = sharedUIBatchingStateViewModel(options, staticStore = false, batched, viewModelKey)

	LaunchedEffect(queryHandler) {
		queryController.fetchQueryWithMetadata(
			queryHandler,
			cacheStrategy,
			fetchStrategy,
			async = false,
			scope = scope
		)
	}


	val data = when  {
		shouldLoadState  -> {
			queryController.state.collectStateWithInitial(Response.LoadingResponse(null))
		}
		else -> queryController.state.collectState()
	}
	val content = data.value

	SectionCard(enabled = true, title = title, data = data) { _, _ ->
	    HelpCenterBody(data, actionHandler, pageTag)
	}

	when  {
		// On a composition that recreates the query, this check is skipped even when content is an
		// ErrorResponse.
		shouldLoadState.not() && content is Response.ErrorResponse -> errorFallback(content.throwable)
	}
}

/*
 * Shows a titled help-center search section whose result comes from a batching query controller
 * tied to searchId. A new SearchQuery is built whenever context changes, which starts a fetch with
 * the given cache and fetch strategies. The result is collected as state and passed to both
 * SectionCard and the body content. errorContent runs only for an error on a query that is not
 * new.
 */
package helpcenter.search

import actions.ContactUsActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectWithInitial
import java.util.UUID
import providers.defaultContextInput
import providers.sharedUIBatchingStateViewModel
import queries.SearchQuery
import calnovan.viewmodel.QueryController
import results.DataResult
import scopes.currentCoroutineScopeProvider
import sharedui.SectionCard
import types.BaggageQuery

@Composable
fun HelpCenterSearch(
	context: BaggageQuery = defaultContextInput(),
	cacheStrategy: CacheStrategy = CacheStrategy.NONE,
	fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
	queryOptions: QueryOptions = QueryOptions.BatchingDefault,
	batching: Boolean = true,
	errorContent: @Composable (Throwable) -> Unit = {},
	title: String = "HelpCenterSearch",
	searchId: String = rememberSaveable { newSearchId() },
	hint: String,
	actionHandler: ContactUsActionHandler,
) {
	val coroutineScope = currentCoroutineScopeProvider()
	// Set when the query is created in this composition, i.e. on first use or after the context changed
	var isNewQuery = false
	// The block, and so the flag set inside it, runs only on first composition or when context
	// changes.
	val searchQuery = remember (context) {
		isNewQuery = true
		SearchQuery(context)
	}
	val searchState: QueryController<SearchQuery.Data> = sharedUIBatchingStateViewModel<SearchQuery.Data>(
		queryOptions,
		false,
		batching,
		searchId,
	)
	// Keyed on the query instance, so a fetch starts only for a newly built query, not on every
	// recomposition.
	LaunchedEffect(searchQuery) {
		searchState.fetchQueryWithMetadata(
			searchQuery,
			cacheStrategy,
			fetchStrategy,
			false,
			coroutineScope,
		)
	}
	// A new query starts from a loading state; an existing one keeps its current result
	val resultState = if (isNewQuery) {
		searchState.state.collectWithInitial(DataResult.LoadingResult(null))
	} else {
		searchState.state.collectState()
	}
	val resultStateValue = resultState.value
	SectionCard(
		enabled = true,
		title = title,
		queryResult = resultState,
		bodyContent = { _, _ ->
			HelpCenterSearchBodyContent(
				resultState = resultState,
				hint = hint,
				actionHandler = actionHandler,
			)
		}
	)
	when {
		// A new query is skipped here, so it does not show an error result on its first pass.
		!isNewQuery && resultStateValue is DataResult.ErrorResult -> {
			errorContent(resultStateValue.throwable)
		}
		else -> Unit
	}
}

/**
 * Each call returns a random UUID string.
 */
private fun newSearchId(): String {
	return UUID.randomUUID().toString()
}

/*
 * Renders a credit card account placement section. It builds a placement query from the context,
 * page and variant, fetches it through a shared view model keyed by a saved UUID, and shows the
 * collected response in a section card. A refresh callback fetches the same query again, passing
 * true where the first fetch passes false. Errors reach onError only on compositions where the
 * query was not just recreated.
 */
package creditcard.placement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.PlacementSourcePage
import app.content.PlacementVariant
import app.recommendations.PlacementQuery
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import callbacks.FetchCallback
import interaction.ClickEvent
import scopes.navigator as rememberNavigator
import cachepolicy.QueryOptions
import app.graphql.Response2
import sharedui.SectionCard
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import java.util.UUID

@Composable
fun renderPlacement(
	contextInput: ContextInput? = rememberContextInput(),
	sourcePage: PlacementSourcePage,
	variant: PlacementVariant,
	cacheStrategy: CacheStrategy = CacheStrategy.NONE,
	fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
	queryOptions: QueryOptions = QueryOptions.BatchingDefault,
	batchingEnabled: Boolean = true,
	onError: @Composable (Throwable) -> Unit = {},
	title: String = "CreditCardAccountPlacement",
	uuid: String = rememberSaveable{generateRandomUuid()},
	modifier: Modifier,
	onClick: (ClickEvent) -> Unit
) {
	val navigator = rememberNavigator()

	// Set when the query is (re)created for new inputs
	var isNewQuery = false
	// isNewQuery is a plain local, not state, so it is true only in the composition where remember
	// builds a new query, and false in every other.
	val query = remember(contextInput, sourcePage, variant) {
		isNewQuery = true
		PlacementQuery(contextInput, sourcePage, variant)
	}

	// The key is the UUID from rememberSaveable, so each placement gets its own view model state.
	val viewModel = sharedUIViewModel<PlacementQuery.Result>(options = queryOptions, allowPartialSuccess = false, enableAutoPersistedQueries = batchingEnabled, key = uuid)
	// Fetch data below
	LaunchedEffect(query) {
		// Restarts whenever remember gives a new query; the refresh callback below passes true
		// instead of false.
		viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, navigator)
	}

	val callback = remember(cacheStrategy, viewModel, query, fetchStrategy) {
		object : FetchCallback {
			/**
			 * This parameter shadows the outer fetchStrategy, so a caller can refresh with another
			 * strategy; the no-argument overload reuses the outer one.
			 */
			override fun invoke(fetchStrategy: FetchStrategy) {
				viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, navigator)
			}

			override fun invoke() {
				viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, navigator)
			}
		}
	}

	// Loading(null) is supplied as the initial value only in the composition that recreates the
	// query; otherwise the state's current value is used.
	val response = if (isNewQuery) {
		viewModel.state.collectAsStateWithLifecycle(initialValue = Response2.Loading(null))
	} else {
		viewModel.state.collectAsStateWithLifecycle()
	}

	val responseValue = response.value

	SectionCard(
		modifier = modifier,
		enabled = true,
		title = title,
		state = response
	) { contentModifier, _ ->
		PropertyCardData(
			response,
			sourcePage,
			variant,
			contentModifier,
			fetchCallback = callback,
			onClick = onClick
		)
	}

	// Skipped when the query was just recreated, so an error still held from the old inputs is not
	// passed to onError for the new ones.
	if (!isNewQuery && responseValue is Response2.ErrorResponse<*>) {
		onError(responseValue.throwable)
	}
}

/**
 * Default for uuid; returns a random version 4 UUID as a string.
 */
fun generateRandomUuid(): String {
	return UUID.randomUUID().toString()
}

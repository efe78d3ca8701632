package affiliate.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.graphql.Response2
import java.util.UUID
import models.DashboardActions
import app.providers.currentContextInput
import app.providers.sharedUIViewModel
import queries.AffiliateAccountQuery
import app.content.ClientContext
import app.content.ContextInput
import scopes.Navigator
import scopes.navigator as currentNavigator
import sharedui.SectionCard

/**
 * Fetches content for Affiliate Account Dashboard and displays it in a [SectionCard].
 *
 * @param contextInput
 *          context the query is built from
 * @param cacheStrategy
 *          Dictates the caching behavior of the GQL query
 * @param fetchStrategy
 *          Dictates the fetching behavior of the GQL query
 * @param moduleLevel
 *          Dictates the batching behavior of the GQL query
 * @param errorContent
 *          optional content to show if Throwable is emitted
 * @param title
 *          optional title passed to the [SectionCard]
 * @param instanceId
 *          unique id for this query instance
 *
 */
@Composable
public fun AffiliateAccountDashboard(
	contextInput: ContextInput = currentContextInput(),
	clientContext: ClientContext,
	cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
	fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
	moduleLevel: QueryOptions = QueryOptions.BatchingDefault,
	enabled: Boolean = true,
	errorContent: @Composable (Throwable) -> Unit = {},
	title: String = "AffiliateAccountDashboard",
	instanceId: String = rememberSaveable { newRandomId() },
	onBack: () -> Unit,
	onAction: (DashboardActions.DashboardAction) -> Unit,
) {
	val coroutineScope: Navigator = currentNavigator()
	// Set when the query is (re)created in this composition
	var isNewQuery = false
	// A new query is built only when the context input or client context changes. The flag below
	// is true only in the composition that builds it.
	val query: AffiliateAccountQuery = remember(contextInput, clientContext) {
		isNewQuery = true
		AffiliateAccountQuery(
			contextInput = contextInput,
			clientContext = clientContext
		)
	}
	// The default instance id is kept by rememberSaveable, so the same id, and with it the same
	// query state, is used again after recreation.
	val queryController = sharedUIViewModel<AffiliateAccountQuery.Data>(
		options = moduleLevel,
		false,
		enableAutoPersistedQueries = enabled,
		key = instanceId
	)

	// Keyed on the query, so the fetch runs again only when the query is rebuilt. Plain
	// recomposition does not refetch.
	LaunchedEffect(query) {
		queryController.fetchQueryWithMetadata(
			query = query,
			cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
			fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
			isForced = false,
			viewMetaData = coroutineScope,
		)
	}
	// A new query starts from a loading state; otherwise the current state is collected as is
	val state = if (isNewQuery) {
		queryController.state.collectAsStateWithLifecycle(initialValue = Response2.Loading(null))
	} else {
		queryController.state.collectAsStateWithLifecycle()
	}
	// Read once, so the error check below uses this composition's value.
	val response = state.value
	SectionCard(
		enabled = true,
		title = title,
		state = state,
	) { _, _ ->
		DashboardContent(
			state = state,
			onBackButtonClicked = onBack,
			onAction = onAction
		)
	}
	// Error content shows only for a query kept from an earlier composition.
	if (!isNewQuery && response is Response2.Error<*>) {
		errorContent(response.throwable)
	}
}

private fun newRandomId() = UUID.randomUUID().toString()

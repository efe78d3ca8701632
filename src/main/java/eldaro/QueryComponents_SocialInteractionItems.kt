/*
 * Builds a SocialInteractionRequest from the context and overlay request, fetches it through a
 * shared query controller and shows the result inside a SectionCard. The request is remembered per
 * input pair. A LaunchedEffect keyed on the request starts the fetch, so new inputs give a new
 * request and a new fetch. The controller's state flow is collected into Compose state, which the
 * card and SocialInteractionItemsContent both read. Errors go to errorContent, except in the
 * composition that created a new request.
 */
package eldaro

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput
import app.content.EldaRoOverlayRequest
import app.content.ReviewItem
import flowstate.collectState
import flowstate.collectStateWithInitial
import app.graphql.Response2
import intents.IntentLauncher
import models.SocialInteractionItem
import app.providers.useContext as getRecommendMapCustomerListsContext
import app.providers.sharedUIViewModel
import queries.SocialInteractionRequest
import scopes.navigator as rememberQueryScope
import sharedui.SectionCard
import trips.TripMessage
import java.util.UUID

@Composable
fun SocialInteractionItems(
		contextInput: ContextInput? = getRecommendMapCustomerListsContext(),
		eldaRoOverlayRequest: EldaRoOverlayRequest,
		cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
		fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
		queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
		isBatching: Boolean = true,
		errorContent: @Composable (Throwable) -> Unit = {},
		title: String? = "SocialInteractionItems",
		batchingKey: String? = rememberSaveable { generateRandomId() },
		intentLauncher: IntentLauncher,
		postId: String,
		onSaveTrip: (TripMessage) -> Unit,
		obtaLixContent: @Composable (
				sectionCardScope: BoxScope,
				socialInteractionItem: SocialInteractionItem,
				onNavigateBack: () -> Unit
		) -> Unit,
		obtaLixFooterContent: @Composable (
				socialInteractionItem: SocialInteractionItem,
				onSaveTrip: (TripMessage) -> Unit,
				onToggleFollow: (Boolean) -> Unit
		) -> Unit,
		reviewsListContent: @Composable (
				reviewItem: ReviewItem,
				postId: String
		) -> Unit
) {
	val scope = rememberQueryScope()
	// A plain local, so it resets to false on every recomposition and is true only in the pass
	// where the remember block below runs.
	var isNewRequest = false
	val request = remember(contextInput,eldaRoOverlayRequest) {
		isNewRequest = true
		SocialInteractionRequest(contextInput,eldaRoOverlayRequest)
	}
	// A null queryOptions falls back to BatchingDefault, and a null batchingKey is passed as an
	// empty string.
	val queryController = sharedUIViewModel<SocialInteractionRequest.Data>(
		queryOptions ?: QueryOptions.BatchingDefault,
		false,
		isBatching,
		batchingKey.orEmpty()
	)
	// Refetches only when the remembered request changes, that is, when contextInput or
	// eldaRoOverlayRequest changes.
	LaunchedEffect(request) {
		// Null strategies fall back to the same values as the parameter defaults.
		queryController.fetchQueryWithMetadata(
			query = request,
			cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
			fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
			isForced = false,
			viewMetaData = scope
		)
	}
	// A freshly created request starts out as loading instead of showing the controller's previous result.
	val state = if (isNewRequest) {
		queryController.state.collectStateWithInitial(Response2.LoadingResponse(null))
	} else {
		queryController.state.collectState()
	}
	val value = state.value
	SectionCard(
		enabled = true,
		title = title,
		state = state,
		content = { _, _ ->
			SocialInteractionItemsContent(
				state,
				intentLauncher,
				postId,
				onSaveTrip,
				obtaLixContent,
				obtaLixFooterContent,
				reviewsListContent
			)
		}
	)
	// In a pass that just built a new request, the state starts at loading, so a stale error is
	// not shown. For example, changing contextInput after a failed fetch skips errorContent in
	// that pass.
	if (!isNewRequest && value is Response2.ErrorResponse<*>) {
		errorContent(value.throwable)
	}
}

/**
 * Default batching key; rememberSaveable keeps the same id across recompositions and saved-state
 * restore.
 */
private fun generateRandomId():String{
	return UUID.randomUUID().toString()
}

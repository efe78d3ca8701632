package app.referafriend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import cachepolicy.QueryOptions

import cardstyle.CardVariant

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import content.BannerLocation
import content.ContextInput

import flowstate.collectState
import flowstate.collectStateFlow

import graphql.Response

import java.util.UUID

import providers.currentContextInput
import providers.sharedUIBatchingStateViewModel

import queries.AncillaryRequest

import scopes.currentNavigator

import sharedui.SectionCard

import calnovan.viewmodel.QueryController

/**
 * Refer A Friend banner that queries its content and shows it in a section card.
 * @param bannerLocation Location of the banner, part of the banner request
 * @param baggage Context for the banner request
 * @param cacheStrategy Cache strategy for the banner request
 * @param fetchStrategy Fetch strategy for the banner request
 * @param queryOptions Batching configuration for the banner query
 * @param batchingEnabled Enables batching for the banner query when true
 * @param errorContent Content shown when the banner request fails
 * @param sectionTitle Title of the section card
 * @param queryKey Key of the banner query, kept across recreation
 * @param enabled Passed on to the banner content
 * @param background Visual style for the card background
 * @param onReferAFriendClicked Passed on to the banner content as its click callback
 */
@Composable
fun ReferAFriendBanner(bannerLocation: BannerLocation, baggage: ContextInput? = currentContextInput(), cacheStrategy: CacheStrategy? = CacheStrategy.NONE, fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY, queryOptions: QueryOptions? = QueryOptions.BatchingDefault.DEFAULT, batchingEnabled: Boolean = true, errorContent: @Composable (Throwable) -> Unit = {}, sectionTitle: String? = "ReferAFriendBanner", queryKey: String? = rememberSaveable { UUID.randomUUID().toString() }, modifier: Modifier, enabled: Boolean, background: CardVariant, onReferAFriendClicked: () -> Unit) {
    val navigator = currentNavigator()
    // Set when the request is created in this composition; its state then starts as loading.
    var isNewRequest = false
    // A new request is made only when bannerLocation or baggage changes, and only that composition
    // sees isNewRequest as true.
    val requestContext =
        remember(bannerLocation, baggage) {
            isNewRequest = true
            AncillaryRequest(bannerLocation, baggage)
        }
    // queryKey defaults to a random id held by rememberSaveable, so the same key is used after
    // recreation.
    val batchingStateViewModel: QueryController<AncillaryRequest.Data> =
        sharedUIBatchingStateViewModel(
            queryOptions,
            enableFeed = false,
            enableBatching = batchingEnabled,
            queryKey,
        )
    // Keyed on the request, so the fetch runs again only when a new request is made. This call
    // passes enableBatching = false whatever batchingEnabled is.
    LaunchedEffect(requestContext) {
        batchingStateViewModel.fetchQueryWithMetadata(
            requestContext,
            cacheStrategy,
            fetchStrategy,
            enableBatching = false,
            navigator = navigator,
        )
    }
    // A new request starts from a loading value. Otherwise the state is collected as it stands.
    val bannerState =
        if (isNewRequest) {
            collectState(batchingStateViewModel.state, initialValue = Response.LoadingResponse(null))
        } else {
            collectStateFlow(batchingStateViewModel.state)
        }
    // Read into a local once so the type check below can smart-cast it.
    val bannerStateValue = bannerState.value
    SectionCard(modifier, true, sectionTitle, state = bannerState) { innerModifier, _ ->
        ReferAFriendBannerContent(
            bannerState = bannerState,
            bannerLocation = bannerLocation,
            modifier = innerModifier,
            enabled = enabled,
            background = background,
            onShareButtonClick = onReferAFriendClicked,
        )
    }
    // Not shown in the composition that makes a request, because its state starts as loading. When
    // shown, it appears in addition to the section card.
    if (!isNewRequest && bannerStateValue is Response.ErrorResponse) {
        errorContent(bannerStateValue.throwable)
    }
}

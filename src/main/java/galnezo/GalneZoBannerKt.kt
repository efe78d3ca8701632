package galnezo

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.NotificationLocation
import app.content.OptionalContext
import app.content.PageLocation
import app.graphql.Response
import app.providers.FlightsQueries
import banner.BannerViewModel
import cachepolicy.QueryOptions
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import dipcard.DipCardLocalProvider
import inputmapping.AttachRecInputMapper
import registry.MapSourceFactory
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import statecollection.StateCollector
import java.util.UUID

/**
 * A composable that renders an inline notification banner.
 * Supports both standard rendering and a choreography rendering path,
 * depending on the provided [ChoreographyConfig].
 *
 * When [choreographyConfig.enableChoreography] is false, the banner is rendered directly in a section card.
 * When true, the response is published through a registered holder and rendered by [BannerRenderer].
 *
 * @param contextInput Context input passed to the banner view model.
 * @param pageLocation Page or screen where the banner is shown.
 * @param lineOfBusiness Relevant line of business.
 * @param notificationLocation Location in layout where the banner will render.
 * @param optionalContext Additional context passed to the banner view model.
 * @param valueHolder Value holder passed to the banner view model.
 * @param cacheStrategy Cache strategy for the query.
 * @param fetchStrategy Fetch strategy for the query.
 * @param queryOptions Options passed to the query controller.
 * @param batchingEnabled Whether batching of requests is enabled.
 * @param choreographyConfig Configuration for enabling the choreography rendering path.
 * @param errorContent Composable rendered when the response is an error and the view model was not newly created.
 * @param title Title for the section card.
 * @param id Unique identifier for the composable instance.
 * @param modifier Modifier for layout customization.
 * @param onLinkClick Callback triggered when a link is tapped.
 */
@Composable
fun GalneZoBanner(
    contextInput: ContextInput = FlightsQueries.currentContextInput(),
    pageLocation: PageLocation,
    lineOfBusiness: LineOfBusiness,
    notificationLocation: NotificationLocation,
    optionalContext: OptionalContext,
    valueHolder: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    batchingEnabled: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = {
        Text(
            text = it.message ?: "An error occurred",
            modifier = Modifier.padding(16.dp)
        )
    },
    title: String? = "GalneZoBanner",
    id: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onLinkClick: (String) -> Unit
) {
    val scope = CoroutineScopeProvider.currentScope()

    // Set when the view model is created in this composition
    var isNewViewModel = false
    // A change to any of these six keys builds a new view model. Because the fetch effect is keyed
    // on the view model, that also starts a new fetch.
    val bannerViewModel = remember(
        contextInput,
        pageLocation,
        lineOfBusiness,
        notificationLocation,
        optionalContext,
        valueHolder
    ) {
        // This runs only when the remember keys change, so the flag is true only in the
        // composition that builds the view model. Later recompositions leave it false.
        isNewViewModel = true
        BannerViewModel(
            contextInput = contextInput,
            pageLocation = pageLocation,
            lineOfBusiness = lineOfBusiness,
            notificationLocation = notificationLocation,
            optionalContext = optionalContext,
            valueHolderMapper = valueHolder
        )
    }

    // The default id comes from rememberSaveable, so the same uuid is passed across recompositions
    // and restored state.
    val queryController = FlightsQueries.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        pollQueries = false,
        batchStateRequests = batchingEnabled,
        uuid = id
    )

    // Keyed on the view model only, so a change to cacheStrategy, fetchStrategy or the scope alone
    // never triggers a new fetch.
    LaunchedEffect(bannerViewModel) {
        queryController.fetchQueryWithMetadata(
            viewModel = bannerViewModel,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            canBeBatch = false,
            scope = scope
        )
    }

    // A newly created view model starts from a loading response
    val responseState = if (isNewViewModel) {
        StateCollector.collectState(queryController.state, Response.Loading(null))
    } else {
        // After the creating composition, the controller's current state is read without the
        // loading seed.
        StateCollector.collectStateFlow(queryController.state)
    }
    // Read once here, so the direct card and the error check see the same response.
    val value = responseState.value

    if (choreographyConfig.enableChoreography) {
        // Created once with the first value. The apply block then pushes the latest response on
        // every recomposition.
        val mapSourceHolder = remember {
            MapSourceFactory.create(responseState.value)
        }.apply {
            update(responseState.value) // update as state evolves
        }

        val registry = DipCardLocalProvider.localRegistry().current

        // The same holder is registered again only when refreshKey changes.
        val mapSource = remember(choreographyConfig.refreshKey) {
            registry.register(mapSourceHolder, "GalneZoBanner")
        }

        // The card body renders the renderer's result, not the value read above.
        BannerRenderer.Render(
            mapSourceHolder = mapSourceHolder,
            mapSource = mapSource,
            choreographyConfig = choreographyConfig,
            content = { result ->
                SectionCard.Section(
                    modifier = modifier,
                    includeElevation = true,
                    title = title,
                    subTitle = null,
                    state = responseState,
                ) { cardModifier, _ ->
                    GalneZoBanner.showBanner(cardModifier, result, onLinkClick)
                }
            }
        )
    } else {
        SectionCard.Section(
            modifier = modifier,
            includeElevation = true,
            title = title,
            subTitle = null,
            state = responseState,
        ) { cardModifier, _ ->
            GalneZoBanner.showBanner(cardModifier, value, onLinkClick)
        }
    }

    // Show error only for a view model that was not created in this composition
    if (!isNewViewModel && value is Response.ErrorResponse) {
        // This is drawn after the section card, so it appears alongside the card rather than
        // replacing it.
        errorContent(value.throwable)
    }

}

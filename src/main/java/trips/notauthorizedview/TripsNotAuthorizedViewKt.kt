/*
 * Renders a sign-in prompt screen from the notAuthorized fragment of a GraphQL query, and starts
 * or watches that query. NotAuthorizedViewData launches a fetch on the controller returned for a
 * key and batching options. TripsNotAuthorizedView reads the same controller's response state and
 * shows either a loading skeleton or the container, and observeNotAuthorizedViewQuery turns that
 * state into a deduplicated LoadingState flow. The container stacks a heading, an illustration,
 * optional value-prop chips, the sign-in buttons and an optional footer card. Clicking a button or
 * the footer card sends a tracking payload built from the link's analytics event, then navigates
 * to the link.
 */
package trips.notauthorizedview

import actions.ClickAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import batching.QueryOptions
import buttons.ButtonStyle
import buttons.ButtonType
import buttons.TextSize
import cards.NotAuthorizedContent
import chips.ChipGroupData
import chips.ChipItem
import chips.ChipList
import chips.ChipStyle
import clickstreamevents.ClickstreamPayload
import clickstreamevents.ClickstreamPayloadData
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.ChipGroup
import com.renvarix.egds.components.core.composables.ClickableCard
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import core.ContextInputProvider
import core.Tracking
import egdscards.CardContent
import egdscards.CardData
import egdscards.CardPadding
import egdscards.CardStyle
import egdstheme.ColorTheme
import egdstheme.TextVariant
import egdsutils.LinkType
import egdsutils.addLinkSemantics
import egdsutils.rememberResult
import egdsutils.toCardStyle
import events.TrackingEvent
import fragments.NotAuthorizedData
import graphqltypes.ContextInput
import graphqltypes.HeadingSize
import graphqltypes.QueryInput
import headingmodels.TextModel
import iconresources.iconResourceId
import icons.IconSize
import images.ImageScale
import images.ImageSize
import images.ImageSource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import loading.LoadingSkeleton
import loadstate.LoadingState
import loadstate.toFlow
import metadata.QueryMetadata
import navigation.LocalNavigationHandler
import navigation.NavigationHandler
import navigation.navigationRoute
import providers.LocalTracking
import providers.contextInput
import providers.defaultContextInput
import providers.queryViewModel
import providers.sharedUIQueryViewModel
import queries.NotAuthorizedQuery
import response.Response
import app.telemetry.LogTelemetry
import telemetry.TelemetryResult
import trackingevents.TrackingPayload
import trackingevents.TrackingPayloadData
import typography.Link
import calnovan.viewmodel.QueryController

/**
 * Render Not Authorized View
 */
@Composable
public fun TripsNotAuthorizedView(viewModelKey: String, batching: QueryOptions, modifier: Modifier = Modifier) {
    // The controller comes from createViewModel, so this view and a NotAuthorizedViewData call
    // with the same key and options read the same response; collectAsStateWithLifecycle collects
    // only while the lifecycle is at least STARTED.
    val response = createViewModel(viewModelKey, batching).state.collectAsStateWithLifecycle()
    // The toMessage lambda maps every result to TelemetryResult.Success, whatever the response
    // variant.
    LogTelemetry("TripsNotAuthorizedViewQuery", rememberResult(response), toMessage = { TelemetryResult.Success })
    // Only the Success and Loading variants draw anything; any other Response variant leaves this
    // composable empty.
    if (response.value is Response.Success){
        // A Success whose data lacks notAuthorizedView or its notAuthorizedData yields null, and
        // then nothing is drawn.
        val notAuthorizedData = response.fragment
        notAuthorizedData?.let { TripsNotAuthorizedViewContainer(notAuthorizedData, modifier) }
    }
    if (response.value is Response.Loading){
        Column(modifier = modifier){
            // The caller's modifier wraps the three skeleton rows, so the placeholder sits where
            // the loaded content will.
            LoadingSkeleton(3)
        }
    }
}

@Composable
public fun TripsNotAuthorizedViewContainer(notAuthorizedData: NotAuthorizedData, modifier: Modifier = Modifier) {
    // Tracking is read once here and handed to SignInButton; the footer card reads its own copy
    // from the same composition local.
    val tracking = LocalTracking.current.tracking
    Column(
        modifier = modifier
    ){
        Row(modifier = Modifier.padding(top = DesignTokens.spacing4)) {
            Link(text = TextModel(notAuthorizedData.heading, HeadingSize.H3, null))
        }
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = DesignTokens.sectionSpacing, bottom = DesignTokens.bottomSpacing)
        ) {
            // The illustration is a fixed square, illustrationSize by illustrationSize, scaled to
            // fit, and its test tag carries the image id.
            EGDSImage(
                ImageSource.Remote(notAuthorizedData.image.url, false),
                Modifier.testTag("TripsNotAuthorizedIllustration-${notAuthorizedData.image.id}"),
                notAuthorizedData.image.id,
                ImageSize.Fixed(DesignTokens.illustrationSize, DesignTokens.illustrationSize, null),
                ImageScale.FIT
            )
        }
        // Header and footer are optional and skipped when null, while the heading, image and
        // sign-in buttons are always composed.
        notAuthorizedData.header?.let {
            ValueProps(it)
        }

        SignInButton(notAuthorizedData, tracking)

        notAuthorizedData.footer?.content?.let {
            Row(modifier = Modifier.padding(vertical = DesignTokens.sectionSpacing)) {
                NotAuthorizedMessagingLinkCard(it)
            }
        }
    }
}

@Composable
public fun ValueProps(body: NotAuthorizedData.ValueBlock) {
    Column {
        Link(text = TextModel(body.title.text, HeadingSize.H6, null))
        Spacer(modifier = Modifier.height(DesignTokens.spacing2))
        // When items is null only the title and spacer show; an empty list still produces a chip
        // group with no chips.
        body.title.items?.let { items ->
            ChipGroup(ChipGroupData(ChipStyle.Default(), ChipList.Items(items.map { ChipItem(text = it) })))
        }
    }
}

@Composable
public fun NotAuthorizedCardContent(content: NotAuthorizedContent){
    // heightIn sets a floor of cardMinHeight and wrapContentHeight lets the card grow past it, and
    // Arrangement.Center centres the row vertically when the content is shorter than that floor.
    Column(
        modifier = Modifier.fillMaxWidth().heightIn(min = DesignTokens.cardMinHeight).wrapContentHeight(),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // textWidth is 0.9 when an icon is present and 1.0 otherwise, so the icon gets the
            // last tenth of the row and SpaceBetween pushes it to the end.
            Column(modifier = Modifier.fillMaxWidth(content.textWidth)) {
                Link(
                    modifier = Modifier.semantics(mergeDescendants = true) { },
                    text = TextModel(content.message.headline, HeadingSize.H6, null)
                )
                Spacer(modifier = Modifier.height(DesignTokens.spacing2))
                // Body lines are joined with single spaces, so ["Plan", "trips"] becomes "Plan
                // trips"; a null body skips the Text, but an empty list gives "" and still
                // composes it.
                content.message.body?.joinToString(" ")?.let {
                    Text(
                        text = it,
                        style = TextVariant.Body(),
                        modifier = Modifier.semantics(mergeDescendants = true) { },
                    )
                }
            }
            content.icon?.let {
                Icon(
                    it.graphic.token.iconResourceId() ?: 0,
                    IconSize.M,
                    Modifier.testTag("right_icon"),
                    tint = ColorTheme.DEFAULT.color
                )
            }
        }
    }
}

/**
 * Extension property to convert ClickAction to TrackingEvent
 */
private val ClickAction.clickstreamEvent: TrackingEvent
    get() = this.linkInfo.link.analytics.event

/**
 * Hook to create a query with the GraphQL query input
 */
@Composable
private fun createQuery(context: ContextInput = contextInput(), queryInput: QueryInput): NotAuthorizedQuery {
    // Keys are compared with equals, so a new query object is made only when the context or input
    // changes. NotAuthorizedViewData keys its effect on this object, so making a new one on each
    // recomposition would refetch every time.
    return remember(context, queryInput){
        NotAuthorizedQuery(
            context = context,
            queryInput = queryInput
        )
    }
}

/**
 * Hook to create a view model for query operations
 */
@Composable
private fun createViewModel(viewModelNameSpace: String, options: QueryOptions): QueryController<NotAuthorizedQuery.QueryResult> {
    // Every composable here that takes a viewModelKey goes through this function, which passes the
    // key as the namespace together with the batching options.
    return sharedUIQueryViewModel<NotAuthorizedQuery.QueryResult>(
        batchingOptions = options,
        viewModelNameSpace = viewModelNameSpace
    )
}

/**
 * Extract the notAuthorized fragment data from the GraphQL response
 */
private val State<Response<NotAuthorizedQuery.QueryResult>>.fragment: NotAuthorizedData?
    get() = this.value.data?.notAuthorizedView?.notAuthorizedData

/**
 * Fetches the NotAuthorized view data from the GraphQL API
 */
public fun fetchNotAuthorizedViewData(
    input: QueryInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    contextInputProvider: ContextInputProvider = defaultContextInput(),
    metadata: QueryMetadata? = null,
    viewModel: QueryController<NotAuthorizedQuery.QueryResult> = queryViewModel(batching)
) {
    // This is not a composable, so the context is read from the provider at call time. The default
    // controller comes from queryViewModel(batching), not the namespace-keyed one, unless the
    // caller passes one. The default is no cache and network-only, with forceRefresh always true.
    viewModel.fetchQueryWithMetadata(
        query = NotAuthorizedQuery(
            context = contextInputProvider.contextInput(),
            queryInput = input
        ),
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        forceRefresh = true,
        metadata = metadata
    )
}

/**
 * Observe the loading state of the NotAuthorizedView query
 */
@Composable
public fun observeNotAuthorizedViewQuery(
    viewModelKey: String,
    batching: QueryOptions
): StateFlow<LoadingState> {
    val viewModel = createViewModel(viewModelKey, batching)
    // Sharing runs in this scope, which is cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // remember keyed on the controller builds one StateFlow per controller; without it each
    // recomposition would start another sharing coroutine. distinctUntilChanged drops repeated
    // states, INITIAL is the value before the first emission, and WhileSubscribed(5000L) keeps the
    // upstream running 5 s after the last subscriber leaves.
    val sharedFlow = remember(viewModel) {
        viewModel.state.toFlow().distinctUntilChanged().stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = LoadingState.INITIAL
        )
    }
    return sharedFlow
}

/**
 * Handle automatic view data fetching
 */
@Composable
public fun NotAuthorizedViewData(
    viewModelKey: String,
    input: QueryInput,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    batchingOptions: QueryOptions = QueryOptions.BatchingDefault,
    refetchKey: String,
    metadata: QueryMetadata? = null
) {
    // The query uses the default contextInput() and stays the same object across recompositions
    // while the context and input are unchanged.
    val graphQLQuery = createQuery(queryInput = input)
    val viewModel = createViewModel(viewModelKey, batchingOptions)
    // The effect reruns when any key changes, so passing a new refetchKey forces a fetch even when
    // the query is unchanged; each run sets forceRefresh, and by default it reads the memory and
    // disk cache and also the network.
    LaunchedEffect(graphQLQuery, viewModel, refetchKey, cacheStrategy, fetchStrategy, metadata) {
        viewModel.fetchQueryWithMetadata(
            query = graphQLQuery,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = true,
            metadata = metadata
        )
    }
}

/**
 * Convert NotAuthorized trip data to ClickstreamPayload
 */
private fun TrackingEvent.toClickstreamData(): ClickstreamPayload {
    // Copies the event's five info fields into a clickstream payload; the footer card sends this
    // form.
    return ClickstreamPayload(
        ClickstreamPayloadData(
            referral = this.info.fields.referral,
            context = this.info.fields.context,
            child = this.info.fields.child,
            parent = this.info.fields.parent,
            i18n = this.info.fields.i18n
        )
    )
}

/**
 * Convert NotAuthorized trip data to TrackingPayload
 */
private fun TrackingEvent.buildTrackingEvent(): TrackingPayload {
    // The same five fields go into a TrackingPayload; the sign-in buttons send this form.
    return TrackingPayload(
        TrackingPayloadData(
            referral = this.info.fields.referral,
            context = this.info.fields.context,
            child = this.info.fields.child,
            parent = this.info.fields.parent,
            i18n = this.info.fields.i18n
        )
    )
}

/**
 * Narrow the text column when an icon is shown
 */
private val NotAuthorizedContent.textWidth: Float
    get() = if (this.icon != null) 0.9f else 1.0f

/**
 * Sign-in buttons of the not-authorized view
 */
@Composable
public fun SignInButton(
    content: NotAuthorizedData,
    tracking: Tracking,
    navigator: NavigationHandler = LocalNavigationHandler.current) {
    // Buttons keep the order of signInButtons, and any entry whose action is null produces no
    // button.
    Column(modifier = Modifier.fillMaxWidth().padding(top = DesignTokens.sectionSpacing)){
        content.signInButtons.forEach { cta ->
            cta.action?.let {linkData ->
                val link = linkData.buttonInfo.button
                // The link semantics are always those of a primary link, for every button.
                val linkType = LinkType.Primary
                // On click the tracking event, taken from the link's analytics, is sent before
                // navigating. The button is disabled when link.disabled is true, and its text
                // doubles as the content description.
                EGDSButton(
                    size = ButtonType.Sized(TextSize.LARGE),
                    onClick = {
                        val event = linkData.clickstreamEvent
                        tracking.track(payload = event.buildTrackingEvent(), trackingKey = event.trackingKey)
                        navigator.navigate(route = navigationRoute(linkData.linkInfo.link))
                    },
                    modifier = Modifier.fillMaxWidth().semantics {
                        addLinkSemantics(linkType)
                    },
                    style = ButtonStyle.Primary,
                    label = link.label,
                    text = link.text,
                    enabled = !link.disabled,
                    contentDescription = link.text
                )
            }
        }
    }
}

/**
 * Messaging card that tracks the click and navigates to its link
 */
@Composable
public fun NotAuthorizedMessagingLinkCard(
    content: NotAuthorizedContent,
    navigator: NavigationHandler = LocalNavigationHandler.current
) {
    // Tracking is read here rather than passed in, unlike SignInButton.
    val tracking = LocalTracking.current.tracking
    ClickableCard(
        CardData(
            style = content.theme?.toCardStyle() ?: CardStyle.PRIMARY,
            padding = CardPadding.DEFAULT,
            clickable = true,
            content = CardContent(true) {
                // Tracking and navigation happen in this Box's clickable lambda. The event is sent
                // only when the action, link, analytics and event are all present, and navigation
                // needs only the link, so either one can happen without the other.
                Box(modifier = Modifier.clickable {
                    content.action?.link?.analytics?.event?.also {
                        tracking.track(payload = it.toClickstreamData(),
                            trackingKey = it.trackingKey
                        )
                    }

                    content.action?.link?.also {
                        navigator.navigate(route = navigationRoute(it))
                    }
                }.semantics {
                    role = Role.Button
                    // With no action, link or accessibility text, the description falls back to an
                    // empty string.
                    this.contentDescription = content.action?.link?.accessibility ?: ""
                    // With traversalIndex 1f, screen readers reach this card after siblings that
                    // keep the default index of 0.
                    traversalIndex = 1f
                }, contentAlignment = Alignment.CenterStart){
                    // The card body uses the same content object whose action drives the click
                    // above.
                    NotAuthorizedCardContent(content)
                }
            }
        ),
        modifier = Modifier.testTag("SellaToLinkMessagingCard").fillMaxWidth()
    )
}

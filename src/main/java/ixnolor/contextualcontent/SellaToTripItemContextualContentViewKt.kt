/*
 * Loads and shows contextual content for one trip item. The outer composable builds a request from
 * the item id and context input, fetches it on first composition and again on every refresh
 * signal, and hands the controller's lifecycle-aware state to the view. The view logs an
 * impression and cross-fades between responses. It shows a skeleton while loading, or the first
 * non-null section of the price summary action on success. The icon helpers draw an icon only when
 * its token resolves to a positive resource id.
 */
package ixnolor.contextualcontent

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import signals.RefreshSignal
import signals.SignalHandler
import queries.AncillaryRequest
import fragments.TripAssistIconModel
import calnovan.viewmodel.QueryController
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.EGDSSkeletonText
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.SpacingTokens
import queries.fragments.PriceSummaryAction
import typography.TextWeight
import typography.TypographyStyle
import egds.icons.EGDSIconSize
import skeleton.AncillaryCardContent
import app.graphql.Response
import app.providers.rememberContextInput
import app.providers.rememberQueryController
import app.state.currentResponse
import app.telemetry.ContentState
import app.telemetry.LogTelemetry
import app.icons.iconResourceId
import scopes.rememberNavigator

@Composable
internal fun SellaToTripItemContextualContent(
    itemId: String,
    modifier: Modifier = Modifier,
    cacheStrategy: CacheStrategy? = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy? = FetchStrategy.CACHE_AND_NETWORK
) {
    val contextInput = rememberContextInput()
    val navigator = rememberNavigator()
    // Remembered against itemId and contextInput, so a new request object exists only when one of
    // them changes; because it is also a LaunchedEffect key, that change causes a refetch.
    val ancillaryRequest =
        remember(itemId, contextInput) {
            AncillaryRequest(
                contextInput,
                itemId = itemId
            )
        }
    // Keyed by itemId, so switching items gives a different controller rather than reusing the
    // previous item's state.
    val queryController: QueryController<AncillaryRequest.Response> =
        rememberQueryController(key = itemId)

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // view stops receiving updates in the background.
    SellaToTripItemContextualContentView(
        state = queryController.state.collectAsStateWithLifecycle(),
        modifier = modifier
    )

    // Refetches the content whenever a refresh signal arrives.
    SignalHandler(arrayOf(RefreshSignal::class)) { signal ->
        if (signal is RefreshSignal) {
            queryController.fetchQueryWithMetadata(
                ancillaryRequest,
                cacheStrategy = cacheStrategy,
                fetchStrategy = fetchStrategy,
                isFromMetadata = true,
                navigator = navigator
            )
        }
    }

    // The effect runs once on entry and is cancelled and restarted whenever any key changes, so a
    // new item, request, navigator or strategy triggers a fresh fetch with the same arguments the
    // refresh handler uses.
    LaunchedEffect(itemId, ancillaryRequest, navigator, cacheStrategy, fetchStrategy) {
        queryController.fetchQueryWithMetadata(
            ancillaryRequest,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isFromMetadata = true,
            navigator = navigator
        )
    }
}

@Composable
internal fun SellaToTripItemContextualContentView(
    state: State<Response<AncillaryRequest.Response>>,
    modifier: Modifier = Modifier
) {
    val response = currentResponse(state)

    // Reports HiddenState when the response carries no data and VisibleState otherwise, so an
    // empty success counts as hidden.
    LogTelemetry(
        payload = response,
        impressionValue = { data ->
            if (data.data == null) ContentState.HiddenState else ContentState.VisibleState
        },
        queryName = "SharedUIAndroid_TripItemCardContextualContentQuery"
    )

    // Each new response value starts a transition in which the old content fades out while the new
    // one fades in, both over 300 ms.
    AnimatedContent(
        targetState = response,
        transitionSpec = {
            fadeIn(animationSpec = tween(300)) togetherWith fadeOut(animationSpec = tween(300))
        },
        label = "SellaToTripItemContextualContentView"
    ) {
        when (it) {
            is Response.SuccessResponse -> {
                // A success whose data or priceSummaryAction is null renders nothing, and the else
                // branch renders nothing for any other response type. Only this branch receives
                // the caller's modifier.
                it.data.data?.priceSummaryAction?.let { priceSummaryAction ->
                    ContextualContent(
                        priceSummaryAction = priceSummaryAction,
                        modifier = modifier
                    )
                }
            }

            is Response.LoadingResponse -> {
                // The loading view builds its own modifier, so padding or tags passed by the
                // caller are not applied while loading.
                ContextualContentLoadingView()
            }

            else -> {}
        }
    }
}

@Composable
internal fun ContentSection(
    modifier: Modifier,
    primary: String
) {
    EGDSText(
        text = primary,
        style = TypographyStyle.Standard(TextWeight.MEDIUM),
        modifier =
            modifier
                .padding(
                    start = SpacingTokens.sectionStartSpacing,
                    end = SpacingTokens.sectionEndSpacing
                )
                .testTag("ContentSection")
                .semantics {
                    // A traversal index of 2 places this text after siblings in the same traversal
                    // group that use a lower index, such as the default 0, when accessibility
                    // services read the screen.
                    traversalIndex = 2f
                    contentDescription = primary
                }
    )
}

@Composable
internal fun ContextualContent(
    priceSummaryAction: PriceSummaryAction,
    modifier: Modifier = Modifier
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .focusable(false)
                .padding(
                    start = SpacingTokens.contentSpacing,
                    end = SpacingTokens.contentSpacing,
                    bottom = SpacingTokens.contentSpacing
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        with(priceSummaryAction) {
            // The first non-null section wins, checked in this order: packageCard, travelGuide,
            // bookingSummary, moduleLevel, propertyConfig, other. For example, if both travelGuide
            // and other are set, only travelGuide is shown. If all are null, the padded column is
            // laid out empty.
            when {
                packageCard != null -> packageCard!!.PackageCardContent()

                travelGuide != null -> travelGuide!!.TravelGuideContent()

                bookingSummary != null -> bookingSummary!!.BookingSummaryContent()

                moduleLevel != null -> moduleLevel!!.ModuleLevelContent()

                propertyConfig != null -> propertyConfig!!.PropertyConfigContent()

                other != null -> other?.let { it.OtherContent() }
            }
        }
    }
}

@Composable
fun ContextualContentLoadingView() {
    Column(
        modifier =
            Modifier
                .testTag("ItemCardContextualContentLoadingView")
                .fillMaxWidth()
                .padding(
                    start = SpacingTokens.contentSpacing,
                    end = SpacingTokens.contentSpacing,
                    bottom = SpacingTokens.contentSpacing
                )
                .semantics(mergeDescendants = true) {
                    isTraversalGroup = true
                }
    ) {
        EGDSSkeletonText(AncillaryCardContent.PRIMARY_LINE)
        Spacer(modifier = Modifier.height(4.dp))
        EGDSSkeletonText(AncillaryCardContent.SECONDARY_LINE)
    }
}

@Composable
internal fun HeadingIcon(
    modifier: Modifier,
    iconFragment: TripAssistIconModel
) {
    // A token with no resource maps to 0, and only positive ids are drawn. For example, an unknown
    // token gives null, then 0, and no Icon is emitted.
    val icon = iconResourceId(iconFragment.token) ?: 0
    if (icon > 0) {
        Icon(
            icon,
            EGDSIconSize.XS,
            modifier = modifier,
            contentDescription = iconFragment.description,
            iconColor = ColorTokens.iconColor
        )
    }
}

@Composable
internal fun TrailingIcon(
    modifier: Modifier,
    iconFragment: TripAssistIconModel
) {
    // Same resolution as HeadingIcon, with size M instead of XS; an unresolved token draws
    // nothing.
    val icon = iconResourceId(iconFragment.token) ?: 0
    if (icon > 0) {
        Icon(
            icon,
            EGDSIconSize.M,
            modifier = modifier,
            contentDescription = iconFragment.description,
            iconColor = ColorTokens.iconColor
        )
    }
}

/*
 * Renders the home screen from the container's template state. It shows a scrolling list of
 * component type labels followed by sample query sections once the state is loaded, a centered
 * spinner while it is loading, and a text message on error. HomeContainerContent collects the
 * container's action flow and passes each action to onAction. The two private helpers build the
 * contents of the query sections and turn their tracking and link callbacks into actions sent to
 * that same onAction callback.
 */
package com.ixrezo.homecontainer.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import apitypes.ConversationsUiState
import com.eg.android.core.template.models.TemplateState
import com.ixrezo.bookings.androidcommon.action.DeepLinkAction
import com.ixrezo.bookings.androidcommon.action.PropertyTypeStoreFrontAction
import com.ixrezo.homecontainer.aerofoil.data.AerofoilAssistedParams
import com.ixrezo.homecontainer.container.HomeContainer
import com.ixrezo.homecontainer.mojo.data.MojoAssistedParams
import com.ixrezo.homecontainer.mojo.data.MojoPlacement
import com.renvarix.egds.components.core.composables.LoadingIndicator
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.tokens.DesignTokens
import kotlinx.coroutines.flow.collectLatest
import links.AncillaryRequest
import links.LinkClickListener
import loading.IndicatorStyle
import calnovan.viewmodel.Component2
import propertytypes.DataResult
import querycomponents.AssistedQuerySection
import querycomponents.QuerySection
import travelguide.LoadSource
import typography.Typography

@Suppress("LongMethod")
@Composable
fun HomeContainerContent(
    container: HomeContainer,
    onAction: (action: Any) -> Unit,
) {

    // Forward every action emitted by the container to the caller.
    LaunchedEffect(container.actionFlow) {
        // The effect is keyed only on the flow instance, so it restarts only when the container
        // exposes a different flow. collectLatest would cancel an unfinished handler when a newer
        // action arrives, but onAction is not a suspend function, so each action is forwarded in
        // full.
        container.actionFlow.collectLatest { action ->
            onAction(action)
        }
    }

    // The scroll state is remembered so the Loaded column keeps its scroll position across
    // recompositions caused by new template states.
    val scrollState = rememberScrollState()
    // collectAsState turns the state flow into Compose state, so each new TemplateState recomposes
    // this function and re-runs the when below.
    val templateState: TemplateState by
    container.templateState.stateFlow()
        .collectAsState()

    val padding = DesignTokens.contentPadding

    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("HomeContainerView"),
        contentAlignment = Alignment.TopStart,
    ) {

        // A delegated property cannot be smart-cast, so it is bound to a local val before the
        // Loaded and Error branches read its properties.
        when (val state = templateState) {

            is TemplateState.Loaded -> {
                // Only a fixed path is read: the first component, then the first of its children,
                // then that child's children. For example, with components [T] and T.children [C1,
                // C2], only C1's children are listed. If any level is null or empty, no labels are
                // drawn, but the sample sections still render.
                val components = state.response.components
                val templateComponent = components.firstOrNull()
                val containers = templateComponent?.children
                val childComponents = containers?.firstOrNull()?.children
                Column(
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                ) {

                    // Each child gets an itemSpacing spacer above its label. A null type is shown
                    // as fixed fallback text.
                    childComponents?.forEach {
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(
                                    DesignTokens.itemSpacing,
                                ),
                        )
                        StyledText(
                            text = it.type ?: "No type in here",
                            style = Typography.Standard(),
                            modifier = Modifier
                                .padding(
                                    horizontal = padding,
                                    vertical = 2.dp,
                                ),
                        )
                    }

                    StyledText(
                        text = "--------Add Sample feature below---------",
                        style = Typography.Standard(),
                        modifier = Modifier.padding(padding),
                    )

                    // QuerySection supplies a String to the lambda, which passes it on to the
                    // helper together with onAction.
                    QuerySection(
                        queryName = "PropertyTypesCarouselQuery",
                        queryComposable = { propertyTypesCarouselQuery(onAction, it) }
                    )

                    QuerySection(
                        queryName = "DestinationTravelGuideRecommendation",
                        queryComposable = { destinationTravelGuideRecommendation(onAction, it) }
                    )

                    // One assisted section is added per MojoPlacement entry, in enum declaration
                    // order. Adding an enum entry therefore adds a section here.
                    MojoPlacement.entries.forEach { placement ->
                        AssistedQuerySection(
                            queryName = "MojoSectionQuery",
                            params = MojoAssistedParams(placement.value, shouldLoad = true),
                        )
                    }

                    // A separate Aerofoil section is built from the AEROFOILHERO placement value.
                    AssistedQuerySection(
                        queryName = "AerofoilComponent",
                        params = AerofoilAssistedParams(MojoPlacement.AEROFOILHERO.value, shouldLoad = true),
                    )

                    Spacer(modifier = Modifier.padding(top = DesignTokens.bottomSpacing))

                }
            }

            // Loading is matched by equality rather than with is, so it is a singleton state. The
            // indicator is centered through the Box scope's align.
            TemplateState.Loading -> {
                LoadingIndicator(
                    IndicatorStyle.Standard,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTag("screenLoader"),
                )
            }

            is TemplateState.Error -> {
                // The message falls back to "Unknown error" when either the throwable or its
                // localized message is null.
                StyledText(
                    text = "Get Error from template API: ${state.throwable?.localizedMessage ?: "Unknown error"}",
                    style = Typography.Standard(),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                )
            }
        }
    }
}

/**
 * selectedIndex starts at 0 and is remembered across recompositions. Each tracked DataResult is
 * mapped field by field, in the order shown, into a PropertyTypeStoreFrontAction sent through
 * onAction.
 */
@Composable
private fun propertyTypesCarouselQuery(
    onAction: (Any) -> Unit,
    it: String,
) = Component2(
    selectedIndex = remember { mutableIntStateOf(0) },
    queryName = "PropertyTypesCarouselQuery",
    modifier = Modifier.testTag("PropertyTypesCarouselQuery"),
    onModalShow = { showModal: Boolean -> },
    screenAttributionTracking = { action: DataResult ->
        onAction(
            PropertyTypeStoreFrontAction(
                action.propertyTypeId,
                action.regionId,
                action.regionName,
                action.referrerId
            )
        )
    }
)

/**
 * The guide loads for the PERSONALIZED page with no destination id. It is tagged with the same
 * string it uses as its token.
 */
@Composable
private fun destinationTravelGuideRecommendation(
    onAction: (Any) -> Unit,
    it: String,
) = LoadSource(
    page = ConversationsUiState.PERSONALIZED,
    destinationId = null,
    token = "DestinationTravelGuideRecommendation",
    isFullBleed = true,
    modifier = Modifier.testTag("DestinationTravelGuideRecommendation"),
    linkClickListener = object : LinkClickListener {
        override fun onLinkClicked(target: AncillaryRequest, uri: String) {
            // Only the clicked uri reaches the caller, wrapped in a DeepLinkAction. The
            // AncillaryRequest target is not passed on.
            onAction(DeepLinkAction(uri))
        }
    },
    isQueryIdloader = true
)

/*
 * Renders a curated lodging entry as a compact card and wires its callbacks into caller-owned
 * Compose state and tracking. The MutableState parameters are shared with the caller, so every
 * write here recomposes whatever reads them. Card clicks are routed by the first qualifier of the
 * currently shown map item. Activity and hotel clicks are tracked and then launched as external
 * deep links. Points of interest, restaurants and "minipin" items open the in-app web view, and
 * link clicks do the same. Shopping actions are adapted into a ShoppingHandler whose callbacks
 * forward to the lambdas the card supplies.
 */
package com.ixrezo.bookings.affiliate.affiliateshop.components

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.zenlatro.lodging.srp.card.LodgingCompactCard
import com.renvarix.egds.tokens.DesignTokens
import app.content.EventType2
import cardinteractions.CardInteraction
import carditem.CuratedCardItemData
import carditemui.CuratedCardItem
import cardstyle.CardStyle
import cardtracking.trackCardInteraction
import clickstream.Tracking
import curatedcontent.CuratedContent
import fenvorix.ContentShowState
import fenvorix.WebViewState
import app.trips.tracking.TripTracker
import deeplinks.IntentLauncher
import listinteractions.ListInteraction
import quatato.QuataToOptions
import lodgingmapping.mapToQuataTo
import mapqualifiers.MapQualifier
import shopping.SeatSelectionState
import shopping.ShoppingActions
import shopping.ShoppingFunction
import shoppingcontent.ShoppingContent
import shoppinghandler.FunctionCallback
import shoppinghandler.NavigationCallback
import shoppinghandler.ShoppingHandler
import socialcontent.SocialInteractionItem
import ixvelor.analytics.VideoType

@Composable
fun FenvoRixCard(
    card: CuratedContent.CuratedCardModel,
    isContentShow: MutableState<ContentShowState>,
    selectedFeatureId: MutableState<String?>,
    tracking: Tracking,
    openWebView: MutableState<WebViewState>
) {
    // Captured during composition, because the click handler runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current

    LodgingCompactCard(
        card.lodging.fragment.mapToQuataTo().card,
        QuataToOptions(),
        Modifier
            .fillMaxWidth()
            .padding(
                start = DesignTokens.horizontalSpacing,
                end = DesignTokens.horizontalSpacing
            )
            .testTag("LodgingCompactCardView"),
        0,
        null,
        {
            // The dismiss callback clears the selected feature and hides the content panel. Both
            // writes notify readers of that state.
            selectedFeatureId.value = null
            isContentShow.value = ContentShowState(false)
        },
        CardStyle.defaults(),
        true,
        onInteraction = { listInteraction ->
            handleQuataToInteraction(
                listInteraction = listInteraction,
                context = context,
                isContentShow = isContentShow,
                tracking = tracking,
                openWebView = openWebView
            )
        },
        footerContent = null,
        onActions = { shoppingActions, shoppingItems, dispatch, navigationCallback, functionCallback, trackingContais ->
            createShoppingActionHandler(
                actions = shoppingActions,
                contents = shoppingItems,
                interaction = dispatch,
                nav = navigationCallback,
                invoke = functionCallback,
                tracking = trackingContais
            )
        }
    ) { card, handleCardInteraction ->
        val url = card.details.video ?: return@LodgingCompactCard
        // The slot returns early when the card has no video, so this item only renders for video
        // cards. This `card` is the slot's parameter and shadows the outer one.
        val title = card.title
        val contentId = card.media?.gallery?.urls?.firstOrNull()
        val imageUrl = card.details.image
        val children = card.details.children

        // The position 0 given here is the same index passed to trackCardInteraction below.
        val itemModel = CuratedCardItemData.CuratedCardItemModel(title, 0, contentId, url, imageUrl, children)
        CuratedCardItem(
            itemModel = itemModel
        ) { action ->
            if (action is CardInteraction.Video) {
                // Only video interactions are forwarded to the card and tracked. Every other
                // action from the item is ignored.
                handleCardInteraction()
                trackCardInteraction(tracking, card, 0, VideoType.VIDEO)
            }
        }
    }
}

/**
 * Returns nothing. It fires one event named "Curated Trip Dynamic Map" that carries the referrer
 * id and link name from the given impression analytics.
 */
fun Tracking.getClientSideAnalyticsForImpression(impressionAnalytics: ClientSideAnalytics) {
    val trackInteraction = EventType2.of("Curated Trip Dynamic Map").build()
    trackEvent(
        referrerId = impressionAnalytics.referrerId,
        linkName = impressionAnalytics.linkName,
        trackInteraction = trackInteraction
    )
}

fun handleQuataToInteraction(
    listInteraction: ListInteraction,
    context: Context,
    isContentShow: MutableState<ContentShowState>,
    tracking: Tracking,
    openWebView: MutableState<WebViewState>
) {
    // Interactions other than card and link clicks are ignored.
    when (listInteraction) {
        is ListInteraction.CardClick -> {
            // The qualifier comes from the map item currently held in isContentShow, not from the
            // clicked card. If that item or its qualifiers are missing, the result is null and no
            // branch below runs.
            val qualifier =
                isContentShow.value.mapItem?.qualifiers?.firstOrNull()

            when (qualifier) {
                // The click is tracked before the deep link is read. A card without an action
                // resource is therefore still tracked, but nothing is launched.
                MapQualifier.ACTIVITY.value, MapQualifier.HOTEL.value -> {
                    trackCardClick(tracking, isContentShow, qualifier)
                    val deepLink =
                        listInteraction.card.action?.resource?.value ?: return


                    IntentLauncher.openUrl(
                        context = context,
                        uri = deepLink
                    )
                }
                // Impression analytics are optional. The web view opens even when the card has no
                // url.
                MapQualifier.POINT_OF_INTEREST.value, MapQualifier.RESTAURANT.value, "minipin" -> {
                    listInteraction.analytics?.let { tracking.getClientSideAnalyticsForImpression(it) }

                    openWebView(openWebView, listInteraction)
                }
            }
        }

        is ListInteraction.LinkClick -> {
            // A link click opens the web view directly with the link's target url and does no
            // tracking.
            openWebView.value = WebViewState(
                isOpen = true,
                url = listInteraction.link.target.url
            )
        }

        else -> Unit
    }
}

fun openWebView(
    openWebView: MutableState<WebViewState>,
    listInteraction: ListInteraction.CardClick
) {
    // A card without an action resource still opens the web view, with an empty url.
    val url = listInteraction.card.action?.resource?.value ?: ""
    openWebView.value = WebViewState(
        isOpen = true,
        url = url

    )
}

private fun trackCardClick(
    tracking: Tracking,
    selectedItem: MutableState<ContentShowState>,
    qualifier: String?
) {
    // Only activity and hotel qualifiers are tracked. Any other value does nothing.
    when (qualifier) {
        MapQualifier.ACTIVITY.value -> TripTracker.trackActivityClick(tracking, selectedItem)
        MapQualifier.HOTEL.value -> TripTracker.trackHotelClick(tracking, selectedItem)
    }
}

/**
 * Wraps the plain lambdas in the callback interfaces that ShoppingHandler expects. The
 * SeatSelectionState given to performNavigation is dropped, because nav takes no arguments.
 */
fun createShoppingActionHandler(
    actions: ShoppingActions?,
    contents: List<SocialInteractionItem.Item>?,
    interaction: (ListInteraction) -> Unit,
    nav: () -> Unit,
    invoke: (ShoppingFunction) -> Unit,
tracking: Tracking?,
): ShoppingHandler<SocialInteractionItem.Item> {
    return ShoppingHandler<SocialInteractionItem.Item>(
        actions = actions,
        shoppingContent = ShoppingContent<SocialInteractionItem.Item>(
            items = contents,
            onInteraction = interaction
        ),
        navigationCallback = object : NavigationCallback<SeatSelectionState> {
            override fun performNavigation(data: SeatSelectionState) {
                nav()
            }
        },
        functionCallback = object : FunctionCallback<ShoppingFunction> {
            override fun performFunctionInvocation(data: ShoppingFunction) {
                invoke(data)
            }
        },
        tracking = tracking
    )
}

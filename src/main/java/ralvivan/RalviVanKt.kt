/*
 * Shows a horizontally scrolling carousel of cheaper-date cards from a query result, and turns a
 * card tap into a date-range selection. LodgingRalviVan picks the branch: a success with cards
 * goes to RalviVanContainer, while an empty success or an error is only tracked. The container
 * builds a SignalState and subscribes it to PillarPageColor signals, and each card tap publishes a
 * PillarPageColor carrying that card's action id. The onAction lambda given to SignalState calls
 * handleShoppingInvoke, which finds the matching params and, for "selectRalviVan", lets
 * publishDateSelection parse the dates and call the interaction callback.
 */
package ralvivan

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

import com.eg.zenlatro.lodgingpdp.R
import com.renvarix.egds.components.core.composables.EgdsCard
import com.renvarix.egds.components.core.composables.EgdsCarousel
import com.renvarix.egds.components.core.composables.EgdsText
import com.renvarix.egds.tokens.EgdsSpacing
import com.squareup.phrase.Phrase

import locals.LocalDeviceContext
import locals.LocalSignalSource
import locals.LocalTrackingProvider

import kotlinx.coroutines.Dispatchers

import fragments.CheaperDatesFragments
import fragments.CheaperDatesFragments.CheaperDatesData
import fragments.CheaperDatesFragments.CheaperDatesKeyValue
import fragments.CheaperDatesFragments.CheaperDatesParam
import fragments.CheaperDatesFragments.CheaperDatesResponse

import listcontent.ListContent
import listcontent.ListContentConfig
import listcontent.ListContentPage
import listfragments.TextListFragment

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import signalstate.SignalState
import signalbus.Signal

import scrollable.AdaptiveHeightScrollable

import app.content.DateInput
import app.content.DateRangeInput

import tracking.trackingOf

import analytics.clickAnalyticsOf
import analytics.impressionAnalyticsOf
import analytics.trackCardClick
import analytics.trackCardImpression
import analytics.trackCarouselPresented
import analytics.trackEmptyResult
import analytics.trackLoadError

import cardstyle.EgdsCardStyle
import device.isCompactDevice
import network.QueryResult
import shopping.ListingItem
import typography.EgdsTextTypographyModel
import visibility.trackImpression

/**
 * Container composable that manages [SignalState] and delegates rendering to [RalviVanContent].
 **/
@Composable
fun RalviVanContainer(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    ralviVan: CheaperDatesData,
    onInteraction: (AncillaryCardContent) -> Unit = {},
) {
    val tracking = trackingOf(LocalTrackingProvider.current)
    val signalSource = LocalSignalSource.current
    // The string is resolved here because stringResource only works during composition, while the
    // onAction lambda that uses it runs later, outside composition.
    val toastMessage = stringResource(R.string.price_updated_toast_message)
    val dateCards = ralviVan.dateOptions
    val shoppingInvoke = ralviVan.shoppingInvoke

    // Rebuilt only when the date options or the shopping function change. The onAction lambda
    // keeps the ralviVan and toastMessage from the composition that created it.
    val signalState = remember(dateCards, shoppingInvoke) {
        SignalState(
            ralviVan.shoppingInvoke?.function,
            RalviVanSource(ralviVan),
            onAction = { shoppingInvokeFunction ->
                handleShoppingInvoke(
                    shoppingInvokeFunction,
                    ralviVan.shoppingInvokeFunctionParams,
                    onInteraction,
                    toastMessage,
                )
            },
            tracking = tracking,
        )
    }

    // A null effectKey falls back to the constant Unit, so the subscription below restarts only
    // when effectKey changes to a different value.
    val effectKey = signalState.effectKey ?: Unit
    // Remembered per signalState, so each subscription gets the same lambda instance, and only the
    // signal's payload reaches onSignal.
    val onSignal = remember(signalState) {
        { signal: Signal -> signalState.onSignal(signal.payload) }
    }

    // The subscription is made in the effect's own coroutine scope, so it belongs to that scope
    // and is made again each time effectKey changes.
    LaunchedEffect(effectKey) {
        signalSource.subscribe(PillarPageColor::class, this, Dispatchers.Main, null, onSignal)
    }

    // When presenter is null, nothing beyond the carousel is drawn here.
    signalState.presenter?.Content(signalState, signalState.presenterData)

    // A card tap goes through the signal source instead of calling signalState directly: the
    // published PillarPageColor is what the subscription above listens for.
    val onRalviVanSelection = remember(signalSource) {
        { actionId: String ->
            signalSource.publish(PillarPageColor(actionId))
            // The explicit Unit keeps the lambda's return type as Unit, whatever publish returns.
            Unit
        }
    }

    RalviVanContent(
        modifier = modifier,
        contentPadding = contentPadding,
        ralviVan = ralviVan,
        onContinueShopping = onRalviVanSelection,
    )
}

/**
 * Stateless layout of a heading, a spacer and the carousel, with one impression tracked on the
 * whole column, keyed by the data's trackingId.
 */
@Composable
fun RalviVanContent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    ralviVan: CheaperDatesData,
    onContinueShopping: (String) -> Unit = {},
) {
    val tracking = trackingOf(LocalTrackingProvider.current)
    val srpListingItem = ralviVan.trackingId

    Column(
        modifier = modifier.trackImpression(srpListingItem) {
            // The reported count is 0 when the carousel or its card list is null.
            trackCarouselPresented(tracking, ralviVan.carousel?.cards?.size ?: 0)
        },
    ) {
        // A null title becomes an empty string, so the heading and the spacer still take their
        // place.
        RalviVanHeading(ralviVan.title ?: "")
        Spacer(Modifier.height(EgdsSpacing.sectionSpacing))
        RalviVanCarousel(
            contentPadding = contentPadding,
            cardList = ralviVan.carousel?.cards ?: emptyList(),
            onSelection = onContinueShopping,
        )
    }
}

/**
 * Cheaper Dates heading.
 * Uses caption typography when the device context is compact, subhead otherwise.
 */
@Composable
fun RalviVanHeading(title: String) {
    if (isCompactDevice(LocalDeviceContext.current)) {
        // Both branches use the same test tag, so tests find the title on any device size.
        EgdsText(
            text = title,
            typographyModel = EgdsTextTypographyModel.Caption,
            modifier = Modifier.testTag("RalviVanTitle"),
        )
    } else {
        EgdsText(
            text = title,
            typographyModel = EgdsTextTypographyModel.Subhead,
            modifier = Modifier.testTag("RalviVanTitle"),
        )
    }
}

/**
 * Lays out the cards in an adaptive-height scrollable, whose item width comes from the density
 * bucket and the screen width in dp, and tracks scrolls through ScrollPositionCollector.
 */
@Composable
fun RalviVanCarousel(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    cardList: List<CheaperDatesFragments.RalviVanCard>,
    onSelection: (String) -> Unit = {},
) {
    val tracking = LocalTrackingProvider.current.tracking
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Example: a display density of 2.0 gives "hdpi", and a 360 dp wide screen is under 800, so
    // each item is 100 dp wide.
    val itemWidth = carouselItemWidth(densityBucket(LocalContext.current), screenWidthDp).dp
    val state = rememberLazyListState()

    AdaptiveHeightScrollable(
        null,
        cardList.size,
        {},
        modifier.testTag("RalviVanCarousel"),
        state,
        EgdsCarousel.Config(
            true,
            itemSpacing = EgdsSpacing.sectionSpacing,
            itemsVisible = EgdsCarousel.ItemsVisible().copy(1, 2, 4, 4, 5),
        ),
        itemWidth,
        contentPadding,
    ) { index, _ ->
        val description = Phrase.from(stringResource(R.string.list_item_content_description_TEMPLATE))
            .put("index", (index + 1).toString())
            .put("count", cardList.size)
            .format()
            .toString()
        // The description uses a 1-based position: index 2 in a five-card list fills the template
        // with index 3 and count 5.
        RalviVanCard(
            index = index,
            cardCount = cardList.size,
            cardData = cardList[index],
            onSelection = onSelection,
            cardDescription = description,
        )
    }

    // Reports a scroll once the first visible card settles past the first position.
    LaunchedEffect(state) {
        // Example: a fast scroll through positions 1 and 2 that stops at 3 emits only 3, a second
        // later, which tracks one scroll. Settling back on 0 tracks nothing.
        snapshotFlow { state.firstVisibleItemIndex }
            .distinctUntilChanged()
            .debounce(1000L)
            .collect(ScrollPositionCollector(tracking))
    }
}

/**
 * One carousel card: its semantics are replaced by the position description plus the card's
 * accessibility text, impressions are keyed by cardId, and a tap tracks click analytics and then
 * reports actionId.
 */
@Composable
fun RalviVanCard(
    modifier: Modifier = Modifier,
    index: Int,
    cardCount: Int,
    cardData: CheaperDatesFragments.RalviVanCard,
    onSelection: (String) -> Unit = {},
    cardDescription: String = "",
) {
    val tracking = LocalTrackingProvider.current.tracking
    val cardModifier = modifier
        .clearAndSetSemantics {
            // clearAndSetSemantics drops the children's semantics, so accessibility services read
            // only this combined text.
            contentDescription = cardDescription + "\n" + cardData.accessibility
        }
        .trackImpression(cardData.cardId.toString()) {
            // When impressionAnalyticsOf gives null, no impression is tracked for the card.
            impressionAnalyticsOf(cardData.impressionAnalytics)?.let {
                trackCardImpression(tracking, index, it)
            }
        }

    EgdsCard(
        false,
        cardModifier,
        {
            clickAnalyticsOf(cardData.clickAnalytics)?.let {
                trackCardClick(tracking, index, it)
            }
            // Called whether or not click analytics were present.
            onSelection(cardData.actionId)
        },
        style = EgdsCardStyle.DEFAULT,
    ) {
        // With one card, the content wraps its width and uses cardEndPadding on the end side. With
        // two or more cards, it fills the card width.
        val contentModifier = if (cardCount > 1) {
            Modifier.fillMaxWidth().padding(EgdsSpacing.cardPadding)
        } else {
            Modifier.wrapContentWidth().padding(
                start = EgdsSpacing.cardPadding,
                end = EgdsSpacing.cardEndPadding,
                top = EgdsSpacing.cardPadding,
                bottom = EgdsSpacing.cardPadding,
            )
        }
        Column(modifier = contentModifier) {
            // Only each item's text is carried over, with an empty first value. Null items give
            // null entries.
            val entries = cardData.content.items?.map { TextListFragment.Entry("", it.text) }
            ListContent(
                TextListFragment.Entries(entries, null),
                ListContentConfig(
                    ListContentPage.PDP,
                    verticalArrangement = Arrangement.spacedBy(EgdsSpacing.contentSpacing),
                    fillMaxWidth = true,
                ),
            )
        }
    }
}

/**
 * Entry point from a query result: draws the carousel only for a success with at least one card,
 * and otherwise only tracks.
 */
@Composable
fun LodgingRalviVan(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    result: QueryResult<CheaperDatesResponse>,
    interaction: (AncillaryCardContent) -> Unit,
) {
    // Any result other than Success or Error draws nothing and tracks nothing.
    when (result) {
        is QueryResult.Success -> {
            val ralviVan = result.data.ralviVan
            // Empty when the response has no ralviVan or no cards. Then nothing is drawn and
            // only the empty result is tracked.
            val isEmpty = ralviVan == null || ralviVan.carousel?.cards.isNullOrEmpty()
            if (isEmpty) {
                val tracking = trackingOf(LocalTrackingProvider.current)
                // Keyed on a constant, so the empty result is tracked once while this branch stays
                // in composition, not on each recomposition.
                LaunchedEffect(true) {
                    // The trackingId is null here when the response has no ralviVan at all.
                    trackEmptyResult(tracking, null, result.data.ralviVan?.trackingId)
                }
            } else {
                RalviVanContainer(
                    modifier = modifier,
                    contentPadding = contentPadding,
                    ralviVan = ralviVan,
                    onInteraction = interaction,
                )
            }
        }
        is QueryResult.Error -> {
            val tracking = trackingOf(LocalTrackingProvider.current)
            LaunchedEffect(true) {
                // A null error list is passed on as null ids.
                val errorIds = result.errors?.map { it.id }
                trackLoadError(tracking, errorIds)
            }
        }
        else -> {}
    }
}

/**
 * Handles a [ListingItem] shopping function. Finds the params whose key matches the function id,
 * then handles the "selectRalviVan" function.
 */
fun handleShoppingInvoke(
    function: ListingItem,
    shoppingInvokeFunctionParams: List<CheaperDatesParam>?,
    interaction: (AncillaryCardContent) -> Unit,
    toastMessage: String,
) {
    // Nothing happens when the params are null, when no param has this function's id, or when the
    // function's name is not "selectRalviVan". With duplicate ids, the first match wins.
    shoppingInvokeFunctionParams?.let { params ->
        val matchingParam = params.firstOrNull { it.functionParams.functionId == function.id }
        matchingParam?.let { param ->
            val inputs = param.functionParams.keyValueParams
            if (function.name == "selectRalviVan") {
                publishDateSelection(inputs, interaction, toastMessage)
            }
        }
    }
}

/**
 * Carousel item width in dp for the given density bucket and screen width.
 */
fun carouselItemWidth(density: String, screenWidth: Int): Int {
    // screenWidth is in dp. Examples: "xxhdpi" at 411 gives 100 and at 480 gives 240, "hdpi" at
    // 800 gives 240, "ldpi" at 1000 gives 184 and at 1300 gives 100, and "xhdpi" or any unknown
    // bucket always gives 100.
    return when {
        (density == "xxxhdpi" || density == "xxhdpi" || density == "mdpi") && screenWidth < 420 -> 100
        density == "xxxhdpi" || density == "xxhdpi" || density == "mdpi" -> 240
        density == "xhdpi" -> 100
        density == "hdpi" && screenWidth < 800 -> 100
        density == "hdpi" && screenWidth >= 800 -> 240
        density == "ldpi" && screenWidth < 800 -> 100
        density == "ldpi" && screenWidth < 1200 -> 184
        density == "ldpi" -> 100
        else -> 100
    }
}

/**
 * Maps the display density of [context] to a density bucket name.
 */
fun densityBucket(context: Context): String {
    // The first bound includes its edge and the rest do not: 1.5 gives "ldpi", 2.625 gives
    // "xhdpi", and 3.5 gives "xxxhdpi".
    val density = context.resources.displayMetrics.density.toDouble()
    return when {
        density <= 1.5 -> "ldpi"
        density < 2.0 -> "mdpi"
        density < 2.5 -> "hdpi"
        density < 3.0 -> "xhdpi"
        density < 3.5 -> "xxhdpi"
        else -> "xxxhdpi"
    }
}

/**
 * Extracts check-in/check-out dates from inputs and publishes a [DateRangeInput].
 */
fun publishDateSelection(
    keyValueParams: List<CheaperDatesKeyValue>?,
    interaction: (AncillaryCardContent) -> Unit,
    toastMessage: String,
): Result<Unit> = runCatching {
    // A value that does not fit yyyy-MM-dd throws while parsing, and runCatching returns that as a
    // failure without calling interaction. For each key, the first entry with that key is used.
    val checkIn = keyValueParams
        ?.firstOrNull { it.key == "checkInDate" }
        ?.value
        ?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")) }

    val checkOut = keyValueParams
        ?.firstOrNull { it.key == "checkOutDate" }
        ?.value
        ?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")) }

    // Both dates are required. A missing key or null params gives a successful result with no
    // interaction.
    if (checkIn != null && checkOut != null) {
        // DateInput receives the day of the month, the month number from 1 to 12, and the year,
        // taken from each parsed date.
        interaction(
            AncillaryCardContent.DateSelection(
                dateSelection = DateRangeInput(
                    start = DateInput(checkIn.dayOfMonth, checkIn.monthValue, checkIn.year),
                    end = DateInput(checkOut.dayOfMonth, checkOut.monthValue, checkOut.year),
                ),
                toastMessage = toastMessage,
            )
        )
    }
}

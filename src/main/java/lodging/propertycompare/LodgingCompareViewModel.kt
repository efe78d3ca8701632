/*
 * Holds the state for comparing lodging property cards in a results list: which cards are
 * selected, which card is swiped open, which properties are saved, and the height of the
 * comparison bar. Card UI calls the LodgingCardsController overrides (bindCard, collapseCard,
 * expandCard, scrollToCard), while screen code feeds in listings, query results and sizes. Signals
 * subscribed at construction update the SeatSelectionState held in compareController. Selecting,
 * removing and toggling cards all go through hasCards, which is true only after initCompare has
 * opened comparison and the line of business is standalone lodging. Selected cards are kept in
 * Compose state; saved ids, the revealed index, scrolling and swipe lock are exposed as
 * StateFlows.
 */
package lodging.propertycompare

import analyticsevents.SelectPlanEvent
import analyticsmapping.toAnalyticsMap
import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.content.LineOfBusiness2
import app.graphql.Response2
import app.ixvelor.query.IxveLorQuery
import appservices.ExperimentProvider
import appservices.Tracking
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import compareactions.ScheduledTripItem
import compareactions.TrackingFeed
import comparelabels.CompareLabel
import comparesheet.CompareSheetManager
import comparesignals.ActionHandler2
import experiments.ExperimentKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listingsignals.CardModel
import listingsignals.ListingsHeaderArgs
import lodging.listing.ListingItem
import fensarix.LodgingCardsController
import propertycards.CompareItem
import propertycards.PropertyCardData
import propertycards.SheetValue
import propertycards.isSponsored
import savedtripsignals.CustomerNotificationContent
import signals.SignalProvider
import tripmodels.ErrorRenderers
import tripmodels.ModuleLevel
import tripmodels.TripViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * viewModelScopeContext is added to viewModelScope only for the coroutines that emit
 * revealedCardIndex; the empty default leaves the scope's own dispatcher in place.
 */
internal class LodgingCompareViewModel(
    private val isTabletMode: Boolean,
    private val lineOfBusiness: LineOfBusiness2,
    private val isPackages: Boolean = false,
    private val tracking: Tracking,
    private val signalProvider: SignalProvider,
    private val experimentProvider: ExperimentProvider,
    private val viewModelScopeContext: CoroutineContext = EmptyCoroutineContext,
) : ViewModel(), LodgingCardsController {

    /**
     * Index last passed to revealCard; it stays -1 until then, so isRevealable is false for every
     * non-negative index before revealCard runs.
     */
    private var selectedIndex: Int = -1
    /**
     * Cap read by isLoading: with the default 5, isLoading turns true once five cards are
     * selected; addCardToCompare does not check it itself.
     */
    var maxCompared: Int = 5

    var analyticsListener: ModuleLevel.AnalyticsListener? = null
    var cardFilter: TripViewModel? = null
    var clientAnalytics: ClientSideAnalytics? = null
    /**
     * Raw height written by updateFlowHeight; readers get it only through debouncedHeight.
     */
    private val componentHeight = MutableStateFlow(0)
    /**
     * Changed only through setComparisonOpen, which initCompare also calls; canScrollBack returns
     * it, so hasCards and hasNextCard depend on it.
     */
    private var comparisonOpen: Boolean = false
    val compareController =
        SeatSelectionState(experimentProvider)
    /**
     * Must be set before summaryMap is first read, because that lazy map is built once from this
     * value.
     */
    private var compareStatus: ScheduledTripItem? = null
    private var compareVisible by mutableStateOf(false)
    /**
     * Emits a height only after 100 ms without a newer one, and drops repeats: 120 then 140 within
     * 100 ms, followed by quiet, yields a single 140, and a later 140 is not emitted again.
     */
    private val debouncedHeight = componentHeight.debounce(100).distinctUntilChanged()
    /**
     * Compose state, so composables that read getSelectedCardsState recompose when the selection
     * changes.
     */
    private val selectedCardsState = mutableStateOf<List<CompareItem>>(emptyList())
    var sheetState: ErrorRenderers? = null
    var singleLabel: String? = null
    var trackingFeed: TrackingFeed? = null
    val swipeLocked = MutableStateFlow(false)
    private val srpScrolling = MutableStateFlow(false)
    /**
     * Image URLs of selected cards, added and removed by bindCard; because it is a set, duplicate
     * URLs collapse into one entry.
     */
    private var trackedUrls: MutableSet<String>? = HashSet<String>(emptyList())
    /**
     * Index of the card that is currently swiped open, or null; the property cannot be reassigned
     * from outside, but the flow itself is mutable.
     */
    var revealedCardIndex = MutableStateFlow<Int?>(null)
        private set
    /**
     * Every add path runs distinct, so each id appears at most once.
     */
    private val savedPropertyIds = MutableStateFlow<List<String>>(emptyList())


    val srpScrollingState = srpScrolling.asStateFlow()
    val savedPropertyIdsState = savedPropertyIds.asStateFlow()
    val swipeLockedState = swipeLocked.asStateFlow()

    init {
        subscribeToEvents()
    }

    /**
     * Each subscription runs on viewModelScope with the main dispatcher, so handlers run on the
     * main thread and stop when the ViewModel is cleared.
     */
    private fun subscribeToEvents() {
        signalProvider.subscribe(
            ActionHandler2::class,
            viewModelScope,
            Dispatchers.Main,
            null,
        ) { signal ->
            compareController.reset()
            // The hint counts are set after reset so that the reset does not wipe them.
            compareController.setSwipeHintCount(signal.payload.swipeHintCount)
            compareController.setBarHintCount(signal.payload.barHintCount)
        }
        // The payload is a Boolean, and comparison is allowed only when it is false.
        signalProvider.subscribe(
            ListingsHeaderArgs::class,
            viewModelScope,
            Dispatchers.Main,
            null,
        ) { signal -> compareController.setCompareAllowed(!signal.payload) }
        signalProvider.subscribe(
            CardModel::class,
            viewModelScope,
            Dispatchers.Main,
            null,
        ) { signal -> compareController.setCardModel(signal.payload) }
        // Save and unsave events for a property keep savedPropertyIds in sync.
        signalProvider.subscribe(
            CustomerNotificationContent::class,
            viewModelScope,
            Dispatchers.Main,
            null,
        ) { signal ->
            onPropertySaveChanged(signal.payload.propertyId, signal.payload.savedTrip)
        }
    }

    /**
     * Built on first access from compareStatus and never rebuilt; if compareStatus is still null
     * at that point, this stays null.
     */
    val summaryMap: Map<Int, CompareLabel>? by lazy { buildCompareMap(compareStatus) }

    @Composable
    override fun currentRevealIndex(): Int? {
        // Collects with lifecycle awareness, so the calling composable recomposes when the
        // revealed index changes.
        return revealedCardIndex.collectAsStateWithLifecycle().value
    }

    override fun isQuataToShown(cardDataId: String): Boolean {
        // Matches on card id, not position, and is always false while hasCards is false.
        return hasCards() && getSelectedCardsState().any { it.id == cardDataId }
    }

    fun getFlowHeight(): Flow<Int> {
        return debouncedHeight
    }

    fun removeTrackedUrl(url: String?) {
        if (url != null) {
            trackedUrls?.remove(url)
        }
    }

    fun addTrackedUrl(url: String?) {
        if (url != null) {
            trackedUrls?.add(url)
        }
    }

    fun updateSrpScrolling(isSrpScrolling: () -> Boolean) {
        // The lambda runs inside update, which may call it more than once if writes race.
        srpScrolling.update { isSrpScrolling() }
    }

    fun setCompareActionStatus(compareActionStatus: ScheduledTripItem) {
        compareStatus = compareActionStatus
    }

    /**
     * Adds the card only when hasCards is true and no selected item has the same listing index.
     */
    fun addCardToCompare(index: Int, card: PropertyCardData) {
        if (hasCards()) {
            val current = selectedCardsState.value
            // The duplicate check compares the listing index, not the card id.
            if (current.any { it.index == index }) return
            val updated = current + CompareItem(
                index = index,
                id = card.id,
                card = card
            )
            setSelectedCards(updated)
            // The select event is sent only when this chain, its attributes and the converted map
            // are all non-null.
            val analytics = card.compareAction?.compareActionFragment?.action?.compareToggle
                ?.selectAnalytics?.analytics
            // Sponsored and other cards end in the same trackEvent call.
            if (isSponsored(card)) {
                if (analytics != null) {
                    analytics.attributes?.let { toAnalyticsMap(it) }
                        ?.let { anonParams ->
                            tracking.trackEvent(
                                linkName = analytics.linkName,
                                referrerId = analytics.referrerId,
                                anonymousParams = anonParams
                            )
                        }
                }
            } else if (analytics != null) {
                analytics.attributes?.let { anonymousParams2 ->
                    toAnalyticsMap(anonymousParams2)
                        ?.let { anonParams ->
                            tracking.trackEvent(
                                linkName = analytics.linkName,
                                referrerId = analytics.referrerId,
                                anonymousParams = anonParams
                            )
                        }
                }
            }
            compareController.setCardAdded(true)
        }
    }

    override fun canScrollBack(): Boolean {
        return comparisonOpen
    }

    override fun hasNextCard(): Boolean {
        // True only when comparison is open and the controller allows swiping.
        return canScrollBack() && compareController.isSwipeEnabled()
    }

    /**
     * Opens comparison only for a card with a compare action whose toggle id contains
     * comparison_swipe. A card without a compare action closes it, and a card with any other
     * toggle leaves it unchanged.
     */
    fun initCompare(quataTo: ListingItem.QuataTo, isFeeInclusivePricing: Boolean) {
        compareController.setFeeInclusivePricing(isFeeInclusivePricing)
        if (quataTo.cardData.compareAction != null) {
            val compareToggle =
                quataTo.cardData.compareAction?.compareActionFragment?.action?.compareToggle
            if (compareToggle?.toggleId?.contains("comparison_swipe") == true && !canScrollBack()) {
                setComparisonOpen(true)
            }
            return
        }
        setComparisonOpen(false)
    }

    /**
     * Merges the ids of saved QuataTo items into savedPropertyIds and never removes ids; for
     * example, current [a, b] plus saved [b, c] gives [a, b, c]. Skipped for packages.
     */
    fun updatePropertyIdsFromListing(listing: List<ListingItem>) {
        if (isPackages) return
        val cards = listing.filterIsInstance<ListingItem.QuataTo>()
            .filter { card ->
                card.cardData.saveTripItem.saveItem?.isSaved == true
            }
            .map { it.cardData.id }
        savedPropertyIds.update { current ->
            (current + cards).distinct()
        }
    }

    fun updatePropertyIdsFromResult(result: Response2<IxveLorQuery.Data>?) {
        if (isPackages) return
        // A null anywhere along this path yields null cards, which leaves the ids untouched.
        val cards = result?.data?.ixveLor?.content?.summary?.fragments?.listingResult
            ?.listings?.mapNotNull { element ->
                val isSaved =
                    element.propertyDetails.property?.saveTripItem?.saveItem?.isSaved == true
                if (isSaved) {
                    element.propertyDetails.property?.id
                } else {
                    null
                }
            }
        // An empty or null result skips the update.
        if (cards?.isNotEmpty() == true) {
            savedPropertyIds.update { current ->
                (current + cards).distinct()
            }
        }
    }

    fun addSavedProperty(propertyId: String) {
        savedPropertyIds.update { current ->
            (current + propertyId).distinct()
        }
    }

    /**
     * Closes the reveal: only when index is the revealed card does it track the close event and
     * emit null; otherwise it does nothing.
     */
    override fun expandCard(index: Int) {
        val current = revealedCardIndex.value
        if (current != null && current == index) {
            tracking.trackEvent("HOT.SR.PROPERTY.COMPARISON.Swipe.close")
            // The emit runs in a launched coroutine, so revealedCardIndex.value can still hold the
            // old index right after this returns.
            viewModelScope.launch(viewModelScopeContext) { revealedCardIndex.emit(null) }
        }
    }

    /**
     * Reveals the card at index unless it is already revealed, first closing any other revealed
     * card.
     */
    override fun collapseCard(index: Int) {
        val current = revealedCardIndex.value
        if (current == null || current != index) {
            // closeRevealedCard calls expandCard with the current index, which tracks the close
            // and launches the null emission before the new index is launched.
            closeRevealedCard()
            tracking.trackEvent("HOT.SR.PROPERTY.COMPARISON.Swipe.open")
            viewModelScope.launch(viewModelScopeContext) { revealedCardIndex.emit(index) }
        }
    }

    override fun revealCard(index: Int) {
        selectedIndex = index
    }

    /**
     * While the sheet is visible, this only flags a clear request and hides the sheet. Selections,
     * saved ids and the reveal index are reset only by a call made while the sheet is hidden.
     */
    fun clearCompare() {
        val managerInstance = CompareSheetManager
        val compareSheet = managerInstance.compareSheet()

        if (compareSheet.isSheetVisible()) {
            compareSheet.setClearRequested(true)
            compareSheet.setSheetVisible(false)
        } else {
            val selectedCards = getSelectedCardsState()
            if (selectedCards.isNotEmpty()) {
                setSelectedCards(emptyList())
            }
            savedPropertyIds.value = emptyList()
            revealedCardIndex.value = null
            managerInstance.clear()
        }
    }


    @OptIn(ExperimentalMaterialApi::class)
    override suspend fun scrollToCard(index: Int, state: SwipeableState<SheetValue>) {
        // A StateFlow never completes, so this suspends until the caller's coroutine is cancelled.
        // Each time the revealed index becomes null or another card, it collapses the sheet.
        revealedCardIndex.collectLatest { revealedIndex ->
            if (revealedIndex != null && revealedIndex == index) {
                return@collectLatest
            } else {
                state.animateTo(SheetValue.COLLAPSED)
            }
        }
    }

    /**
     * Toggles the card: it is added when its id is not selected and removed otherwise. In both
     * cases expandCard closes the reveal if this card was the one revealed.
     */
    override fun bindCard(
        index: Int,
        card: PropertyCardData,
    ) {
        if (hasCards()) {
            if (!isQuataToShown(card.id)) {
                if (getSelectedCardsState().isEmpty()) {
                    // Checked before adding, so the open event fires only for the first card.
                    tracking.trackEvent("HOT.SR.PROPERTY.COMPARISON.bottom.open")
                }
                card.gallery?.imageUrls?.forEach(::addTrackedUrl)
                addCardToCompare(index, card)
                expandCard(index)
            } else {
                removeCardById(card.id)
                expandCard(index)
                card.gallery?.imageUrls?.forEach(::removeTrackedUrl)
                // Checked after removal, so the close event fires when the last card leaves.
                if (getSelectedCardsState().isEmpty()) {
                    tracking.trackEvent("HOT.SR.PROPERTY.COMPARISON.bottom.close")
                }
            }
        }
    }


    override fun hasCards(): Boolean {
        return canScrollBack() && isLodgingStandalone()
    }

    fun isLodgingStandalone(): Boolean {
        return !isPackages &&
                lineOfBusiness == LineOfBusiness2.LODGING
    }

    override fun isLoading(): Boolean {
        // With maxCompared at 5, four selected cards give false and five give true.
        return getSelectedCardsState().size >= maxCompared
    }

    /**
     * One selected card uses singleLabel; otherwise the label is looked up by count. For example,
     * three selected cards read summaryMap[3], which is null when summaryMap is null or has no key
     * 3.
     */
    override fun getCardId(): String? {
        return if (getSelectedCardsState().size == 1) {
            singleLabel
        } else {
            summaryMap?.let { it[getSelectedCardsState().size]?.label }
        }
    }

    override fun bindContext(context: Context) {
        compareController.initialize(context)
    }

    fun isCompareExperimentOn(): Boolean {
        // Requires both variant 1 of the saved-properties experiment and standalone lodging.
        return experimentProvider.resolveExperiment(ExperimentKey.COMPARE_SAVED_PROPERTIES.id)
            .isVariant1 &&
                isLodgingStandalone()
    }

    /**
     * True for the card last passed to revealCard when hints remain, swipe and swipe hints are
     * enabled, and the bar is not dismissed, unless that card is already revealed.
     */
    override fun shouldRevealCard(index: Int, revealedIndex: Int?): Boolean {
        return compareController.hintCount() > 0 && isRevealable(
            index
        ) &&
                (revealedIndex == null || revealedIndex != index)
    }

    fun isRevealable(index: Int): Boolean {
        return index == selectedIndex &&
                compareController.hintCount() > 0 &&
                compareController.isSwipeEnabled() &&
                !compareController.isBarDismissed() &&
                compareController.isSwipeHintEnabled()
    }

    fun closeRevealedCard() {
        revealedCardIndex.value?.let {
            expandCard(it)
        }
    }

    /**
     * Ignored outside lodging; unlike isLodgingStandalone, this check does not exclude packages.
     */
    fun onPropertySaveChanged(propertyId: String, savedTrip: Boolean) {
        if (lineOfBusiness == LineOfBusiness2.LODGING) {
            if (savedTrip) {
                addSavedProperty(propertyId)
                return
            }
            removeSavedPropertyId(propertyId)
        }
    }

    fun removeSavedPropertyId(propertyId: String) {
        savedPropertyIds.update { current ->
            current.filter { it != propertyId }
        }
    }

    fun setSelectedCards(updated: List<CompareItem>) {
        selectedCardsState.value = updated
    }

    fun clearSelectedCards() {
        selectedCardsState.value = emptyList()
    }

    /**
     * index is the position in the selected list, not CompareItem.index. Returns whether the
     * removed card was sponsored; an out-of-range position removes nothing and returns false.
     */
    fun removeSelectedCard(index: Int): Boolean {
        val cardItem =
            selectedCardsState.value.getOrNull(index)?.card
        val isAd =
            cardItem != null && isSponsored(cardItem)
        selectedCardsState.value =
            selectedCardsState.value.filterIndexed { i, _ ->
                i != index
            }
        return isAd
    }

    /**
     * Removes every selected item with this id, then tracks deselect analytics for the first
     * removed item only; nothing is tracked when no item matched.
     */
    fun removeCardById(cardDataId: String) {
        if (hasCards()) {
            val retained = mutableListOf<CompareItem>()
            val removed = mutableListOf<CompareItem>()
            selectedCardsState.value.forEach {
                if (it.id == cardDataId) {
                    removed.add(it)
                } else {
                    retained.add(it)
                }
            }
            setSelectedCards(selectedCardsState.value.filter { it.id != cardDataId })
            setSelectedCards(retained)
            removed.firstOrNull()?.let {
                val analytics =
                    it.card.compareAction?.compareActionFragment?.action?.compareToggle
                        ?.deselectAnalytics?.analytics
                val isAd =
                    isSponsored(it.card)
                trackCompareAnalytics(isAd, analytics)
            }
        }
    }

    /**
     * Sends the event only when analytics, its attributes and the mapped parameters are all
     * non-null; isAd does not change the call that is made.
     */
    fun trackCompareAnalytics(isAd: Boolean, analytics: SelectPlanEvent?) {
        if (isAd) {
            if (analytics != null) {
                analytics.attributes
                    ?.let { toAnalyticsMap(it) }
                    ?.let {
                        tracking.trackEvent(
                            linkName = analytics.linkName,
                            referrerId = analytics.referrerId,
                            anonymousParams = it
                        )
                    }
            }
        } else if (analytics != null) {
            analytics.attributes?.let { toAnalyticsMap(it) }
                ?.let {
                    tracking.trackEvent(
                        linkName = analytics.linkName,
                        referrerId = analytics.referrerId,
                        anonymousParams = it
                    )
                }
        }
    }

    /**
     * Builds the labels for each position, filling the `${properties}` placeholder with the index.
     */
    fun buildCompareMap(compareActionStatus: ScheduledTripItem?): Map<Int, CompareLabel>? {
        // Returns null when no status is given. Keys are zero-based item positions, and the same
        // index fills the placeholder: item 2 titled "Compare ${properties}" becomes "Compare 2".
        // A missing label at a position gives an empty first text.
        return compareActionStatus?.let { status ->
            val map = HashMap<Int, CompareLabel>()
            status.items.forEachIndexed { index, item ->
                val labelA = status.labels?.getOrNull(index)?.label?.text
                val labelB = item.title.text.replace("\${properties}", index.toString())
                val formattedLabelA = labelA?.replace("\${properties}", index.toString()) ?: ""
                map[index] = CompareLabel(formattedLabelA, labelB)
            }
            map
        }
    }

    fun setComparisonOpen(isOpen: Boolean) {
        comparisonOpen = isOpen
    }

    /**
     * The bar shows only while comparison is open for standalone lodging, onboarding is enabled,
     * the bar is not dismissed, hints remain, bar hints are enabled and the bar hint has not yet
     * been shown.
     */
    fun canShowCompareBar(): Boolean {
        return hasCards() &&
                compareController.isOnboardingEnabled() &&
                !compareController.isBarDismissed() &&
                compareController.hintCount() > 0 &&
                compareController.isBarHintEnabled() &&
                !compareController.isBarHintShown()
    }

    /**
     * Feeds debouncedHeight, so getFlowHeight collectors see the value only after 100 ms without a
     * newer one.
     */
    fun updateFlowHeight(componentHeight: Int) {
        this.componentHeight.value = componentHeight
    }

    /**
     * Returns the current snapshot; reading it inside a composable subscribes that composable to
     * later changes.
     */
    fun getSelectedCardsState(): List<CompareItem> {
        return selectedCardsState.value
    }

}

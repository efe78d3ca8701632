/*
 * Holds the state of a wishlist wizard destination search: Compose-observable flags and text for
 * the search UI, plus a displayed and a selected location. Typeahead events enter through
 * onSearchResponse and go to applySearchResults. That method picks a location, stores its tracking
 * events, rebuilds the suggestion and derives placeKey. resetSelection restores the displayed
 * location from the last applied result, while clearSearch only resets the flags and text. The
 * tracking calls do nothing until setTracking has supplied a tracker.
 */
package app.wishlist.wizard

import analytics.InboxButtonModel
import analytics.trackEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.content.EventType
import com.eg.zenlatro.typeahead.typeaheadservice.RegionNames
import com.eg.zenlatro.typeahead.typeaheadservice.SuggestionV4
import destination.PriceSummaryAction
import destination.SearchLocation
import mapping.DataResult
import mapping.primaryTrackingEvent
import mapping.secondaryTrackingEvent
import mapping.tertiaryTrackingEvent
import mapping.toPlaceKey
import mapping.toSearchLocation
import model.TrackingEvent
import search.SearchResponse
import tracking.Tracking
import typeahead.TypeaheadViewModel

class WishlistWizardViewModel : ViewModel() {

    /**
     * These are taken from the last search item that mapped to a location; trackPendingEvent sends
     * only the primary one.
     */
    private var primaryTrackingEvent: TrackingEvent? = null
    private var secondaryTrackingEvent: TrackingEvent? = null
    private var tertiaryTrackingEvent: TrackingEvent? = null
    private var tracking: Tracking? = null

    /**
     * This comes from the last applied location; it becomes null when no item maps to one.
     */
    var placeKey: PriceSummaryAction.Selection? = null
        private set

    private var suggestion: SuggestionV4? = null

    /**
     * The last applied search location, which resetSelection copies back into displayedLocation.
     */
    private val selectedLocation: MutableState<SearchLocation?> = mutableStateOf(null)
    /**
     * Created once and sent with the pending primary event.
     */
    private val analyticsData: InboxButtonModel = DataResult.Factory.create()

    val displayedLocation: MutableState<SearchLocation?> = mutableStateOf(null)

    var searchText: MutableState<String> = mutableStateOf("")
    var isExpanded: MutableState<Boolean> = mutableStateOf(false)
    var isResultsVisible: MutableState<Boolean> = mutableStateOf(false)
    val isSearchMode: MutableState<Boolean> = mutableStateOf(false)
    val isLocationSelected: MutableState<Boolean> = mutableStateOf(false)

    /**
     * This undoes interim edits: the displayed location returns to the applied one, the suggestion
     * is rebuilt for it, and the search flags and text are cleared.
     */
    fun resetSelection(){
        displayedLocation.value = selectedLocation.value
        buildSuggestion(displayedLocation.value)
        isLocationSelected.value = false
        isSearchMode.value = false
        searchText.value = ""
    }

    fun applySearchResults(items: List<SearchResponse.Item>) {
        // If items is empty or no item maps, this stays null, so both locations, the suggestion
        // names and placeKey are cleared.
        var lastLocation: SearchLocation? = null

        // The last item that maps to a location wins, along with its tracking events.
        items.forEach { item ->
            val location = item.toSearchLocation()
            if (location != null) {
                lastLocation = location
                primaryTrackingEvent = item.primaryTrackingEvent()
                secondaryTrackingEvent = item.secondaryTrackingEvent()
                tertiaryTrackingEvent = item.tertiaryTrackingEvent()
            }
        }
        displayedLocation.value = lastLocation
        selectedLocation.value = lastLocation

        buildSuggestion(lastLocation)
        placeKey = lastLocation?.toPlaceKey()
    }

    /**
     * All three names come from displayName; a null location gives empty names and a null placeId.
     */
    fun buildSuggestion(location: SearchLocation?) {
        val placeId = location?.placeId
        val displayName = location?.displayName ?: ""
        val displayName1 = location?.displayName ?: ""
        val searchTerm = location?.displayName ?: ""
        val name = RegionNames(displayName, displayName1, null, null, searchTerm, null)
        suggestion = SuggestionV4(
            placeId = placeId,
            regionId = null,
            lineOfBusiness = "",
            regionNames = name,
            geoId = null,
            type = null,
            coordinates = null,
            isCurrentLocationType = false,
            nearbySuggestionInfo = null,
            typeaheadMetadata = null,
            compositeId = null,
            placeCategory = null
        )
    }

    /**
     * Unlike resetSelection, this leaves the locations, the suggestion and isResultsVisible
     * unchanged.
     */
    fun clearSearch() {
        isSearchMode.value = false
        searchText.value = ""
        isLocationSelected.value = false
    }

    fun onSearchResponse(data: TypeaheadViewModel.TypeaheadEvents?) {
        // A null anywhere in this chain leaves every field unchanged.
        data?.section()?.entry()?.response()?.items()?.let { items ->
            applySearchResults(items)
        }
    }

    fun showPopularDestinations() {
        isSearchMode.value = true
        isResultsVisible.value = true
    }

    fun onPlaceIdSelected(placeID: String) {
        // Takes the part after the last slash: "a/b/Paris" gives "Paris", a value without a slash
        // is kept whole, and a trailing slash gives "".
        val placeName = placeID.split("/").last()
        searchText.value = placeName
    }

    fun setTracking(tracking: Tracking) {
        this.tracking = tracking
    }

    /**
     * The event name embeds the current search text; with text "Rome" in search mode it is
     * "App.Wishlist.Wizard.Rome.Search.CTA.Clicked". Each branch creates fresh analytics data
     * instead of using analyticsData.
     */
    fun trackCtaClick() {
        if (isSearchMode.value ) {
            tracking?.let {
                it.trackEvent(
                    trackingEvent = TrackingEvent(
                        "",
                        "App.Wishlist.Wizard.${searchText.value}.Search.CTA.Clicked",
                        EventType.CLICK,
                        emptySet()
                    ),
                    DataResult.Factory.create()
                )
            }
        } else {
            tracking?.let {
                it.trackEvent(
                    trackingEvent = TrackingEvent(
                        "",
                        "App.Wishlist.Wizard.${searchText.value}.PopularDestinations.CTA.Clicked",
                        EventType.CLICK,
                        emptySet()
                    ),
                    DataResult.Factory.create()
                )
            }
        }
    }

    /**
     * The stored event is not cleared after sending, so each call sends it again.
     */
    fun trackPendingEvent() {
        primaryTrackingEvent?.let { event ->
            tracking?.trackEvent(event, analyticsData)
        }
    }
}

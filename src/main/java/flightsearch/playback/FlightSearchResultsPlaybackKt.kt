/*
 * Shows a compact playback of the current flight search that expands into the full search form.
 * The component first runs the playback query whenever no fragment is stored yet or the criteria
 * have just changed. The query callback stores the fragment and mutation data and clears
 * isLaunched. Once a fragment exists, the animated trigger button renders with SearchForm as its
 * content; otherwise a placeholder is shown. The trigger's onChanged, the form's actions and the
 * analytics tracking all share the isExpanded, isDirty and hasPendingChange states.
 */
package flightsearch.playback

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.eg.zenlatro.searchtools.forms.flights.model.FullScreenMode
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.tokens.EgdsColorTokens
import flightsearchform.DataResult
import flightsearchform.FlightSearchForm
import app.content.FlightSearchCriteria
import graphqltypes.PageLocation
import icons.IconToken
import playbackanalytics.PlaybackAnalytics
import playbackanalytics.PlaybackAnalyticsEvent
import playbackanalytics.createPlaybackEvent
import playbackinputs.FlightSearchPlaybackInput
import playbackmapping.SearchFragmentMapper
import playbackqueries.FlightsSearchPlaybackMutation
import providers.LocalTrackingProvider
import searchmodels.SearchFragment
import searchtracking.fragmentTrackingEvent
import trackingcore.Tracking
import trackingcore.trackingFrom
import trackingextensions.trackEvent

@Composable
public fun FlightSearchResultsPlaybackComponent(
    mode: FullScreenMode = FullScreenMode.Toolbar(
        IconToken.BACK,
        "back"
    ),
    flightSearchCriteria: FlightSearchCriteria?,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    isSearchEnabled: Boolean = false,
    isPlaybackEnabled: Boolean = true,
    isAutoPlay: Boolean = true,
    isTriggerVisible: Boolean = false,
    pageLocation: PageLocation = PageLocation.SEARCH_RESULTS,
    flightSearchFormAction: (DataResult) -> Unit
) {
    // Only isExpanded uses rememberSaveable, so it survives configuration changes; the other
    // states reset with the composition.
    val isExpanded: MutableState<Boolean> = rememberSaveable { mutableStateOf(value = false) }
    val isLaunched: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    val isReady: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    val selectedFragment: MutableState<SearchFragment?> = remember { mutableStateOf<SearchFragment?>(value = null) }
    val selectedData: MutableState<FlightsSearchPlaybackMutation.Data?> =
        remember { mutableStateOf<FlightsSearchPlaybackMutation.Data?>(value = null) }
    val tracking: Tracking = trackingFrom(LocalTrackingProvider.current)
    // This runs on first composition and again on every new criteria value, and setting isLaunched
    // re-enters the query branch below so the playback reloads.
    LaunchedEffect(flightSearchCriteria) { isLaunched.value = true }
    // isReady is only ever set to true here; it is handed to the form as its isExpandedState.
    LaunchedEffect(isSearchEnabled, isPlaybackEnabled, isAutoPlay) { isReady.value = true }
    // Load the playback when nothing is shown yet or the criteria changed.
    if (selectedFragment.value == null || isLaunched.value) {
        val localContext: Context = LocalContext.current
        val resources: Resources = localContext.resources
        FlightSearchResultsPlaybackQueryInternal(
            formTitle = FlightSearchPlaybackInput.from(flightSearchCriteria),
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            onFragmentSelected = {
                    fragment: SearchFragment,
                    data: FlightsSearchPlaybackMutation.Data?,
                    isLaunch: Boolean
                ->
                selectedFragment.value = fragment
                selectedData.value = data
                isLaunched.value = false
                if (isLaunch == true) {
                    // When isLaunch is true, the query's fragment is replaced by one mapped from
                    // the primary criteria if present. The caller then receives
                    // DataResult.ErrorResult either way.
                    flightSearchCriteria?.primary?.let { primary ->
                        selectedFragment.value =
                            SearchFragmentMapper.fromPrimaryCriteria(primary, resources)
                    }
                    flightSearchFormAction.invoke(DataResult.ErrorResult)
                }
            }
        )
    }
    // hasPendingChange is set by any onChanged and cleared by onClose. While it is true, the
    // trigger stays on screen even after a criteria change sets isLaunched again.
    val hasPendingChange: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    // isDirty holds the last expanded value seen, so tracking fires only on a transition. For
    // example, onChanged(true) sets isDirty without tracking, then onChanged(false) tracks once,
    // and a repeated onChanged(false) tracks nothing.
    val isDirty: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    // Example: with a stored fragment and isLaunched true after a criteria change, the trigger
    // shows only if hasPendingChange is true; otherwise the placeholder is shown while the query
    // reloads.
    if (selectedFragment.value != null && (!isLaunched.value || hasPendingChange.value)) {
        selectedFragment.value?.let { fragment: SearchFragment ->
            FlightSearchResultsPlaybackTriggerButtonWithAnimation(
                searchFragment = fragment,
                wantToShowSearchForm = isExpanded.value,
                isTriggerVisible = isTriggerVisible,
                playbackData = selectedData.value,
                onChanged = { changed: Boolean ->
                    isExpanded.value = changed
                    hasPendingChange.value = true
                    if (isDirty.value != changed) {
                        isDirty.value = changed
                        // Track only when the search form gets collapsed.
                        if (isDirty.value == false) {
                            // When mutation data exists, the event is built from its analytics
                            // data, the fragment and the page location name; otherwise a
                            // fragment-based event is sent instead.
                            val data: FlightsSearchPlaybackMutation.Data? = selectedData.value
                            if (data != null) {
                                val playback: FlightsSearchPlaybackMutation.FlightsSearchPlayback? =
                                    data.flightsSearchPlayback
                                val event: PlaybackAnalyticsEvent = createPlaybackEvent(
                                    playback?.analyticsData,
                                    fragment,
                                    pageLocation.name
                                )
                                tracking.track(PlaybackAnalytics.eventName(event), event.properties())
                            } else {
                                tracking.trackEvent(fragmentTrackingEvent(fragment))
                            }
                        }
                    }
                },
                onClose = { hasPendingChange.value = false },
                searchFormLaunchType = pageLocation
            ) {
                // isReady, not isExpanded, is passed as the form's expanded state, while
                // isExpanded drives the trigger's wantToShowSearchForm.
                SearchForm(
                    mode = mode,
                    flightSearchCriteria = flightSearchCriteria,
                    isSearchEnabled = isSearchEnabled,
                    isPlaybackEnabled = isPlaybackEnabled,
                    isAutoPlay = isAutoPlay,
                    isExpanded = isReady,
                    pageLocation = pageLocation,
                    flightSearchFormAction = { action: DataResult ->
                        when (action) {
                            is DataResult.Loading -> {
                                // A Loading action collapses the form before the action is
                                // forwarded.
                                isExpanded.value = false
                            }

                            is DataResult.Success -> {
                                // Success also collapses the form, and every action, including
                                // these, is still passed on to the caller below.
                                isExpanded.value = false
                            }

                            else -> Unit
                        }
                        flightSearchFormAction.invoke(action)
                    }
                )
            }
        }
    } else {
        // The placeholder appears while no fragment is stored, or during a reload when no change
        // is pending.
        FlightSearchResultsPlaybackPlaceholder()
    }
}

/**
 * Wraps FlightSearchForm in a full-width Box painted with the background color token, and passes
 * every argument straight through, with the action callback as onAction and the expanded state as
 * isExpandedState.
 */
@Composable
public fun SearchForm(
    mode: FullScreenMode,
    flightSearchCriteria: FlightSearchCriteria?,
    isSearchEnabled: Boolean,
    isPlaybackEnabled: Boolean,
    isAutoPlay: Boolean,
    isExpanded: MutableState<Boolean>,
    pageLocation: PageLocation,
    flightSearchFormAction: (DataResult) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = EgdsColorTokens.backgroundColor)
    ) {
        FlightSearchForm(
            modifier = Modifier.fillMaxWidth(),
            mode = mode,
            flightSearchCriteria = flightSearchCriteria,
            isSearchEnabled = isSearchEnabled,
            isPlaybackEnabled = isPlaybackEnabled,
            isAutoPlay = isAutoPlay,
            isExpandedState = isExpanded,
            pageLocation = pageLocation,
            onAction = flightSearchFormAction
        )
    }
}

/*
 * Turns a toolbar query result into a top app bar with back and share actions, plus a toggle
 * action when the response carries toolbar data. TravelGuideToolbarStateHolder picks what to draw:
 * loading and error results draw nothing, a success with a fragment goes to the toggle variant,
 * and a success without one goes to the plain variant. Both variants choose the bar type from the
 * shared title state and report back presses with the same tracking event. The toggle variant
 * keeps its on/off state in a view model, seeds it once from the fragment, and records an
 * impression when the row is shown.
 */
package app.travelguide.toolbar

import analytics.tracking
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import callbacks.FetchCallback
import com.renvarix.egds.tokens.R
import components.Toolbar
import destination.LoginFlowRequest
import destination.ToolbarNavigation
import destination.TravelGuideActionHandler
import destination.TravelGuideToolbarViewModel
import destination.TravelGuideToolbarViewModelFactory
import destination.trackImpression
import destination.trackInteraction
import fetch.DefaultFetchCallback
import graphql.TrackingEvent
import graphql.TravelGuideToolbarFragment
import icons.iconResource
import providers.LocalEGDSSnackbarStateHandler
import providers.rememberRequestContext
import providers.rememberViewModelDependency
import queries.TravelGuideToolbarQuery
import responses.Response
import toolbar.NavigationIconType
import toolbar.ToolbarActionItem
import toolbar.ToolbarData
import toolbar.ToolbarNavigationItem
import toolbar.ToolbarTitle
import toolbar.ToolbarType
import app.content.EventType2
import visibility.ViewDimensions
import visibility.onShown

/**
 * The caller owns the query result and the optional title state, so the bar redraws whenever
 * either changes.
 */
@Composable
public fun TravelGuideToolbarStateHolder(result: Response<TravelGuideToolbarQuery.Data>, navigationIcon: ToolbarNavigation?, title: MutableState<String>? = null, fetchCallback: FetchCallback? = DefaultFetchCallback, callBackButtonNavigation: () -> Unit, handler: TravelGuideActionHandler, onLoginFlow: (LoginFlowRequest) -> Unit, onShare: () -> Unit) {
    // Loading and error results leave no toolbar on screen, not even the back button.
    when (result) {
        is Response.LoadingResult -> {
        }
        is Response.ErrorResult -> {
        }
        is Response.SuccessResult -> {
            // A success result can still lack the fragment, because both travelGuideToolbar and
            // toolbarFragment are nullable.
            val fragment = result.data.travelGuideToolbar?.toolbarFragment
            if (fragment != null) {
                TravelGuideToolbarWithToggle(fragment, navigationIcon, title, fetchCallback, callBackButtonNavigation, handler, onLoginFlow, onShare)
            } else {
                // Without toolbar data only the back and share actions are shown
                TravelGuideToolbar(navigationIcon, title, callBackButtonNavigation, onShare)
            }
        }
    }
}

/**
 * Plain variant with a single share action and no impression tracking.
 */
@Composable
private fun TravelGuideToolbar(navigationIcon: ToolbarNavigation?, title: MutableState<String>? = null, callBackButtonNavigation: () -> Unit, onShare: () -> Unit) {
    val tracker = tracking(LocalEGDSSnackbarStateHandler.current)
    Row(modifier = Modifier.fillMaxWidth()) {
        val actionItems = listOf(
            ToolbarActionItem(
                icon = R.drawable.icon__share,
                onClick = { onShare() }
            )
        )

        // The bar type comes from the title. A null title state gives STANDARD with an empty
        // title. An empty string gives TRANSPARENT_ACTION. Any other text, such as "Paris", gives
        // STANDARD showing that text.
        Toolbar(
            ToolbarData(
                if (title?.value == "") ToolbarType.TRANSPARENT_ACTION else ToolbarType.STANDARD,
                ToolbarNavigationItem(NavigationIconType.BACK, onClick = {
                    callBackButtonNavigation()
                    trackInteraction(tracker, backButtonClick, navigationIcon)
                }),
                ToolbarTitle(title?.value.orEmpty()),
                actionItems
            ),
            Modifier.testTag("DestinationTransparentToolbar")
        )
    }
}

/**
 * Variant with a toggle action whose icon and label come from the fragment's toggledOn or
 * toggledOff entry.
 */
@Composable
private fun TravelGuideToolbarWithToggle(fragment: TravelGuideToolbarFragment, navigationIcon: ToolbarNavigation?, title: MutableState<String>? = null, fetchCallback: FetchCallback?, callBackButtonNavigation: () -> Unit, handler: TravelGuideActionHandler, onLoginFlow: (LoginFlowRequest) -> Unit, onShare: () -> Unit) {
    val tracker = tracking(LocalEGDSSnackbarStateHandler.current)
    val firstDependency = rememberViewModelDependency()
    val secondDependency = rememberViewModelDependency()
    // viewModel returns the instance already held by the current ViewModelStoreOwner if there is
    // one, so the factory and both dependencies only matter on first creation.
    val vm: TravelGuideToolbarViewModel = viewModel(factory = TravelGuideToolbarViewModelFactory(secondDependency, firstDependency))
    // Keyed on Unit, this runs once each time the composable enters composition. A later fragment
    // with a different toggleState is not pushed into the view model while this stays composed.
    LaunchedEffect(Unit) { vm.initToggleState(fragment.toggleState) }
    // The toggle icon follows the current toggle state
    val symbol = if (vm.isToggled.collectAsState().value) {
        // Either lookup yields null when the entry, its icon or its token is missing, and the
        // action then has no icon.
        fragment.toggledOn?.icon?.token?.let { iconResource(it) }
    } else {
        fragment.toggledOff?.icon?.token?.let { iconResource(it) }
    }
    // Both sizes start at 0, so onShown first gets ViewDimensions(0, 0). It sees the real size
    // only after layout writes the sizes below and the row recomposes.
    var width by remember { mutableStateOf(0) }
    var height by remember { mutableStateOf(0) }
    val requestContext = rememberRequestContext()

    // The impression is keyed by the fragment's referrer id, and the analytics sent come from the
    // same impression object.
    Row(modifier = Modifier
        .fillMaxWidth()
        .onGloballyPositioned {
            height = it.size.height
            width = it.size.width
        }
        .onShown(
            fragment.impression.analytics.referrerId,
            ViewDimensions(height, width)
        ) {
            trackImpression(tracker, fragment.impression.analytics)
        }) {
        // Share comes first and the toggle second. The label follows the same toggle state as the
        // icon and is null when the matching entry or its icon is missing.
        val actionItems = listOf(
            ToolbarActionItem(icon = R.drawable.icon__share, onClick = { onShare() }),
            ToolbarActionItem(icon = symbol, text = if (vm.isToggled.collectAsState().value) fragment.toggledOn?.icon?.title else fragment.toggledOff?.icon?.title, onClick = {
                vm.onToggleClick(fragment, tracker, requestContext, fetchCallback, handler, onLoginFlow)
            })
        )
        // This uses the same bar type rule, back handling and test tag as the plain variant, so
        // tests find either variant by one tag.
        Toolbar(
            ToolbarData(
                if (title?.value == "") ToolbarType.TRANSPARENT_ACTION else ToolbarType.STANDARD,
                ToolbarNavigationItem(NavigationIconType.BACK, onClick = {
                    callBackButtonNavigation()
                    trackInteraction(tracker, backButtonClick, navigationIcon)
                }),
                ToolbarTitle(title?.value.orEmpty()),
                actionItems
            ),
            Modifier.testTag("DestinationTransparentToolbar")
        )
    }
}

/**
 * One top-level event is shared by the back handlers of both variants, so every back press sends
 * the same tracking data.
 */
private val backButtonClick = TrackingEvent(
    "back button click",
    "App.TravelGuide.back.interaction",
    EventType2.CLICK,
    emptyList()
)

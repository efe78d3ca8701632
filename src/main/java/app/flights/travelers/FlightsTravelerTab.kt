/*
 * Shows an ancillary request's tabs as a tab row, with one label per tab built from its text. On
 * selection, the tab is found again by its label, its analytics event is tracked, and the index is
 * passed on.
 */
package app.flights.travelers

import analytics.AnalyticsHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.providers.SharedProviders
import egds.tabs.EgdsTabs
import fragments.AncillaryRequest
import tabmodels.TabItem
import tabmodels.TabStyle

@Composable
fun FlightsTravelerTab(
    tabsFragment: AncillaryRequest,
    selectedTab: MutableState<Int> = remember { mutableStateOf(0) },
    onTabSelected: (Int) -> Unit,
) {
    val tabs = tabsFragment.tabs
    val tabItems: List<TabItem> = tabs.map { it.toTabItem() }
    // Throws if no tracking provider is current.
    val tracking = requireNotNull(SharedProviders.getTrackingProvider().current).getTracking()
    // Three or fewer tabs use the compact style, and four or more scroll.
    EgdsTabs(
        tabStyle = if (tabItems.size <= 3) TabStyle.Compact else TabStyle.Scrollable,
        tabs = tabItems,
        selectedTab = selectedTab,
        onTabSelected = { selectedTabIndex ->
            tabItems[selectedTabIndex].findTabByKey(tabs)?.let {
                AnalyticsHelper.trackEvent(tracking, it.analytics?.event)
                // This runs only when a tab with the selected label is found. With duplicate
                // labels, the first match wins.
                onTabSelected(selectedTabIndex)
            }
        },
    )
}

/**
 * Missing text becomes an empty label. The lookup compares against the raw text, so such a tab
 * matches only a tab whose text is literally empty.
 */
fun AncillaryRequest.Tab.toTabItem(): TabItem = TabItem(tabData?.text ?: "")

// Tabs are matched by their label text.
fun TabItem.findTabByKey(tabs: List<AncillaryRequest.Tab>): AncillaryRequest.TabData? =
    tabs.firstOrNull { it.tabData?.text == text }?.tabData

/*
 * Renders the recommendations tabs module as an icon-and-text tab row and reports analytics
 * through the click-stream callback. toTabList builds the TabItems, and each one gets its own
 * visibility tracker. The row reports a module impression once. A tab change reaches the caller
 * before that tab's selection analytics are logged.
 */
package discovery.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize

import clickstream.ClickStreamEvent

import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R

import fragments.ErrorRenderers

import icons.toIconRes

import query.AncillaryRequest

import styles.TabAppearance

import tabdata.TabItem

import tabs.Tabs

import text.truncateTitle

import app.ads.visibility.trackVisibility

@Composable
fun DiscoveryTabsWithIconAndText(
    catRecsData: AncillaryRequest.ModuleLevel,
    onClickStreamEvent: (ClickStreamEvent) -> Unit,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    spacing: Float = DesignTokens.tabSpacing(),
    titleMaxLines: Int? = null,
    onTabSelected: (Int) -> Unit
) {
    // If the tabs module, its tabs or its items list is missing, composition ends here and nothing
    // is drawn. An empty list still reaches Tabs.
    val tabs: List<TabItem> = catRecsData.toTabList(titleMaxLines, onClickStreamEvent) ?: return
    // Last measured size of the tab row
    var tabSize by remember { mutableStateOf(IntSize.Zero) }
    Tabs(
        appearance = TabAppearance.IconAndText,
        tabs = tabs,
        modifier = modifier.testTag("Discovery Tab with Icon And Text")
            .onGloballyPositioned { layoutCoordinates -> tabSize = layoutCoordinates.size }
            .trackVisibility(
                "Discovery Tab with Icon And Text",
                trackOnce = true,
                onVisible = { catRecsData.emitTabClick(onClickStreamEvent) }
            ),
        horizontalSpacing = spacing,
        selectedTabIndex = selectedIndex,
        onChange = { index -> catRecsData.onTabSelectedEvent(onTabSelected, onClickStreamEvent, index) }
    )
}

/**
 * The module analytics are looked up when the row first becomes visible. The event is sent even if
 * that lookup yields null.
 */
private fun AncillaryRequest.ModuleLevel.emitTabClick(onClickStreamEvent: (ClickStreamEvent) -> Unit) =
    onClickStreamEvent(ClickStreamEvent.ModuleShown(recommendations.tabsModule?.tabs?.moduleImpression?.moduleAnalytics))

private fun AncillaryRequest.ModuleLevel.onTabSelectedEvent(onTabSelected: (Int) -> Unit, onClickStreamEvent: (ClickStreamEvent) -> Unit, index: Int) {
    onTabSelected(index)
    // index must be a valid position in the items list, because List.get throws otherwise. The
    // selection event is logged only when the chosen tab carries selection analytics.
    recommendations.tabsModule?.tabs?.items?.get(index)?.tab?.tabSelection?.tabSelectionAnalytics?.let { onClickStreamEvent(ClickStreamEvent.TabSelected(it)) }
}

@Composable
fun AncillaryRequest.ModuleLevel.toTabList(titleMaxLines: Int? = null, onClickStreamEvent: (ClickStreamEvent) -> Unit): List<TabItem>? {
    // Labels are cut to titleMaxLines, and tabs without an icon token use the outlined circle
    // drawable. Each tab's test tag and visibility key include its label text.
    return recommendations.tabsModule?.tabs?.items?.map {
        TabItem(
            label = truncateTitle(it.tab.content.label.text, titleMaxLines),
            icon = it.tab.content.label.graphic?.icon?.token.toIconRes(fallback = R.drawable.icon__circle_outlined),
            modifier = Modifier.testTag("Discovery Tab with Icon And Text ${it.tab.content.label.text}")
                .trackVisibility("Discovery Tab with Icon And Text ${it.tab.content.label.text}", onVisible = { it.onTabItemClick(onClickStreamEvent) })
        )
    }
}

/**
 * Sends a tab-shown event only when the tab has impression analytics; otherwise nothing is sent.
 */
private fun ErrorRenderers.Item.onTabItemClick(onClickStreamEvent: (ClickStreamEvent) -> Unit) =
    tab.tabImpression?.tabImpressionAnalytics?.let { onClickStreamEvent(ClickStreamEvent.TabShown(it)) }

/*
 * Renders a row of icon tabs from a TabsWithIconsElement and, below it, the child nodes of the
 * selected tab through MJRootView. When the element's type, background color, divider or alignment
 * is null, a default is used, and the private functions below turn these values into one style
 * value. The selected index is kept in remembered state. Tapping a tab first sends that tab's
 * onSelected action, with the current local state, through onAction, then stores the new index, so
 * the next recomposition shows the new tab's content.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.tabswithicons

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

import com.ixrezo.bookings.androidcommon.action.MojoAction
import com.ixrezo.bookings.androidcommon.mojo.MJRootView
import com.ixrezo.bookings.androidcommon.mojo.adapters.localstate.ILocalStateContext
import com.ixrezo.bookings.androidcommon.mojo.adapters.localstate.LocalStateContext
import com.ixrezo.bookings.androidcommon.mojo.utils.resolveIconToken
import com.renvarix.ui.platform.mojo.protocol.model.TabWithIconElement
import com.renvarix.ui.platform.mojo.protocol.model.TabsWithIconsElement

import so3.d as TabsWithIcons

@Composable
fun MJTabsWithIconsView(
    model: TabsWithIconsElement,
    onAction: (Any) -> Unit = {},
) {
    // Only TabWithIconElement children count as tabs; all other children are dropped, so every
    // index below refers to this filtered list.
    val allTabs = model.children.filterIsInstance<TabWithIconElement>()

    val typeString = model.type ?: "equal_width"
    val backgroundColorString = model.backgroundColor ?: "primary"
    val hasDivider = model.divider ?: true
    val alignmentString = model.alignment ?: "left"

    val style = getTabStyle(typeString, backgroundColorString, hasDivider, alignmentString)

    val tabsWithIconLabels = allTabs.map { tab ->
        val labelText = tab.displayName ?: ""
        val iconToken = tab.icon?.get("icon")?.icon ?: ""
        val icon = iconToken.resolveIconToken()
        // A tab whose icon can't be resolved leaves the whole view unrendered.
        if (icon == null) return

        to3.a(
            label = labelText,
            icon = icon,
        )
    }

    // Falls back to the first tab when no tab's id string equals initialTabId. For example, ids a,
    // b, c with initialTabId "b" give 1.
    val initialIndex = allTabs.indexOfFirst { it.id?.toString() == model.initialTabId }.let { if (it != -1) it else 0 }
    // With no keys, remember keeps the user's selection across recompositions, so a later change
    // to initialTabId does not reset it.
    val tabIndex = remember { mutableIntStateOf(initialIndex) }
    // This return must come before allTabs[selectedIndex] is read, since an empty list has no
    // element to index.
    if (allTabs.isEmpty()) return
    // The remembered index can outlast a model that now has fewer tabs. For example, index 3 with
    // two tabs is clamped to 1.
    val selectedIndex = tabIndex.intValue.coerceAtMost(allTabs.lastIndex)

    val localState = LocalStateContext.current
    val interactionHandler = onAction

    Surface {
        Column {
            TabsWithIcons(
                style = style,
                tabs = tabsWithIconLabels,
                selectedIndex = selectedIndex,
                onTabSelect = { index ->
                    handleTabSelection(allTabs, interactionHandler, index, tabIndex, localState)
                },
            )

            val selectedTabChildren = allTabs[selectedIndex].children
            MJRootView(
                nodes = selectedTabChildren,
                onAction = interactionHandler,
            )
        }
    }
}

/**
 * Only "natural_width" picks the natural set, and alignment is ignored there. Any other type,
 * including the default "equal_width", gets equal width. Background colors other than "secondary"
 * act as primary, and alignments other than "centered" act as left.
 */
private fun getTabStyle(type: String?, backgroundColor: String?, divider: Boolean, alignment: String?): co3.b = when (type) {
    "natural_width" -> getNaturalTabStyle(backgroundColor == "secondary", divider)
    else -> getEqualWidthTabStyle(backgroundColor == "secondary", divider, alignment == "centered")
}

private fun getEqualWidthTabStyle(isSecondary: Boolean, divider: Boolean, isCentered: Boolean): co3.b = when {
    isSecondary -> getSecondaryEqualWidthTabStyle(divider, isCentered)
    else -> getPrimaryEqualWidthTabStyle(divider, isCentered)
}

private fun getPrimaryEqualWidthTabStyle(divider: Boolean, isCentered: Boolean): co3.b = when {
    divider && isCentered -> co3.b.a
    !divider && isCentered -> co3.b.b
    divider && !isCentered -> co3.b.c
    else -> co3.b.d // no divider && !isCentered
}

private fun getSecondaryEqualWidthTabStyle(divider: Boolean, isCentered: Boolean): co3.b = when {
    divider && isCentered -> co3.b.g
    !divider && isCentered -> co3.b.h
    divider && !isCentered -> co3.b.i
    else -> co3.b.j // no divider && !isCentered
}

private fun getNaturalTabStyle(isSecondary: Boolean, divider: Boolean): co3.b = when {
    isSecondary && divider -> co3.b.k
    isSecondary && !divider -> co3.b.l
    !isSecondary && divider -> co3.b.e
    else -> co3.b.f // !isSecondary && !divider
}

private fun handleTabSelection(
    tabs: List<TabWithIconElement>,
    onAction: (Any) -> Unit = {},
    index: Int,
    tabIndex: MutableIntState,
    localState: ILocalStateContext,
) {
    // The action is sent before the index changes. A tab without onSelected is still selected.
    tabs[index].onSelected?.let { onAction(MojoAction(action = it, localState = localState)) }
    tabIndex.intValue = index
}

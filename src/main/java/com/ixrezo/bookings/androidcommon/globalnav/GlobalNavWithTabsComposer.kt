/*
 * Renders a tabbed global navigation header block inside AppTheme. Content asks the injected
 * factory for a nav item for hotels and for cars, and turns each item into a GlobalNavTab. A tab
 * whose type is LODGING gets an inline lodging search form as its content; every other tab gets
 * null content. Header, location icon and tab clicks are all turned into actions and passed to the
 * onAction callback. Clicks on the LODGING tab send nothing.
 */
package com.ixrezo.bookings.androidcommon.globalnav

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.GlobalNavHeaderWithTabsItem
import com.ixrezo.bookings.androidcommon.action.EnableLocationAccessAction
import com.ixrezo.bookings.androidcommon.action.NavigateToLodgingSearchFormAction
import com.ixrezo.bookings.androidcommon.action.NavigateToSRPAction
import com.ixrezo.bookings.androidcommon.action.StorefrontAction
import com.ixrezo.bookings.platformfeatures.LineOfBusiness

import graphql.InputValue

import lodgingsearch.LodgingSearchForm

import graphqltypes.GlobalNavItemType

import theme.AppTheme

import navappearance.NavAppearance

import navstyle.NavStyle

import globalnavheader.GlobalNavHeader
import globalnavheader.GlobalNavTab

class GlobalNavWithTabsComposer(
    private val globalNavItemFactory: AppGlobalNavItemFactory,
) : AbstractBlockComposer<GlobalNavHeaderWithTabsItem>() {
    @Composable
    private fun Lodging(onAction: (StorefrontAction) -> Unit) {
        // The form starts with no pending URL and a fixed one-entry prefill title. The unnamed
        // booleans are passed by position, so their order must match the form's parameter order. A
        // location click is wrapped in NavigateToSRPAction before it is sent.
        LodgingSearchForm(
            modifier = Modifier.fillMaxWidth(),
            initialPendingUrl = InputValue.absent(),
            initialTitle = InputValue.present(
                listOf("PREFILL_PROPERTY_NAME"),
            ),
            pendingTitle = "",
            false,
            false,
            false,
            false,
            true,
            true,
            false,
            onUseMyLocationClick = null,
            onLocationClick = {
                onAction(NavigateToSRPAction(it))
            },
        )
    }

    @Composable
    override fun Content(
        block: GlobalNavHeaderWithTabsItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit,
    ) {
        // Only these two lines of business become tabs, and the tabs follow this order.
        val lineOfBusinesses = listOf(
            LineOfBusiness.HOTELS,
            LineOfBusiness.CARS,
        )

        val globalNavItemList = lineOfBusinesses.map {
            globalNavItemFactory.globalNavItem(it)
        }
        // This keeps the same order as globalNavItemList, so each tab lines up with the factory
        // item it came from.
        val list = globalNavItemList.map {
            GlobalNavTab(
                title = it.label,
                type = it.type,
                content = if (it.type == GlobalNavItemType.LODGING) {
                    // overriding lodging content
                    { Lodging(onAction) }
                } else {
                    null
                },
            )
        }
        // Nothing here is remembered, so the factory lookups and tab list are rebuilt on every
        // recomposition.
        AppTheme {
            GlobalNavHeader(
                backgroundDrawable = block.logo,
                backgroundImage = block.background,
                style = NavStyle.Tabbed,
                recentSearchData = block.locationInfoItem?.data,
                headerTitle = block.warmStartNameItem?.title,
                onHeaderClicked = {
                    block.warmStartNameItem?.action?.let { onAction(it) }
                },
                onLocationIconClicked = {
                    onAction(EnableLocationAccessAction)
                },
                appearance = NavAppearance.DEFAULT,
                tabs = list,
                onTabClicked = {
                    if (it != GlobalNavItemType.LODGING) {
                        // This sends the action of the first nav item whose type matches the
                        // clicked tab. For example, a CARS tab click sends the cars item's action.
                        // If no item matches, or the match has a null action, it sends
                        // NavigateToLodgingSearchFormAction instead.
                        onAction(
                            globalNavItemList.firstOrNull { appGlobalNavItem -> it == appGlobalNavItem.type }?.action
                                ?: NavigateToLodgingSearchFormAction(),
                        )
                    }
                },
            )
        }
    }
}

/*
 * Holds one entry for the global navigation bar. It carries the icon resource id, the label, both
 * analytics payloads and the product type required by GlobalNavItem, plus a LobAction that the
 * interface does not declare.
 */
package com.ixrezo.bookings.androidcommon.searchentry

import clickstream.ClickStreamAnalytics
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.ixrezo.bookings.androidcommon.action.LobAction
import globalnav.GlobalNavItem
import notificationmodel.ProductId

data class AppGlobalNavItem(
    override val icon: Int,
    override val label: String,
    val action: LobAction,
    override val clientSideAnalytics: ClientSideAnalytics?,
    override val clickStreamAnalytics: ClickStreamAnalytics?,
    override val type: ProductId
) : GlobalNavItem

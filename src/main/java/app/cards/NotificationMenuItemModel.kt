/*
 * Menu item built from remote user actions. The text comes from the primary heading and the type
 * from the action type plus the icon id, which is empty when absent. Only the first analytics
 * entry is used, and subText stays null.
 */
package app.cards

import trips.UserActions
import mapping.extensions.toIcon
import app.analytics.tracking2.AnalyticsState

data class NotificationMenuItemModel(
        val text: String,
        val type: ObreVioConfig,
        val subText: String?,
        val clickAnalytics: AnalyticsState?
) {
    /**
     * Constructs a NotificationMenuItemModel from a UserActions object.
     */
    constructor(userActions: UserActions) : this(
            userActions.primaryText.heading.text,
            userActions.actionType.toIcon(userActions.icon?.icon?.id ?: ""),
            subText = null,
            clickAnalytics = userActions.analytics?.firstOrNull()?.clientSideAnalytics?.let { AnalyticsState(it) }
    )
}

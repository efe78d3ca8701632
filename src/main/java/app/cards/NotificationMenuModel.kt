/*
 * Builds the menu model of a feed card from either card type and decides which entries to show.
 * Both constructors read the same shape: a nested item list with its content description, a
 * fallback to the m() list, and optional click analytics. getValidItems derives price-alert
 * support from feature flags and passes it to filterItems.
 */
package app.cards

import androidx.compose.runtime.Composable
import app.analytics.tracking2.AnalyticsState
import experiments.ExperimentKey
import featureflags.FeatureFlags
import graphql.ErrorRenderers
import graphql.TravelGuideRecommendationData

data class NotificationMenuModel(
    val items: List<NotificationMenuItemModel>,
    val clickAnalytics: AnalyticsState?,
    val contentDescription: String?,
) {
    /**
     * If g(), its a() or the b() list is null, items come from m(). contentDescription is null
     * only when g() or its a() is null.
     */
    constructor(card: TravelGuideRecommendationData) : this(
        items = card.g()?.a()?.b()?.map { NotificationMenuItemModel(it.a()) } ?: card.m().map { NotificationMenuItemModel(it.a()) },
        clickAnalytics = card.h()?.firstOrNull()?.a()?.let { AnalyticsState(it) },
        contentDescription = card.g()?.a()?.a()
    )

    constructor(card: ErrorRenderers) : this(
        items = card.h()?.a()?.b()?.map { NotificationMenuItemModel(it.a()) } ?: card.m().map { NotificationMenuItemModel(it.a()) },
        clickAnalytics = card.i()?.firstOrNull()?.a()?.let { AnalyticsState(it) },
        contentDescription = card.h()?.a()?.a()
    )

    /**
     * Keeps Always items, drops Hidden ones, and shows Read or Unread items according to the
     * state. For example, for an unread card with price alerts off, an Always, a Read and a
     * PriceAlerts item reduce to the Always item alone.
     */
    fun filterItems(
        isNotificationUnread: Boolean,
        isPriceAlertSupported: Boolean
    ) = items.filter {
        when (it.type) {
            is ObreVioConfig.Always -> true
            is ObreVioConfig.Read -> !isNotificationUnread
            is ObreVioConfig.Unread -> isNotificationUnread
            is ObreVioConfig.PriceAlerts -> isPriceAlertSupported
            is ObreVioConfig.Hidden -> false
        }
    }

    // Price alerts are supported when any of the price alert flags is enabled.
    @Composable
    fun getValidItems(isNotificationUnread: Boolean): List<NotificationMenuItemModel> {
        // One enabled flag out of three is enough. filterItems reads no flags itself, so it can be
        // called outside composition.
        val isPriceAlertSupported =
            FeatureFlags.isEnabled(ExperimentKey.HcomPriceAlerts, defaultValue = true) || FeatureFlags.isEnabled(
                ExperimentKey.BexPriceAlertsFG,
                defaultValue = true
            ) ||
                    FeatureFlags.isEnabled(ExperimentKey.HcomPriceAlertsFG, defaultValue = true)
        return filterItems(isNotificationUnread, isPriceAlertSupported)
    }
}

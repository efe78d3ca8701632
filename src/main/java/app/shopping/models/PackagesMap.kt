/*
 * Bundles ComponentDefaults cards and a MapModel with optional accessibility text and open and
 * close analytics events.
 */
package app.shopping.models

import sharedui.AnalyticsEvent
import sharedui.MapModel

data class PackagesMap(
    val cards: List<ComponentDefaults.Card>,
    val accessibility: String?,
    val openAnalytics: AnalyticsEvent?,
    val closeAnalytics: AnalyticsEvent?,
    val map : MapModel
)

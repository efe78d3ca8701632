/*
 * Holds the sold-out card's button, analytics tracker and text content, each optional.
 */
package app.lodging.soldout

import analyticsfragments.AnalyticsTracker
import fragments.EgdsButton
import fragments.PromotionTextDetails

data class SoldOutData(
    val egdsButton: EgdsButton?,
    val analytics: AnalyticsTracker?,
    val content: PromotionTextDetails?
)

/*
 * Declares the contract for sending product gallery, component error and campaign analytics
 * events, each through a Tracking instance that the caller supplies.
 */
package app.analytics4

import product.ComposableLambdas
import product.TripViewModel
import adaptex.DataStore
import tracking.Tracking

interface AnalyticsTracker {
    fun trackProductGallery(tracking: Tracking, productGalleryAnalyticsData: TripViewModel)

    fun trackComponentError(tracking: Tracking, serverPayload: String?, componentName: String, errorName: String?, errorDescription: String?, event: ComposableLambdas)

    fun trackCampaign(
        tracking: Tracking,
        campaignId: String,
        adaptExEvents: List<DataStore>
    )
}

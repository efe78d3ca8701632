/*
 * Handles taps on a FavoriteIcon by saving or removing the product's shortlist entry, sending a
 * tracking event and then toggling the icon. The stored flag is copied from the icon after each
 * handled tap, and setFavorite lets callers set it otherwise. The two ids are kept apart:
 * productId goes to the repo, while trackingProductId goes to tracking.
 */
package com.ixrezo.bookings.widget.shared

import android.view.View
import com.ixrezo.bookings.repo.ShortlistRepo
import com.ixrezo.bookings.tracking.FavoriteIconTracking
import com.ixrezo.bookings.widget.FavoriteIcon
import kotlin.Pair
import xb0.ProductType

class FavoriteIconWithTouchTargetViewModelImpl(
    private var isFavorite: Boolean,
    private val favoriteIconTracking: FavoriteIconTracking,
    private val shortlistRepo: ShortlistRepo,
    private val metadata: List<Pair<String, String>>,
    private val productId: String,
    private val trackingProductId: String,
    private val productType: ProductType,
    private val imageUrl: String?,
    private val title: String,
    private val destinationFilterRegionId: String?
) : FavoriteIconWithTouchTargetViewModel {

    override fun getProductId(): String {
        return productId
    }

    override fun getProductType(): ProductType {
        return productType
    }

    override fun isFavorite(): Boolean {
        return isFavorite
    }

    override fun setFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
    }

    override fun onClick(v: View) {
        /* ignore click on icon if animating */
        if (v !is FavoriteIcon || v.isAnimatingIcon) {
            return
        }

        // The icon's own state picks the branch, not the stored flag: a favorited icon removes the
        // entry, otherwise one is saved.
        if (v.isFavorite) {
            // The returned stream is subscribed with no handlers, so its outcome is not checked
            // here.
            shortlistRepo.removeShortlist(productId, productType).subscribe()
            favoriteIconTracking.trackFavoriteAction(productType, false, productId = trackingProductId)
        } else {
            shortlistRepo.saveShortlist(metadata, productId, productType, imageUrl, title, destinationFilterRegionId).subscribe()
            favoriteIconTracking.trackFavoriteAction(productType, true, trackingProductId)
        }
        v.toggleFavoriteBackground()
        // Read after the toggle, so the stored flag follows the icon's state at that point.
        setFavorite(v.isFavorite)
    }
}

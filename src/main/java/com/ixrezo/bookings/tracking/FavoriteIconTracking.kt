/*
 * Declares the callback that reports a product being added to or removed from favorites.
 */
package com.ixrezo.bookings.tracking

import xb0.ProductType

interface FavoriteIconTracking {
    fun trackFavoriteAction(productType: ProductType, addedToFavorites: Boolean, productId: String?)
}

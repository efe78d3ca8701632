package com.ixrezo.bookings.tracking

import xb0.ku2

interface FavoriteIconTracking {
    /**
     * Called when a favorite is toggled; addedToFavorites separates adding from removing.
     */
    fun trackFavoriteAction(productType: ku2, addedToFavorites: Boolean, productId: String?)
}

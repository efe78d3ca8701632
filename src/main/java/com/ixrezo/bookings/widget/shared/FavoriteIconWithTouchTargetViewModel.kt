/*
 * Contract for a click listener that exposes a product's id and type and holds its favorite flag.
 */
package com.ixrezo.bookings.widget.shared

import android.view.View
import xb0.ProductType

interface FavoriteIconWithTouchTargetViewModel : View.OnClickListener {
    fun setFavorite(isFavorite: Boolean)
    fun getProductId(): String
    fun getProductType(): ProductType
    fun isFavorite(): Boolean
}

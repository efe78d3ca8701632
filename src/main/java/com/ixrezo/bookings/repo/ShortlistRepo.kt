package com.ixrezo.bookings.repo

import io.reactivex.rxjava3.core.Observable
import xb0.ProductType

/**
 * The user's shortlist (favourites) on the server. Each call answers whether the change was made.
 */
interface ShortlistRepo {
    fun removeShortlist(productId: String, productType: ProductType): Observable<Boolean>

    /**
     * Saves the product with the [metadata] pairs, image, title and destination region that the
     * shortlist shows it with.
     */
    fun saveShortlist(
        metadata: List<Pair<String, String>>,
        productId: String,
        productType: ProductType,
        imageUrl: String?,
        title: String,
        destinationFilterRegionId: String?,
    ): Observable<Boolean>
}

/*
 * Models a product details load as exactly one of loading, error, or success carrying the loaded
 * ProductDetails.
 */
package app.chat.state

import app.flights.freecancellation.FreeCancellation.ProductDetails

sealed class DetailLoadState {
    data object Error : DetailLoadState()
    data object Loading : DetailLoadState()
    data class Success(val data: ProductDetails) : DetailLoadState()
}

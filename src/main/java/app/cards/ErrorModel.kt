/*
 * Error model built from a remote banner, always typed NATIVE_ERROR and carrying the banner's icon
 * token.
 */
package app.cards

import trips.RemoteBanner

data class ErrorModel(
    val message: String,
    val type: TripViewModel,
    val iconId: String) {

    constructor(banner: RemoteBanner) : this(
            message = banner.message,
            type = TripViewModel.NATIVE_ERROR,
            iconId = banner.icon.icon.token
    )
}

package com.ixrezo.bookings.shared.vm

import com.ixrezo.bookings.widget.shared.FavoriteIconWithTouchTargetViewModel

/**
 * An item of a carousel, with the favourite icon that it shows (none when it can't be saved).
 */
interface CarouselItemViewModel {
    val favoriteIconViewModel: FavoriteIconWithTouchTargetViewModel?
}

package product.selector.viewmodel

import androidx.lifecycle.ViewModel
import tracking.Tracking

/**
 * The product traveler selector's view model; it holds the tracking captured when the selector
 * first made it.
 */
class AncillaryRequest(
    val tracking: Tracking,
) : ViewModel()

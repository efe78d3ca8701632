package lodging.listing

import app.lodging.soldout.SoldOutData

/**
 * An item of the lodging results' list.
 */
sealed class ListingItem {
    /** The card telling that the search found only sold-out properties. */
    data class SoldOut(val data: SoldOutData) : ListingItem()
}

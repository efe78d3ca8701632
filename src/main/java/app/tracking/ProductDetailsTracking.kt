/*
 * Extension functions on Tracking that report product-details interactions. Each one builds its
 * schema-specific event from default-constructed metadata and an experience named "Product
 * Details", then passes it to track together with the caller's payload. None of these functions
 * checks the payload, so a null payload is forwarded as is. The filter and sort functions also put
 * one caller-supplied string into their event; the other functions differ only in which event,
 * metadata and experience types they build.
 */
package app.tracking

import productdetailsopen.ProductDetailsOpenEvent
import productdetailsopen.ProductDetailsOpenExperience
import productdetailsopen.ProductDetailsOpenMetadata
import filterapplied.FilterAppliedEvent
import filterapplied.FilterAppliedExperience
import filterapplied.FilterAppliedFilters
import filterapplied.FilterAppliedMetadata
import filterapplied.FilterValue
import productshare.ProductShareEvent
import productshare.ProductShareExperience
import productshare.ProductShareMetadata
import productsave.ProductSaveEvent
import productsave.ProductSaveExperience
import productsave.ProductSaveMetadata
import productaddtocart.ProductAddToCartEvent
import productaddtocart.ProductAddToCartExperience
import productaddtocart.ProductAddToCartMetadata
import productremove.ProductRemoveEvent
import productremove.ProductRemoveExperience
import productremove.ProductRemoveMetadata
import sortchanged.SortChangedEvent
import sortchanged.SortChangedExperience
import sortchanged.SortChangedMetadata
import sortchanged.SortType
import productviewed.ProductViewedEvent
import productviewed.ProductViewedExperience
import productviewed.ProductViewedMetadata
import tracker.Tracking

/**
 * The payload is forwarded unchanged, null included, as the second argument to track.
 */
fun Tracking.trackProductDetailsOpen(payload: String?) {
    track(
        ProductDetailsOpenEvent(
            ProductDetailsOpenMetadata(),
            ProductDetailsOpenExperience("Product Details"),
        ),
        payload,
    )
}

/**
 * The single filterValue becomes a one-element array because FilterAppliedFilters takes an array.
 * For example, "price" becomes [FilterValue("price")].
 */
fun Tracking.trackFilterApplied(payload: String?, filterValue: String) {
    track(
        FilterAppliedEvent(
            FilterAppliedMetadata(),
            FilterAppliedExperience("Product Details"),
            FilterAppliedFilters(
                listOf(
                    FilterValue(filterValue),
                ).toTypedArray()
            )
        ),
        payload,
    )
}

/**
 * Same shape as the open event; only the share event types differ.
 */
fun Tracking.trackProductShare(payload: String?) {
    track(
        ProductShareEvent(
        ProductShareMetadata(),
        ProductShareExperience("Product Details"),
        ),
        payload,
    )
}

fun Tracking.trackProductSave(payload: String?) {
    track(
        ProductSaveEvent(
            ProductSaveMetadata(),
            ProductSaveExperience("Product Details"),
        ),
        payload,
    )
}

fun Tracking.trackProductAddToCart(payload: String?) {
    track(
        ProductAddToCartEvent(
            ProductAddToCartMetadata(),
            ProductAddToCartExperience("Product Details"),
        ),
        payload,
    )
}

/**
 * Same two-part event as save and add-to-cart, built from the remove types.
 */
fun Tracking.trackProductRemove(payload: String?) {
    track(
        ProductRemoveEvent(
            ProductRemoveMetadata(),
            ProductRemoveExperience("Product Details"),
        ),
        payload,
    )
}

/**
 * sortType is wrapped exactly as given in SortType, with no check against known sort values.
 */
fun Tracking.trackSortChanged(payload: String?, sortType: String) {
    track(
        SortChangedEvent(
            SortChangedMetadata(),
            SortChangedExperience("Product Details"),
            SortType(sortType),
        ),
        payload,
    )
}

/**
 * A fresh ProductViewedMetadata is built on each call, so every event carries its default values.
 */
fun Tracking.trackProductViewed(payload: String?) {
    track(
        ProductViewedEvent(
            ProductViewedMetadata(),
            ProductViewedExperience("Product Details"),
        ),
        payload,
    )
}

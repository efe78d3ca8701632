/*
 * Maps SoldOutFields to a sold-out listing item, turning any absent nested fragment into null.
 */
package app.lodging.soldout

import lodging.listing.ListingItem
import lodgingfragments.SoldOutFields

fun SoldOutFields.toSoldOutItem(): ListingItem.SoldOut =
    ListingItem.SoldOut(data = SoldOutData(egdsButton = button?.egdsButton, analytics = analytics?.analyticsTracker, content = content?.promotionTextDetails))

/*
 * Provides extension helpers that turn a UniversalDetailsInputState's detail, search and filter
 * params into input objects for product details queries. Lodging-specific values are read only
 * when detailParams is LodgingDetailParams, and otherwise come back as null or a fallback
 * identifier. The remaining helpers hand off to shared mappers, and ReviewItem.setPropertyId fills
 * a review's property fields.
 */
package com.ixrezo.productdetails.data

import com.ixrezo.bookings.utils.PropertyMarketingInfoInputUtils
import com.ixrezo.data.UniversalDetailParams
import com.ixrezo.data.UniversalFilterParams
import com.ixrezo.data.UniversalSearchParams
import com.ixrezo.data.lodging.LodgingDetailParams
import com.ixrezo.data.lodging.LodgingSearchParams
import com.ixrezo.data.lodging.toPropertyTravelAdTrackingInfoInput
import com.ixrezo.data.mappers.getPropertySearchCriteriaInput
import com.ixrezo.data.mappers.getShoppingContextInput
import com.ixrezo.data.mappers.productdetails.toProductIdentifierInput
import app.content.CarDriverCriteriaInput
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ListingsBadge
import app.content.ListingsSort
import app.content.OfferSummary
import app.content.ProductIdentifier
import content.ProductIdentifierType
import app.content.ReviewItem
import optionals.AttachRecInputMapper

fun UniversalDetailsInputState.getPropertySearchCriteriaInput(): AttachRecInputMapper<FilterOption> =
    getPropertySearchCriteriaInput(searchParams, filterParams)

fun UniversalDetailsInputState.getPropertyMarketingInfoInput(): OfferSummary? {
    if (detailParams is LodgingDetailParams) {
        // mctc feeds both the marketing channel mapping and the optional attach-rec data.
        val mctc = (detailParams as LodgingDetailParams).mctc
        return OfferSummary(
            marketingChannels = PropertyMarketingInfoInputUtils.mapMCTCToMarketingChannels(mctc),
            attachRecData = AttachRecInputMapper.ofNullable(mctc)
        )
    }
    // Non-lodging detail params yield no marketing info.
    return null
}

fun UniversalDetailsInputState.getShoppingContext(): FlightSearchDetails = getShoppingContextInput(searchParams)

/**
 * Returns null when detailParams is not lodging or has no ad tracking input.
 */
fun UniversalDetailsInputState.getAdTrackingInfoInput(): ListingsBadge? {
    (detailParams as? LodgingDetailParams)?.adTrackingInfoInput?.let {
        return toPropertyTravelAdTrackingInfoInput(it)
    }
    return null
}

fun UniversalDetailsInputState.getSearchOfferInput(): ListingsSort? {
    val searchOfferData = (detailParams as? LodgingDetailParams)?.lodgingSearchParams?.searchOfferData

    // Offer data exists only for lodging details whose search params carry it; otherwise the
    // result is null.
    if (searchOfferData != null) {
        // The affordance always carries the single pair selectedRoomBadgeType=brandedDeal, and
        // each empty id becomes null through takeIf before it is wrapped with ofNullable.
        return ListingsSort(
            affordance = AttachRecInputMapper.of(
                listOf(
                    CarDriverCriteriaInput(key = "selectedRoomBadgeType", value = "brandedDeal")
                )
            ),
            searchHotelId = searchOfferData.ratePlanId
                .takeIf { it.isNotEmpty() }
                .let { AttachRecInputMapper.ofNullable(it) },
            selectedRatePlanId = searchOfferData.roomTypeId
                .takeIf { it.isNotEmpty() }
                .let { AttachRecInputMapper.ofNullable(it) }
        )
    }
    return null
}

fun UniversalDetailsInputState.getProductIdentifierInput(): ProductIdentifier =
    getProductIdentifierInput(detailParams, searchParams, filterParams)


fun getProductIdentifierInput(detailParams: UniversalDetailParams, searchParams: UniversalSearchParams, filterParams: UniversalFilterParams): ProductIdentifier {
    // The real mapper runs only when both detail and search params are lodging types. For example,
    // lodging details paired with a non-lodging search param fall through to the else branch.
    return when {
        detailParams is LodgingDetailParams && searchParams is LodgingSearchParams -> {
            toProductIdentifierInput(detailParams, searchParams, filterParams)
        }
        else -> {
            // Fallback for every other pairing of params, typed UNKNOWN__.
            ProductIdentifier(
                accountIdentifier = "",
                productType = ProductIdentifierType.UNKNOWN__
            )
        }
    }
}

fun UniversalDetailsInputState.hasSelectedRoomOffer(): Boolean {
    val searchOfferData = (this.detailParams as? LodgingDetailParams)?.lodgingSearchParams?.searchOfferData
    // Returns true if either id is non-blank, so a blank roomTypeId with a set ratePlanId still
    // counts. With no offer data both checks are null-or-blank, so the result is false.
    return !searchOfferData?.roomTypeId.isNullOrBlank() || !searchOfferData?.ratePlanId.isNullOrBlank()
}

fun UniversalDetailsInputState.getInitialRoomDetailUnitId(): String? {
    val searchOfferData = (this.detailParams as? LodgingDetailParams)?.lodgingSearchParams?.searchOfferData
    // Blank ids become null, so callers get either a non-blank unit id or null.
    return searchOfferData?.roomInfoDialogUnitId?.takeIf { it.isNotBlank() }
}

fun ReviewItem.setPropertyId(propertyId: String): ReviewItem {
    // Sets the accommodation context and a one-item geographical area list to the same property
    // id.
    val updatedDetails = details.copy(
        accommodationContext = AttachRecInputMapper.of(propertyId),
        geographicalArea = AttachRecInputMapper.of(listOf(propertyId))
    )
    // Returns a modified copy and leaves the receiver unchanged.
    return this.copy(details = updatedDetails)
}

/*
 * Builds favorite-heart view models for property and car listings, either from live search details
 * or from saved shortlist entries, and returns null when the heart must stay hidden. Every builder
 * first checks shouldShowFavorite, which requires a signed-in user in variant 1 or 2 of the
 * folder-shortlist test. The car builders also require the car shortlist feature flag. Each
 * builder packs its context into an ordered list of key/value pairs: room configuration and dates
 * for properties, vehicle, region and date data for cars. It then hands that list, with the shared
 * repo and tracking, to FavoriteIconWithTouchTargetViewModelImpl.
 */
package com.ixrezo.bookings.talvevex.shortlist

import com.ixrezo.account.user.IUserStateManager
import com.ixrezo.bookings.androidcommon.shared.data.DrawableProvider
import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.features.FeatureSource
import com.ixrezo.bookings.features.Features
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.repo.ShortlistRepo
import com.ixrezo.bookings.talvevex.TalveVexFoldersTracking
import com.ixrezo.bookings.vo.CarSearchDetails
import com.ixrezo.bookings.vo.PropertySearchDetails
import com.ixrezo.bookings.vo.shortlist.ShortlistDetail
import com.ixrezo.bookings.widget.shared.FavoriteIconWithTouchTargetViewModel
import com.ixrezo.bookings.widget.shared.FavoriteIconWithTouchTargetViewModelImpl

import org.joda.time.LocalDate

import xb0.ku2

class TalveVexFavoriteIconViewModelFactory(
    private val abTestEvaluator: ABTestEvaluator,
    private val userStateManager: IUserStateManager,
    private val shortlistRepo: ShortlistRepo,
    private val talveVexFoldersTracking: TalveVexFoldersTracking,
    private val featureSource: FeatureSource
) {

    /**
     * These are Joda-Time patterns: the property form gives eight digits with no separators, and
     * the car form gives month, day and year joined by slashes.
     */
    private val propertyDateFormat = "yyyyMMdd"
    private val carDateFormat = "MM/dd/yyyy"

    /**
     * Only a URL-backed drawable yields a URL; a null or any other DrawableProvider subtype gives
     * null, which makes the car builder skip its image entry.
     */
    private fun getImageUrl(drawableProvider: DrawableProvider?): String? =
        (drawableProvider as? DrawableProvider.URLHolder)?.url

    /**
     * Epoch-millisecond overload: LocalDate(Long) picks the calendar day in Joda's default time
     * zone, so the same instant can format as different days on devices in different zones.
     */
    private fun getPropertyFormattedDate(date: Long): String {
        return getPropertyFormattedDate(LocalDate(date))
    }

    private fun getCarFormattedDate(date: Long): String {
        return getCarFormattedDate(LocalDate(date))
    }

    /**
     * Car heart built from live search details. Entries go in a fixed order: piid, classification
     * name, optional image, optional pickup address, pickup region, drop-off region, both dates,
     * then optional classification code and vendor.
     */
    fun createCarFavoriteViewModel(
        isFavorite: Boolean, carSearchDetails: CarSearchDetails, productId: String?, destinationFilterRegionId: String?
    ): FavoriteIconWithTouchTargetViewModel? {
        return if (shouldShowFavorite() &&
            featureSource.isFeatureEnabled(Features.all.showCarShortlistOnTalveVexFolder)) {
            val imageUrl = getImageUrl(carSearchDetails.image)
            val adtlDetails = mutableListOf(
                Pair("piid", carSearchDetails.piid),
                Pair("vehicleClassificationName", carSearchDetails.category)
            )
            if (imageUrl != null) {
                adtlDetails.apply {
                    add(Pair("vehicleImageurl", imageUrl))
                }
            }

            carSearchDetails.pickUpRegionFullName?.let {
                adtlDetails.apply {
                    add(Pair("pickupLocationAddress", it))
                }
            }

            adtlDetails.apply {
                add(Pair("pickUpRegionId", carSearchDetails.gaiaId))
            }

            // When no separate drop-off region is set, the pickup gaiaId is reused, so a
            // same-location rental reports the same id under both keys.
            val dropOffId = carSearchDetails.dropOffRegionId ?: carSearchDetails.gaiaId

            adtlDetails.apply {
                add(Pair("dropOffRegionId", dropOffId))
            }

            adtlDetails.apply {
                add(Pair("pickUpDate", getCarFormattedDate(carSearchDetails.startDate)))
            }

            adtlDetails.apply {
                add(Pair("dropOffDate", getCarFormattedDate(carSearchDetails.endDate)))
            }

            carSearchDetails.carTypeId?.let {
                adtlDetails.apply {
                    add(Pair("vehicleClassificationCode", it))
                }
            }

            carSearchDetails.carVendorId?.let {
                adtlDetails.apply {
                    add(Pair("vendorId", it))
                }
            }
            // listingLegacyId falls back to piid when the caller passes a null productId;
            // optionLegacyId is always piid.
            FavoriteIconWithTouchTargetViewModelImpl(
                isFavorite = isFavorite,
                trackingInfo = talveVexFoldersTracking,
                additionalDetails = adtlDetails,
                listingLegacyId = productId ?: carSearchDetails.piid,
                optionLegacyId = carSearchDetails.piid,
                productType = ku2.CAR_DETAILS,
                shortlistRepo = shortlistRepo,
                imageUrl = imageUrl,
                title = carSearchDetails.category,
                destinationRegionId = destinationFilterRegionId
            )
        } else {
            null
        }
    }

    /**
     * Property heart built from live search details. Each room is reduced to an (adults, child
     * ages) pair so the room-configuration formatter used by the shortlist overload applies
     * unchanged.
     */
    fun createPropertyFavoriteViewModel(
        isFavorite: Boolean, propertySearchDetails: PropertySearchDetails, destinationFilterRegionId: String?
    ): FavoriteIconWithTouchTargetViewModel? {
        // Unlike the car builders, property hearts need no feature flag, only the user and test
        // check.
        return if (shouldShowFavorite()) {
            val roomGuestCount = propertySearchDetails.rooms.map { roomGuestInfo ->
                Pair(roomGuestInfo.adults, roomGuestInfo.agesOfChildren)
            }
            val adtlDetails = listOf(
                Pair("roomConfiguration", getRoomConfigurationString(roomGuestCount)),
                Pair("chkIn", getPropertyFormattedDate(propertySearchDetails.checkIn)),
                Pair("chkOut", getPropertyFormattedDate(propertySearchDetails.checkOut))
            )
            val imageUrl = getImageUrl(propertySearchDetails.image)
            FavoriteIconWithTouchTargetViewModelImpl(
                isFavorite = isFavorite,
                trackingInfo = talveVexFoldersTracking,
                additionalDetails = adtlDetails,
                listingLegacyId = propertySearchDetails.propertyId,
                optionLegacyId = propertySearchDetails.propertyId,
                productType = ku2.PROPERTY_DETAILS,
                shortlistRepo = shortlistRepo,
                imageUrl = imageUrl,
                title = propertySearchDetails.name,
                destinationRegionId = destinationFilterRegionId
            )
        } else {
            null
        }
    }

    /**
     * Shortlist overload: the caller supplies the stay dates, and the saved entry already stores
     * its room configuration in pair form.
     */
    fun createPropertyFavoriteViewModel(
        isFavorite: Boolean, shortlistDetail: ShortlistDetail.Property, destinationFilterRegionId: String?,
        startDate: LocalDate, endDate: LocalDate
    ): FavoriteIconWithTouchTargetViewModel? {
        return if (shouldShowFavorite()) {
            val adtlDetails = listOf(
                Pair("roomConfiguration", getRoomConfigurationString(shortlistDetail.roomConfiguration)),
                Pair("chkIn", getPropertyFormattedDate(startDate)),
                Pair("chkOut", getPropertyFormattedDate(endDate))
            )
            // Both legacy ids use the saved productId, matching the search-details overload, which
            // uses propertyId for both.
            FavoriteIconWithTouchTargetViewModelImpl(
                isFavorite = isFavorite,
                trackingInfo = talveVexFoldersTracking,
                additionalDetails = adtlDetails,
                listingLegacyId = shortlistDetail.genericData.productId,
                optionLegacyId = shortlistDetail.genericData.productId,
                productType = ku2.PROPERTY_DETAILS,
                shortlistRepo = shortlistRepo,
                imageUrl = shortlistDetail.genericData.imageUrl,
                title = shortlistDetail.genericData.title,
                destinationRegionId = destinationFilterRegionId
            )
        } else {
            null
        }
    }

    /**
     * Car heart built from a saved shortlist entry. Unlike the search-details version,
     * classification name and pickup region are optional here, and a pickup address is never
     * added.
     */
    fun createCarFavoriteViewModel(
        isFavorite: Boolean,
        shortlistDetail: ShortlistDetail.Car,
        destinationFilterRegionId: String?,
        startDate: LocalDate,
        endDate: LocalDate,
    ): FavoriteIconWithTouchTargetViewModel? {
        return if (shouldShowFavorite() &&
            featureSource.isFeatureEnabled(Features.all.showCarShortlistOnTalveVexFolder)) {

            val adtlDetails = mutableListOf(
                Pair("piid", shortlistDetail.piid)
            )

            shortlistDetail.vehicleClassificationName?.let {
                adtlDetails.add(Pair("vehicleClassificationName", it))
            }

            shortlistDetail.genericData.imageUrl?.let {
                adtlDetails.add(Pair("vehicleImageurl", it))
            }

            shortlistDetail.pickUpRegionId?.let {
                adtlDetails.add(Pair("pickUpRegionId", it))
            }

            // Drop-off falls back to the pickup region; when both are null, no dropOffRegionId
            // entry is written at all.
            val dropOffRegionId = shortlistDetail.dropOffRegionId ?: shortlistDetail.pickUpRegionId
            dropOffRegionId?.let {
                adtlDetails.add(Pair("dropOffRegionId", it))
            }

            adtlDetails.add(Pair("pickUpDate", getCarFormattedDate(startDate)))

            adtlDetails.add(Pair("dropOffDate", getCarFormattedDate(endDate)))

            shortlistDetail.vehicleClassificationCode?.let {
                adtlDetails.add(Pair("vehicleClassificationCode", it))
            }

            shortlistDetail.vendorId?.let {
                adtlDetails.add(Pair("vendorId", it))
            }

            FavoriteIconWithTouchTargetViewModelImpl(
                isFavorite = isFavorite,
                trackingInfo = talveVexFoldersTracking,
                additionalDetails = adtlDetails,
                listingLegacyId = shortlistDetail.genericData.productId,
                optionLegacyId = shortlistDetail.piid,
                productType = ku2.CAR_DETAILS,
                shortlistRepo = shortlistRepo,
                imageUrl = shortlistDetail.genericData.imageUrl,
                title = shortlistDetail.genericData.title,
                destinationRegionId = destinationFilterRegionId
            )
        } else {
            null
        }
    }

    /**
     * Signed-out users never get a heart. Signed-in users get one in variant 1 or 2, although only
     * variant 2 also makes the carousel comparator move favorites first.
     */
    private fun shouldShowFavorite(): Boolean {
        return if (userStateManager.isUserAuthenticated()) {

            abTestEvaluator.isVariant1(AbacusUtils.TalveVexFolderShortlist) ||
                abTestEvaluator.isVariant2(AbacusUtils.TalveVexFolderShortlist)
        } else false
    }

    /**
     * An empty room list still yields "1", so the roomConfiguration entry is never blank.
     */
    private fun getRoomConfigurationString(rooms: List<Pair<Int, List<Int>>>): String {
        return if (rooms.isEmpty()) {
            "1"
        } else {
            // Rooms are separated by ',', adults and child ages by '|', child ages by '-'
            // Example: "2|7-8,2"
            rooms.map { room -> formatRoomGuestInfoToRoomConfig(room) }.joinToString(separator = ",")
        }
    }

    /**
     * For example, (1, [4]) becomes "1|4", and (3, []) becomes just "3" with no separator.
     */
    private fun formatRoomGuestInfoToRoomConfig(room: Pair<Int, List<Int>>): String {
        val adultCount = room.first
        return if (room.second.isEmpty()) {
            adultCount.toString()
        } else {
            val childAges = room.second.joinToString(separator = "-")
            adultCount.toString() + "|$childAges"
        }
    }

    /**
     * LocalDate-based overloads are called directly by the shortlist builders and through the
     * epoch-millisecond wrappers by the search builders.
     */
    private fun getCarFormattedDate(localDate: LocalDate): String {
        return localDate.toString(carDateFormat)
    }


    private fun getPropertyFormattedDate(localDate: LocalDate): String {
        return localDate.toString(propertyDateFormat)
    }
}

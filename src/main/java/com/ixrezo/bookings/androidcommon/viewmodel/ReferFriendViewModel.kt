/*
 * Builds the item list for a confirmation screen from two LiveData sources: a banner fetched for
 * the itinerary's line of business, and a refer-a-friend card. Each fetch method writes either a
 * result or null into its own LiveData. combinedSharedUiDataItemsFlow merges the two, with the
 * banner ahead of the card. Because combine waits until both flows have emitted, both
 * fetchOneKeyBannerData and fetchReferralFriendData need to be called, and each early-exit branch
 * sets null so that a skipped fetch still produces a value. Network calls run in viewModelScope
 * under the injected error handler.
 */
package com.ixrezo.bookings.androidcommon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.ixrezo.bookings.androidcommon.error.CoroutineNetworkErrorHandler
import com.ixrezo.bookings.androidcommon.extensions.addIfNonNull
import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.features.FeatureSource
import com.ixrezo.bookings.features.Features
import com.ixrezo.bookings.itin.tripstore.data.BookingStatus
import com.ixrezo.bookings.itin.tripstore.data.Itin
import com.ixrezo.bookings.itin.tripstore.data.extensions.isBundle
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.platformfeatures.user.IBaseUserStateManager
import com.ixrezo.bookings.services.onekey.TeldaLiaBannerQueryParams
import com.ixrezo.bookings.services.onekey.TeldaLiaBannerRemoteDataSource
import com.ixrezo.bookings.utils.IRAFGraphqlServiceRepo
import com.ixrezo.bookings.utils.navigation.ReferFriendLauncher
import com.ixrezo.bookings.utils.raf.ReferFriendHelper
import com.ixrezo.bookings.utils.raf.ReferFriendItem
import fk.BannerPage
import fk.LineOfBusiness
import fk.PackageType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import vf.OneKeyBanner

class ReferFriendViewModel(private val rafGraphqlServiceRepo: IRAFGraphqlServiceRepo,
                           private val referFriendLauncher: ReferFriendLauncher,
                           private val featureSource: FeatureSource,
                           private val userStateManager: IBaseUserStateManager,
                           private val abTestEvaluator: ABTestEvaluator,
                           private val teldaLiaBannerRemoteDataSource: TeldaLiaBannerRemoteDataSource,
                           private val liveDataOneKeyBanner: MutableLiveData<OneKeyBanner.Data?>,
                           private val coroutineErrorHandler: CoroutineNetworkErrorHandler) : ViewModel() {

    /**
     * Holds the refer-a-friend card, or null when it is hidden or has no title; it has no value
     * until fetchReferralFriendData runs.
     */
    val response = MutableLiveData<ReferFriendItem>()
    /**
     * Produces a new list whenever either source changes after both have a value, passing the
     * banner first and then the card through addIfNonNull.
     */
    val combinedSharedUiDataItemsFlow: Flow<List<Any>> = combine(liveDataOneKeyBanner.asFlow(),
        response.asFlow()) { oneKeyBanner, referFriendItem ->
        val items = mutableListOf<Any>()
        items.addIfNonNull(oneKeyBanner)
        items.addIfNonNull(referFriendItem)
        items
    }

    fun fetchOneKeyBannerData(itin: Itin?) {
        // A missing itinerary, or a TeldaLiaFeatureToggle evaluation other than variant 1, clears
        // the banner and skips the request.
        if (itin == null || !abTestEvaluator.isVariant1(AbacusUtils.TeldaLiaFeatureToggle)) {
            liveDataOneKeyBanner.value = null
            return
        }
        val lob = getLineOfBusiness(itin)
        val packageType = getPackageType(itin)
        // Package bookings qualify only as flight plus hotel, because getPackageType returns null
        // for any other mix.
        if (lob == LineOfBusiness.UNCLASSIFIED || (lob == LineOfBusiness.PACKAGES && packageType == null)) {
            liveDataOneKeyBanner.value = null
            return
        }
        val bannerQuery = TeldaLiaBannerQueryParams(
            BannerPage.CONFIRMATION,
            lob,
            false,
            packageType
        )
        viewModelScope.launch(coroutineErrorHandler) {
            // If fetch throws, the error handler takes over and the previous banner value stays in
            // place; a source with no banner yet is set to null so combine can still emit.
            try {
                val bannerResponse = teldaLiaBannerRemoteDataSource.fetch(bannerQuery)
                liveDataOneKeyBanner.value = bannerResponse.banner
            } catch (e: Exception) {
                if (liveDataOneKeyBanner.value == null) {
                    liveDataOneKeyBanner.value = null
                }
                throw e
            }
        }
    }

    fun fetchReferralFriendData() {
        val rafCardHelper = ReferFriendHelper(
            rafGraphqlServiceRepo,
            referFriendLauncher,
            featureSource,
            userStateManager,
            abTestEvaluator
        )
        // When the helper decides the card should stay hidden, response is still set to null so
        // the combined flow can emit.
        val shouldShowReferFriendCard = rafCardHelper.shouldShowReferFriendCard(Features.all.enableRAFOnConfirmationScreen)
        if (!shouldShowReferFriendCard) {
            response.value = null
            return
        }
        viewModelScope.launch(coroutineErrorHandler) {
            // A card with a null title is treated as absent and cleared rather than shown.
            rafCardHelper.fetchReferralFriendData { referFriendItem ->
                if (referFriendItem.title != null) {
                    response.value = referFriendItem
                } else {
                    response.value = null
                }
            }
        }
    }

    /**
     * The checks run in priority order and the first match wins. For example, a non-bundle
     * itinerary with a hotel and a booked flight yields LODGING. One whose flights are all
     * unbooked and that holds a car yields CAR.
     */
    fun getLineOfBusiness(itinObject: Itin?): LineOfBusiness = when {
        itinObject == null -> LineOfBusiness.UNCLASSIFIED

        itinObject.isBundle() -> LineOfBusiness.PACKAGES

        itinObject.hotels?.firstOrNull() != null -> LineOfBusiness.LODGING

        itinObject.flights?.any { it.bookingStatus == BookingStatus.BOOKED } == true -> LineOfBusiness.FLIGHT

        itinObject.activities?.firstOrNull() != null -> LineOfBusiness.ACTIVITIES

        itinObject.cars?.firstOrNull() != null -> LineOfBusiness.CAR

        itinObject.cruises?.firstOrNull() != null -> LineOfBusiness.CRUISES

        itinObject.rails?.firstOrNull() != null -> LineOfBusiness.RAILS

        else -> LineOfBusiness.UNCLASSIFIED
    }

    /**
     * Records six checks and returns FLIGHT_HOTEL only when every one is true. For example, a
     * bundle with a hotel, a flight and a car fails the car check and returns null.
     */
    fun getPackageType(itinObject: Itin?): PackageType? {
        if (itinObject == null || !itinObject.isBundle()) return null
        // A flight + hotel package has hotels and flights and nothing else
        val inValidPackageList = mutableListOf<Boolean>()
        inValidPackageList.add(itinObject.allHotels.isNotEmpty())
        inValidPackageList.add(itinObject.allFlights.isNotEmpty())
        inValidPackageList.add(itinObject.allActivities.isEmpty())
        inValidPackageList.add(itinObject.allCars.isEmpty())
        inValidPackageList.add(itinObject.allCruise.isEmpty())
        inValidPackageList.add(itinObject.allRails.isEmpty())
        // firstOrNull { !it } finds the first failed check, so null here means that none of the
        // checks failed.
        if (inValidPackageList.firstOrNull { !it } == null) {
            return PackageType.FLIGHT_HOTEL
        }
        return null
    }
}

/*
 * Turns an offline fetch request into a sync call on the trips view repository. The action type
 * picks the repository method, and the attached data, cast to the matching navigation-args type,
 * supplies its ids and segments. It also reads saved itinerary-builder preferences for a trip
 * under the current user.
 */
package com.ixrezo.offline.sdui

import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.sdui.repo.SDUITripsViewRepo
import com.ixrezo.offline.TripsOfflineActionType
import com.ixrezo.offline.TripsOfflineDataFetchHandler
import com.ixrezo.offline.TripsOfflineFetchAction
import com.ixrezo.platformfeatures.user.UserState
import com.ixrezo.trips.common.navigation.getTripItemId
import com.ixrezo.trips.local.itinbuilder.TripItinBuilderPreferences
import com.ixrezo.trips.local.itinbuilder.TripItinBuilderUserPreferencesDataSource

class TripsOfflineDataFetchHandlerImpl(
    private val sduiTripsViewRepo: SDUITripsViewRepo,
    private val tripItinDao: TripItinBuilderUserPreferencesDataSource,
    private val userState: UserState
) : TripsOfflineDataFetchHandler {

    override suspend fun fetchViews(tripsOfflineFetchAction: TripsOfflineFetchAction) {
        val action = tripsOfflineFetchAction.action
        when (action) {
            TripsOfflineActionType.TRIPS_LIST -> {
                // A safe cast yields null when data is some other args type, so the sync then runs
                // with null segments instead of failing.
                val tripsArgs = tripsOfflineFetchAction.data as? TripsViewArgs.Trips
                sduiTripsViewRepo.syncTrips(tripsArgs?.segments)
            }
            TripsOfflineActionType.TRIP_ITEM_DETAILS -> {
                val tripsArgs = tripsOfflineFetchAction.data as? TripsViewArgs.ItemDetails
                // Missing ids become empty strings through orEmpty, while segments stay nullable.
                sduiTripsViewRepo.syncTripDetails(tripsArgs?.tripViewId.orEmpty(), tripsArgs?.getTripItemId().orEmpty(), tripsArgs?.segments)
            }
            TripsOfflineActionType.TRIP_ITEM_ESSENTIAL_INFO -> {
                val tripsArgs = tripsOfflineFetchAction.data as? TripsViewArgs.ItemEssentialInfo
                // Argument order is essential-info id, trip view id, then item id.
                sduiTripsViewRepo.syncItemEssentialInfo(tripsArgs?.essentialInfoItemId.orEmpty(), tripsArgs?.tripViewId.orEmpty(), tripsArgs?.itemId.orEmpty())
            }
            TripsOfflineActionType.TRIP_FILTERED -> {
                val tripsArgs = tripsOfflineFetchAction.data as? TripsViewArgs.Filtered
                sduiTripsViewRepo.syncTripFiltered(tripsArgs?.filter.orEmpty())
            }
            TripsOfflineActionType.TRIP_OVERVIEW -> {
                val tripsArgs = tripsOfflineFetchAction.data as? TripsViewArgs.Overview
                // inviteId and segments pass through as possibly null; only the trip view id is
                // defaulted to empty.
                sduiTripsViewRepo.syncTripsOverview(tripsArgs?.tripViewId.orEmpty(), tripsArgs?.inviteId, tripsArgs?.segments)
            }
            TripsOfflineActionType.UNKNOWN -> {
                // Do Nothing.
            }
        }
    }

    override fun readTripItinBuilderPreferences(tripId: String): TripItinBuilderPreferences? {
        // A null user id is replaced with an empty string before the lookup, and the lookup itself
        // may return null.
        return tripItinDao.fetchTripItinBuilderPreferences(userState.getExpediaUserId().orEmpty(),tripId)
    }
}

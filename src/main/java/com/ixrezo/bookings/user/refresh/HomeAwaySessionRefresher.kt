/*
 * Runs the session refresh only when the feature config allows it. It logs a start event and a
 * complete event around the service call, then turns the service's action into an auth refresh
 * status. When the feature is off, it returns OK without calling the service or logging anything.
 */
package com.ixrezo.bookings.user.refresh

import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.data.homeawaysessionrefresh.HomeAwaySessionRefreshAction
import com.ixrezo.bookings.services.homeawaysessionrefresh.HomeAwaySessionRefreshService
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.platformfeatures.user.AuthRefreshStatus
import com.ixrezo.vm.AuthRefresherEvent

class HomeAwaySessionRefresher(
    private val homeAwaySessionRefreshService: HomeAwaySessionRefreshService,
    private val logger: SystemEventLogger,
    private val featureConfig: ProductFlavourFeatureConfig,
) {
    private fun logEvent(data: Map<String, String>) =
        logger.log(AuthRefresherEvent(), data)

    suspend fun refresh(): AuthRefreshStatus {
        // A disabled refresh is reported as OK, not as an error.
        if (!featureConfig.shouldRefreshHomeAwaySession()) {
            return AuthRefreshStatus.OK
        }

        logEvent(mapOf(
            "method" to "HA_SESSION_REFRESH",
            "event" to "REFRESH_START",
        ))

        val action = homeAwaySessionRefreshService.refreshSession()

        // shouldLogout is logged as "true" only for LOGOUT, so a PROCEED result logs "false".
        logEvent(mapOf(
            "method" to "HA_SESSION_REFRESH",
            "event" to "REFRESH_COMPLETE",
            "shouldLogout" to (action == HomeAwaySessionRefreshAction.LOGOUT).toString(),
        ))

        // The when has no else branch, so it compiles only while PROCEED and LOGOUT are the only
        // actions.
        return when (action) {
            HomeAwaySessionRefreshAction.PROCEED -> AuthRefreshStatus.OK
            HomeAwaySessionRefreshAction.LOGOUT -> AuthRefreshStatus.AUTH_ERROR
        }
    }
}

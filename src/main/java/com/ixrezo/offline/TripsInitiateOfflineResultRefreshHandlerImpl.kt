package com.ixrezo.offline

import androidx.annotation.VisibleForTesting
import com.eg.android.core.template.models.TemplateResponse
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.Template
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.common.buildTripsPlatformURL
import com.ixrezo.common.toBexTemplate
import com.ixrezo.offline.events.OfflineRefreshCompleted
import com.ixrezo.offline.events.OfflineRefreshInitiated
import com.ixrezo.offline.events.OfflineRefreshResultProcessed
import com.ixrezo.offline.events.OfflineRefreshStopped
import com.ixrezo.offline.models.OfflineTrip
import com.ixrezo.offline.models.OfflineTripItem
import com.ixrezo.offline.models.TripsForOfflineView
import com.ixrezo.offline.models.TripsForOfflineViewData
import com.ixrezo.offline.models.TripsForOfflineViewError
import com.ixrezo.offline.template.OfflineTripsTemplateManager
import com.ixrezo.offline.util.OfflineNetworkUtil
import com.ixrezo.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.platformfeatures.user.UserState
import com.ixrezo.trips.legacy.TripTemplateBlockState
import com.ixrezo.trips.template.block.TripsTemplateBlocks
import egresult.Response
import graphqlquery.ModuleLevel
import graphqlquery.ModuleType
import graphqlquery.query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import offlinefragments.AncillaryCardContent
import offlinefragments.DataStore
import offlinegraphql.TripsForOfflineViewQuery
import templatedata.RemoteTemplateDataSource
import templatedata.TemplateFetchMode
import java.util.UUID

internal class TripsInitiateOfflineResultRefreshHandlerImpl(
    private val legacyTripsOfflineDataFetchHandler: TripsOfflineDataFetchHandler,
    private val remoteTemplateDataSource: RemoteTemplateDataSource,
    private val userState: UserState,
    private val refreshTripsTemplateHandler: OfflineTripsTemplateManager,
    private val tnLEvaluator: TnLEvaluator,
    private val offlineUtil: OfflineNetworkUtil,
    private val systemEventLogger: SystemEventLogger,
    private val backgroundScope: CoroutineScope,
) : TripsInitiateOfflineResultRefreshHandler {
    @VisibleForTesting
    internal fun getOfflineResult(result: Response<*>, tracerId: String = UUID.randomUUID().toString()): OfflineResult {
        // onResult returns null for a LoadingResponse, so a loading state is reported as
        // OfflineResultFailure and logged with egResultType "null".
        val egResult = onResult(result)
        val isSuccess = egResult is Response.SuccessResponse
        val offlineResult = if (isSuccess) {
            handleSuccess((egResult as Response.SuccessResponse).data)
        } else {
            OfflineResult.OfflineResultFailure
        }
        
        val hasError = egResult is Response.ErrorResponse
        // The cast is reached only when hasError is true. The throwable is attached to the log
        // only for error responses.
        val errorResponse = if (hasError) egResult as Response.ErrorResponse<TripsForOfflineView> else null
        
        systemEventLogger.log(
            eventName = OfflineRefreshResultProcessed,
            parameters = mapOf(
                "tag" to TELEMETRY_TAG,
                "tracerId" to tracerId,
                "inputResultType" to result::class.simpleName.orEmpty(),
                "egResultType" to (egResult?.let { it::class.simpleName } ?: "null"),
                "offlineResult" to offlineResult.toString(),
                "isSuccess" to isSuccess.toString(),
                "hasError" to hasError.toString()
            ),
            throwable = errorResponse?.throwable
        )
        return offlineResult
    }

    @VisibleForTesting
    internal fun handleSuccess(data: TripsForOfflineView): OfflineResult {
        return when {
            // Success takes precedence: when both success and failure are set, the failure's retry
            // count is ignored.
            data.success != null -> {
                // The trips list template is refreshed on every success, even when the trips list
                // is empty or the overview flag is off. Only manageFetchTrips is gated.
                fetchTripsList()
                manageFetchTrips(data.success)
                OfflineResult.OfflineResultSuccess
            }
            // A maxRetryCount of zero or below counts as plain failure. For example, a count of 3
            // gives OfflineResultRetry(3), while 0 gives OfflineResultFailure.
            data.failure != null && data.failure.maxRetryCount > 0 -> OfflineResult.OfflineResultRetry(data.failure.maxRetryCount)
            else -> OfflineResult.OfflineResultFailure
        }
    }

    /**
     * Initiates offline result refresh by querying the trips data for offline view and processing the result.
     * This function orchestrates the entire offline trips data fetching flow.
     * 
     * @param tracerId Correlation ID for tracking the entire refresh flow in logs
     * @return OfflineResult indicating success, failure, or retry with count
     */
    override suspend fun initiateOfflineResultRefresh(tracerId: String): OfflineResult {
        systemEventLogger.log(
            eventName = OfflineRefreshInitiated,
            parameters = mapOf(
                "tag" to TELEMETRY_TAG,
                "tracerId" to tracerId,
                "method" to "initiateOfflineResultRefresh"
            )
        )
        
        // The check runs before any network call, so an unauthenticated user or a userId of "-1"
        // never triggers a query.
        if (shouldStopRefresh()) {
            systemEventLogger.log(
                eventName = OfflineRefreshStopped,
                parameters = mapOf(
                    "tag" to TELEMETRY_TAG,
                    "tracerId" to tracerId,
                    "reason" to "user_not_authenticated_or_invalid_userId",
                    "isAuthenticated" to userState.isUserAuthenticated.toString(),
                    "isInvalidUserId" to (userState.expediaUserId == "-1").toString()
                )
            )
            return OfflineResult.OfflineResultFailure
        }
        
        // Success is only the starting value. If the query callback never runs, Success is
        // returned unchanged. If it runs more than once, the last response wins.
        var result: OfflineResult = OfflineResult.OfflineResultSuccess
        // await() suspends until the query finishes, so result is read only after the callback has
        // had its chance to assign it.
        query(ModuleLevel(ModuleType.TRIPS_FOR_OFFLINE_VIEW)) { response ->
            result = getOfflineResult(response, tracerId)
        }.await()
        
        systemEventLogger.log(
            eventName = OfflineRefreshCompleted,
            parameters = mapOf(
                "tag" to TELEMETRY_TAG,
                "tracerId" to tracerId,
                "result" to result.toString(),
                "resultType" to result::class.simpleName.orEmpty()
            )
        )
        return result
    }

    /**
     * Processes the result of the GraphQL query and converts it to a Response object.
     * 
     * @param result The query result (SuccessResponse, ErrorResponse, or LoadingResponse)
     * @return Response<TripsForOfflineView>? containing processed data or null for loading state
     */
    @VisibleForTesting
    internal fun onResult(result: Response<*>): Response<TripsForOfflineView>? {
        return when (result) {
            is Response.SuccessResponse -> {
                // Assumes every success carries TripsForOfflineViewQuery.Data. Any other payload
                // type throws ClassCastException here.
                processResult(result.data as TripsForOfflineViewQuery.Data)
            }
            is Response.ErrorResponse -> {
                // The error's data is dropped; only its throwable is kept for logging.
                Response.ErrorResponse<TripsForOfflineView>(null, result.throwable)
            }
            is Response.LoadingResponse -> null
        }
    }

    /**
     * Processes the success data of the query and converts it to a Response.
     * 
     * @param data The query data
     * @return Response<TripsForOfflineView> containing structured trips data
     */

    private fun processResult(data: TripsForOfflineViewQuery.Data): Response<TripsForOfflineView> {
        // Success and failure may both be null. That yields a TripsForOfflineView with neither
        // set, which handleSuccess turns into OfflineResultFailure.
        val successModel = data.data.data.success
        val failureModel = data.data.data.failure

        val tripsForOfflineViewData = successModel?.let { adaptTripsForOfflineViewSuccessModel(it) }
        val tripsForOfflineViewError = failureModel?.let { adaptTripsForOfflineViewFailureModel(it) }

        val tripsForOfflineView = TripsForOfflineView(
            success = tripsForOfflineViewData,
            failure = tripsForOfflineViewError
        )
        return Response.SuccessResponse(tripsForOfflineView)
    }
	
	/**
     * Processes Failure model and adapts it to our internal Failure model.
     * 
     * @param response The generated Failure model
     * @return TripsForOfflineViewError
     */

    private fun adaptTripsForOfflineViewFailureModel(
        response: AncillaryCardContent
    ): TripsForOfflineViewError {
        return TripsForOfflineViewError(
            message = response.message,
            maxRetryCount = response.maxRetryCount  // Delegates to generated model
        )
    }
    
    /**
     * Processes Success model and adapts it to our internal Success model.
     * Transforms generated models to our internal data models.
     *
     * @param response The generated Success model
     * @return TripsForOfflineViewData
     */
    private fun adaptTripsForOfflineViewSuccessModel(
        response: DataStore
    ): TripsForOfflineViewData {
        // Trip and item order is preserved. Each item keeps the tripViewId from its own details
        // rather than the parent trip's.
        val trips = response.trips.map { customer ->
            OfflineTrip(
                tripViewId = customer.trip.tripViewId,
                offlineIxnoLor = customer.trip.items.map { item ->
                    OfflineTripItem(
                        tripItemId = item.details.tripItemId,
                        essentialInfoIds = item.details.essentialInfoIds,
                        tripViewId = item.details.tripViewId
                    )
                }
            )
        }
        return TripsForOfflineViewData(trips = trips)
    }
     
    /**
     * Fetches and handles the overview template for all trips in parallel.
     * Uses backgroundScope.launch to fetch multiple trips concurrently.
     *
     * @param trips List of OfflineTrip objects containing trip data to fetch
     * @param userId User ID for the template fetch request
     */
    private fun fetchAllTrips(trips: List<OfflineTrip>, userId: String) {
        // Each launch is fire-and-forget and not awaited. initiateOfflineResultRefresh can return
        // before any template is stored.
        trips.map { trip ->
            trip.getViewArgs()
        }.forEach { overviewArgs ->
            backgroundScope.launch {
                // A failed or empty fetch skips manageTemplate without logging.
                fetchTemplate(overviewArgs, userId)?.let { manageTemplate(it, overviewArgs) }
            }
        }
    }

    /**
     * Fetches the trip template response with fetchTemplateFromCoreRepo
     * and converts it to a Template BEX model using toBexTemplate.
     *
     * @param tripsViewArgs The arguments needed to identify the specific trip view
     * @param userId User ID for the fetch request
     * @return Template? containing the converted template, or null if the fetch failed
     */
    private suspend fun fetchTemplate(tripsViewArgs: TripsViewArgs, userId: String): Template? {
        return fetchTemplateFromCoreRepo(tripsViewArgs, userId)?.let { templateResponse ->
            // Convert TemplateResponse to Template BEX model using toBexTemplate
            val bexTemplate = templateResponse.toBexTemplate()
            bexTemplate
        }
    }

    /**
     * Fetches the trip template response from the remote template data source.
     * This method handles the API call and response validation.
     *
     * @param tripsViewArgs The arguments containing tripViewId, tripItemId, etc.
     * @param userId User ID for the request
     * @return TemplateResponse? containing the response body or null if the request failed
     */
    private suspend fun fetchTemplateFromCoreRepo(tripsViewArgs: TripsViewArgs, userId: String): TemplateResponse? {
        // Every template request here uses NetworkOnly with the same ANDROID client-platform
        // header.
        val fetchMode = TemplateFetchMode.NetworkOnly
        val headerParams = mapOf("client-platform" to "ANDROID")
        val endPointPath = buildTripsPlatformURL(tripsViewArgs, userId)
        val response = remoteTemplateDataSource.fetch(fetchMode, "trips-template-redirect", endPointPath, headerParams)
        // A non-successful HTTP status gives null. A successful response can also give null if it
        // has no body.
        if (response.isSuccessful) {
            return response.body()
        }else{
            return null
        }
    }
    
    /**
     * Processes all trip item data for a single trip in parallel.
     * For each trip item, fetches and handles its details template,
     * then fetches the views of each of its essential info ids in parallel.
     * 
     * @param trip The OfflineTrip containing offline trip items to process
     * @param userId User ID for the template fetch requests
     */
    private fun fetchIxnoLor(trip: OfflineTrip, userId: String) {
        // Launch template fetching for all trip items in parallel
        trip.offlineIxnoLor.forEach { item ->
            backgroundScope.launch {
                // Item view args take the parent trip's tripViewId, not the item's own tripViewId.
                fetchTemplateFromCoreRepo(item.toViewArgs(trip.tripViewId), userId)?.let { response ->
                    response.toBexTemplate()?.let {
                        manageTemplate(it, item.toViewArgs(trip.tripViewId))
                    }
                }
            }
        }

        // Launch essential info calls in parallel
        trip.offlineIxnoLor.flatMap { item ->
            item.essentialInfoIds.orEmpty().map { essentialInfoId ->
                backgroundScope.launch {
                    val fetchAction = TripsOfflineFetchAction(
                        type = TripsOfflineActionType.TRIP_ITEM_ESSENTIAL_INFO,
                        viewArgs = TripsViewArgs.ItemEssentialInfo(
                            essentialInfoId,
                            trip.tripViewId,
                            item.tripItemId
                        )
                    )
                    // Essential info goes through the legacy fetch handler rather than
                    // manageTemplate.
                    legacyTripsOfflineDataFetchHandler.fetchViews(fetchAction)
                }
            }
        }
    }
    
    /**
     * Fetches and handles the trips list overview template.
     */
    private fun fetchTripsList() {
        val tripsListArgs = TripsViewArgs.Trips()
        // A null user id becomes an empty string before the URL is built.
        val userId = userState.expediaUserId ?: ""
        backgroundScope.launch {
                // The TnL evaluation is logged inside the launched job, before the trips list
                // template fetch, on every successful refresh.
                tnLEvaluator.evaluateAndLog(TnLMVTValue.TRIP_LIST_SHARED_UI_MIGRATION)
                fetchTemplate(tripsListArgs, userId)?.let { manageTemplate(it, tripsListArgs) }
            }
        
    }
    
    /**
     * Manages the fetch and handling of all trips in parallel.
     * Only executes if the offline utility flag is enabled and trips are available.
     * 
     * @param success The success status containing trips data
     */
    private fun manageFetchTrips(success: TripsForOfflineViewData) {
        // Overview and item-detail refreshes run only when the flag is on and at least one trip is
        // returned.
        if (offlineUtil.isOverviewAndItemDetailsRefreshEnabled && success.trips.isNotEmpty()) {
            
            val userId = userState.expediaUserId ?: ""
            // Launch all trip fetches in parallel (non-blocking)
            fetchAllTrips(success.trips, userId)
            
            // Launch all trip items fetches in parallel (non-blocking)
            success.trips.forEach { trip ->
                fetchIxnoLor(trip, userId)
            }
        }
    }
    
    /**
     * Passes the template to refreshTripsTemplateHandler's handleTemplate method
     * with a block state built from the given view args.
     *
     * @param response The template to process
     * @param tripsViewArgs The TripsViewArgs that identifies the specific trip view type
     */
    private suspend fun manageTemplate(response: Template, tripsViewArgs: TripsViewArgs) {
        // Every template is handled with the same TripsTemplateBlocks.blockMap. Only the block
        // state varies with the view args.
        refreshTripsTemplateHandler.handleTemplate(response, TripTemplateBlockState(tripsViewArgs), TripsTemplateBlocks.blockMap)
    }

    private fun shouldStopRefresh(): Boolean {
        return !userState.isUserAuthenticated || userState.expediaUserId == "-1"
    }

    companion object {
        val json = Json { ignoreUnknownKeys = true }
        private const val TELEMETRY_TAG = "TripsOfflineRefresh"
    }
}

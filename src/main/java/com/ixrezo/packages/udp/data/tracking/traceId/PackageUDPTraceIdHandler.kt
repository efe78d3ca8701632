package com.ixrezo.packages.udp.data.tracking.traceId

import com.ixrezo.packages.core.analytics.PackagesMergeAnalyticsRepository
import com.ixrezo.packages.core.analytics.PackagesMergeAnalyticsResult
import coroutines.ApplicationCoroutineScope
import timber.log.Timber as Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Handles trace IDs intercepted from the UDP page's queries and triggers merge analytics
 * to associate them.
 *
 * Observation started with startObserving() keeps running until stopObserving() is called.
 */
class PackageUDPTraceIdHandler(
    private val mergeAnalyticsRepo: PackagesMergeAnalyticsRepository,
    private val traceIdInterceptor: PackageUDPTraceIdInterceptor,
    private val scope: ApplicationCoroutineScope
) {

    companion object {
        const val MESSAGE_TYPE_ALL_MULTI_ITEM_PRODUCTS = "allMultiItemProducts"
    }

    private val _traceIdState = MutableStateFlow<PackageUDPTraceIdState>(PackageUDPTraceIdState.Idle)
    /**
     * Observable state of trace ID collection and merge analytics for UDP page load.
     */
    val traceIdState: StateFlow<PackageUDPTraceIdState> = _traceIdState.asStateFlow()

    private val _collectedTraceIds = MutableStateFlow<List<String>>(emptyList())
    /**
     * Convenience accessor for collected trace IDs only.
     */
    val collectedTraceIds: StateFlow<List<String>> = _collectedTraceIds.asStateFlow()

    @Volatile
    private var observationJob: Job? = null
    private var isObserving = false

    /**
     * Called when trace IDs are intercepted.
     * Triggers merge analytics to associate all trace IDs.
     *
     * @param traceIds List of intercepted trace IDs
     */
    fun handleMultipleTraceIds(traceIds: List<String>) {
        // An empty list leaves the state and the collected IDs as they were.
        if (traceIds.isEmpty()) {
            Logger.d("UDP TraceIdHandler: Empty trace IDs list, ignoring")
            return
        }

        Logger.d("UDP TraceIdHandler: Received ${traceIds.size} trace IDs from all queries")
        // Collected is set synchronously, before the launched coroutine moves the state to
        // Merging.
        _traceIdState.value = PackageUDPTraceIdState.Collected(traceIds)
        _collectedTraceIds.value = traceIds

        triggerMergeAnalytics(traceIds)
    }

    private fun triggerMergeAnalytics(traceIds: List<String>) {
        // Each call launches its own coroutine, so the state moves through Merging to Merged or
        // Error. With overlapping calls, traceIdState shows whichever write came last.
        scope.launch {
            try {
                Logger.d("UDP TraceIdHandler: Triggering merge analytics with ${traceIds.size} trace IDs")
                _traceIdState.value = PackageUDPTraceIdState.Merging(traceIds)

                mergeAnalyticsRepo.trackMerge(
                    messageType = MESSAGE_TYPE_ALL_MULTI_ITEM_PRODUCTS,
                    traceIds = traceIds
                ).collect { result ->
                    Logger.d("UDP TraceIdHandler: Merge analytics result - $result")
                    when (result) {
                        is PackagesMergeAnalyticsResult.Success -> {
                            _traceIdState.value = PackageUDPTraceIdState.Merged(traceIds)
                        }
                        is PackagesMergeAnalyticsResult.Error -> {
                            _traceIdState.value = PackageUDPTraceIdState.Error(
                                error = result.throwable,
                                traceIds = traceIds
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(e, "UDP TraceIdHandler: Error triggering merge analytics")
                _traceIdState.value = PackageUDPTraceIdState.Error(
                    error = e,
                    traceIds = traceIds
                )
            }
        }
    }

    /**
     * Reset all trace ID state and clear interceptor state.
     */
    fun reset() {
        Logger.d("UDP TraceIdHandler: Resetting trace ID state")
        _traceIdState.value = PackageUDPTraceIdState.Idle
        _collectedTraceIds.value = emptyList()
        // Observation is not stopped here, so an active collector keeps receiving new trace IDs.
        traceIdInterceptor.resetPropertyTraceId()
    }

    /**
     * Start observing trace IDs from the interceptor.
     */
    fun startObserving() {
        // The check and the set happen under one lock, so concurrent calls cannot both enable the
        // interceptor and launch two collectors.
        synchronized(this) {
            if (isObserving) {
                return
            }
            isObserving = true
            traceIdInterceptor.enable()
        }

        Logger.d("UDP TraceIdHandler: Starting trace ID observation")

        // The collector is launched after the lock is released and runs on the application scope
        // until stopObserving cancels it.
        observationJob = scope.launch {
            traceIdInterceptor.traceIdsFlow.collect { traceIds ->
                if (traceIds.isNotEmpty()) {
                    handleMultipleTraceIds(traceIds)
                }
            }
        }
    }

    /**
     * Stop observing trace IDs, cancel the observation job and disable the interceptor.
     */
    fun stopObserving() {
        synchronized(this) {
            if (!isObserving) {
                return
            }
            isObserving = false
        }

        Logger.d("UDP TraceIdHandler: Stopping trace ID observation")
        observationJob?.cancel()
        observationJob = null
        // The interceptor is disabled only after the collecting job has been cancelled.
        traceIdInterceptor.disable()
    }
}

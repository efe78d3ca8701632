/*
 * Runs as a WorkManager coroutine worker that refreshes trip data for offline use. It first tries
 * to run in the foreground, then ends with success if the offline feature is disabled. Otherwise
 * it logs a start event under a random tracer id and calls the refresh handler inside a timeout
 * from the notification provider, retrying only while results ask for it. Timeouts and exceptions
 * are logged and reported as failure.
 */
package com.ixrezo.bookings.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.ixrezo.bookings.offline.foregroundinfo.ForegroundNotificationProvider
import com.ixrezo.offline.OfflineResult
import com.ixrezo.offline.TripsInitiateOfflineResultRefreshHandler
import com.ixrezo.offline.events.OfflineAppEvent
import com.ixrezo.offline.events.OfflineWorkerStarted
import com.ixrezo.offline.util.DeviceStateProvider
import com.ixrezo.offline.util.OfflineNetworkUtil
import com.ixrezo.platformfeatures.systemevent.SystemEventLogger
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class TripsOfflineDataFetchWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val tripsOfflineDataFetchHandler: TripsInitiateOfflineResultRefreshHandler,
    private val systemEventLogger: SystemEventLogger,
    private val deviceStateProvider: DeviceStateProvider,
    private val foregroundNotificationProvider: ForegroundNotificationProvider,
    private val offlineUtil: OfflineNetworkUtil,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TELEMETRY_TAG = "TripsOfflineRefresh"
    }

    /**
     * Lets a caller build the worker from only the two WorkManager arguments; the other
     * constructor dependencies are not in its signature.
     */
    interface Factory {
        fun create(appContext: Context, workerParams: WorkerParameters): TripsOfflineDataFetchWorker
    }

    override suspend fun doWork(): Result {
        try {
            // A failure here is logged and the refresh still goes ahead; the returned future is
            // not awaited, so only errors thrown while starting the request are caught.
            setForegroundAsync(getForegroundInfo())
        } catch (e: Exception) {
            systemEventLogger.log(
                topic = OfflineAppEvent,
                metadata = mapOf("Operation" to "Foreground notification failed-${e.message ?: ""}"),
            )
        }

        // A disabled feature counts as success, so the run is finished rather than failed.
        if (!offlineUtil.isOfflineAppFeatureEnabled()) {
            return Result.success()
        }

        return try {
            val timeoutSeconds = foregroundNotificationProvider.getBackgroundTimeout()
            // The same tracer id goes into the start event and every refresh call in this run.
            val tracerId = UUID.randomUUID().toString()

            systemEventLogger.log(
                topic = OfflineWorkerStarted,
                metadata = mapOf(
                    "tag" to TELEMETRY_TAG,
                    "tracerId" to tracerId,
                    "timeoutSeconds" to timeoutSeconds.toString(),
                    "workerId" to this.id.toString(),
                    "runAttemptCount" to runAttemptCount.toString(),
                ),
            )

            // On expiry the block is cancelled and TimeoutCancellationException is thrown. Its
            // catch must stay above the general Exception catch, which would otherwise absorb it.
            withTimeout(timeoutSeconds.seconds) {
                if (deviceStateProvider.isDeviceIdleMode()) {
                    // Idle mode ends the run as a success without any refresh.
                    return@withTimeout Result.success()
                }

                var result = tripsOfflineDataFetchHandler
                    .initiateOfflineResultRefresh(tracerId)

                // Retry up to the count given by the first result, stopping once a non-retry result arrives
                val retryCount = (result as? OfflineResult.OfflineResultRetry)?.retryCount ?: 0
                // Only the first result sets the count. If it is Retry with retryCount 2, at most
                // two more calls follow, three in all; a success on the second call skips the last
                // iteration.
                repeat(retryCount) {
                    if (result is OfflineResult.OfflineResultRetry) {
                        result = tripsOfflineDataFetchHandler
                            .initiateOfflineResultRefresh(tracerId)
                    }
                }

                // Anything but OfflineResultSuccess, including a Retry left after the loop,
                // returns failure rather than Result.retry().
                if (result == OfflineResult.OfflineResultSuccess) Result.success() else Result.failure()
            }
        } catch (e: TimeoutCancellationException) {
            systemEventLogger.log(
                topic = OfflineAppEvent,
                metadata = mapOf("Operation" to "Offline worker timeout"),
            )
            Result.failure()
        } catch (e: Exception) {
            // The exception message is logged, or an empty string if it has none.
            systemEventLogger.log(
                topic = OfflineAppEvent,
                metadata = mapOf("Operation" to "Offline worker error-${e.message ?: ""}"),
            )
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return foregroundNotificationProvider.getForegroundInfo()
    }
}

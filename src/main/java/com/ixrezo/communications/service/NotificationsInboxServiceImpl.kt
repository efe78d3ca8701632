/*
 * Fetches inbox notifications and saves updates through Apollo GraphQL calls wrapped as RxJava
 * streams, which subscribe on the single scheduler and deliver on main. A fetch pushes its result
 * into the caller's observer and falls back to an empty message list when there is no user id or
 * the response has no data. An update hands no result to its caller. Its GraphQL errors,
 * per-message statuses other than SUCCESS and thrown failures all go through one log helper, which
 * writes to the system event logger and to Logcat.
 */
package com.ixrezo.communications.service

import com.ixrezo.bookings.extensions.subscribeObserver
import com.ixrezo.bookings.platformfeatures.Log
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.bookings.platformfeatures.user.UserState
import com.ixrezo.bookings.scheduler.RxScheduler
import com.ixrezo.bookings.scheduler.RxSchedulers
import com.ixrezo.bookings.services.Rx3ApolloSource
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import ma.ApolloClient
import mv.NotificationItem
import na.ApolloResponse
import na.Error
import ta.FetchPolicy
import ta.fetchPolicy
import vd.InboxNotificationQuery
import vd.UpdateInboxMutation

class NotificationsInboxServiceImpl(
    @RxScheduler(RxSchedulers.MAIN) private val observeOn: Scheduler,
    @RxScheduler(RxSchedulers.SINGLE) private val subscribeOn: Scheduler,
    private val contextInputProvider: BexApiContextInputProvider,
    private val userState: UserState,
    private val rx3ApolloSource: Rx3ApolloSource,
    private val apolloClient: ApolloClient,
    private val logger: SystemEventLogger
) : NotificationsInboxService {

    override fun getAllNotifications(responseObserver: Observer<InboxNotificationQuery.Data>) {
        val expediaUserId = userState.getExpediaUserId()
        val fallbackResponse = InboxNotificationQuery.Data(
            inbox = InboxNotificationQuery.Inbox(messages = listOf())
        )

        // A null or blank user id skips the network call. The observer gets the empty fallback
        // through onNext only, and nothing here calls onComplete or onError on it.
        if (expediaUserId.isNullOrBlank()) {
            responseObserver.onNext(fallbackResponse)
            return
        }

        val query = InboxNotificationQuery(
            contextInput = contextInputProvider.getContextInput()
        )
        // With NetworkOnly, each fetch goes to the server instead of returning a cached result.
        val preparedCall = apolloClient.query(query)
            .fetchPolicy(FetchPolicy.NetworkOnly)
        rx3ApolloSource.from(preparedCall)
            .observeOn(observeOn)
            .subscribeOn(subscribeOn)
            .map {
                // GraphQL errors are logged but don't fail the stream, so a response with errors
                // and null data still emits the fallback.
                logErrorsIfPresent(
                    errors = it.errors,
                    logMessage = FETCH_FAILED,
                    query = QUERY
                )
                it.data ?: fallbackResponse
            }
            .subscribeObserver(responseObserver)
    }

    /**
     * No observer is taken, so the caller sees neither success nor failure, and outcomes appear
     * only in the logs.
     */
    override fun updateAllNotifications(notifications: List<NotificationItem>) {
        val mutation = UpdateInboxMutation(
            messages = notifications,
            contextInput = contextInputProvider.getContextInput()
        )
        val mutationCall = apolloClient.mutation(mutation)

        rx3ApolloSource.from(mutationCall)
            .observeOn(observeOn)
            .subscribeOn(subscribeOn)
            .subscribe(
                { response ->
                    logErrorsIfPresent(
                        errors = response.errors,
                        logMessage = SAVE_FAILED,
                        query = MUTATION
                    )
                    // This runs even after errors were logged. Null data becomes an empty map, so
                    // nothing more is logged.
                    logMissingMessages(response)
                },
                { throwable ->
                    log(
                        query = MUTATION,
                        logMessage = "${throwable.message}\n${throwable.stackTrace.joinToString("\n")}",
                        localLogMessage = SAVE_FAILED,
                        logLevel = SystemEventLogLevel.ERROR,
                        throwable = throwable.cause
                    )
                }
            )
    }

    private fun logErrorsIfPresent(
        errors: List<Error>?,
        logMessage: String,
        query: String
    ) {
        errors?.forEach {
            log(
                query = query,
                logMessage = it.message,
                localLogMessage = logMessage
            )
        }
    }

    private fun logMissingMessages(
        response: ApolloResponse<UpdateInboxMutation.Data>
    ) {
        // Keys are trimmed message ids, and if two ids trim to the same string, associate keeps
        // the later status. For example, statuses a=SUCCESS and b=FAILED produce one WARN entry,
        // for b.
        val messageStatuses = response.data?.messages?.associate {
            it.id.trim().toString() to it.status.rawValue
        } ?: emptyMap()
        messageStatuses
            .filterValues { it != "SUCCESS" }
            .forEach { (messageId, status) ->
                val logMessage = "SAVE FAILED for message id: $messageId, with messageType: $status"
                log(
                    query = MUTATION,
                    logMessage = logMessage,
                    localLogMessage = logMessage,
                    logLevel = SystemEventLogLevel.WARN
                )
            }
    }

    private fun log(
        query: String,
        logMessage: String,
        localLogMessage: String,
        logLevel: SystemEventLogLevel = SystemEventLogLevel.ERROR,
        throwable: Throwable? = null
    ) {
        // The level is passed as a lambda, and the message is keyed by the query or mutation name
        // in the map.
        logger.log(
            { logLevel },
            mapOf(query to logMessage),
            throwable
        )
        // LogCat
        Log.e(localLogMessage)
    }

    companion object {
        const val FETCH_FAILED = "Failed To Get Messages"
        const val SAVE_FAILED = "Failed To Save Messages"
        const val SERVICE_NAME = "NotificationsInboxService"
        const val QUERY = "InboxNotificationQuery"
        const val MUTATION = "UpdateInboxMutation"
    }
}

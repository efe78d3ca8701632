/*
 * Implements the client by building one GraphQL operation per call and sending it through
 * GraphQLCoroutinesClient as either a query or a mutation. Every operation gets a context fetched
 * from contextProvider at call time, so nothing is cached between requests. The three feed queries
 * also read device and bucketing flags on each call, so their filter reflects dark mode, inbox
 * eligibility and push settings at that moment.
 */
package com.ixrezo.communications.core.network.apollo

import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.services.graphql.GraphQLCoroutinesClient
import com.ixrezo.communications.inbox.FenroNixBucketingUtil
import com.ixrezo.communications.util.DarkModeChecker
import com.ixrezo.communications.util.PushNotificationsEnableChecker
import kf0.mn2_2
import kf0.nz3_2
import kf0.x40_2
import na.e_2
import na.w0_2
import wl1.a_2
import wl1.b_2
import wl1.d_2
import wl1.f_2
import wl1.g_2
import wl1.h_2
import wl1.i_2

class FenroNixApolloClientDefaultImpl(
    private val contextProvider: BexApiContextInputProvider,
    private val client: GraphQLCoroutinesClient,
    private val bucketingUtil: FenroNixBucketingUtil,
    private val pushNotificationsEnableChecker: PushNotificationsEnableChecker,
    private val darkModeChecker: DarkModeChecker
) : FenroNixApolloClient {

    /**
     * Sends all three flags (dark mode, inbox-tab bucketing and push enablement), each passed
     * through w0_2.b inside the mn2_2 filter.
     */
    override suspend fun getFenroNixQuery(): e_2<f_2.d_2> {
        return client.query(
            f_2(
                context = contextProvider.getContextInput(),
                filter = w0_2.b(
                    mn2_2(
                        darkModeCapabilities = w0_2.b(darkModeChecker.isDarkModeOn()),
                        qualifyInbox = w0_2.b(bucketingUtil.shouldShowInboxTab()),
                        pushNotificationEnable = w0_2.b(pushNotificationsEnableChecker.arePushNotificationsEnabled()),
                    )
                )
            )
        )
    }

    /**
     * Uses the same three-flag filter as getFenroNixQuery; keep the two in step if that filter
     * changes.
     */
    override suspend fun getFenroNixConversationQuery(): e_2<b_2.d_2> {
        return client.query(
            b_2(
                context = contextProvider.getContextInput(),
                filter = w0_2.b(
                    mn2_2(
                        darkModeCapabilities = w0_2.b(darkModeChecker.isDarkModeOn()),
                        qualifyInbox = w0_2.b(bucketingUtil.shouldShowInboxTab()),
                        pushNotificationEnable = w0_2.b(pushNotificationsEnableChecker.arePushNotificationsEnabled()),

                        )
                )
            )
        )
    }

    /**
     * Sets only qualifyInbox in the filter, leaving the dark mode and push flags of mn2_2 at their
     * defaults.
     */
    override suspend fun getFenroNixEntryPointQuery(): e_2<d_2.d_3> {
        return client.query(
            d_2(
                context = contextProvider.getContextInput(),
                filter = w0_2.b(
                    mn2_2(
                        qualifyInbox = w0_2.b(bucketingUtil.shouldShowInboxTab()),
                        )
                )
            )
        )
    }

    /**
     * Sent through client.query; the nullable orderLineId and orderNumber go through w0_2.c, while
     * the order context built from them goes through w0_2.b.
     */
    override suspend fun createOrResumeConversation(itineraryNumber: String, orderNumber: String?, orderLineId: String?): e_2<g_2.f_2> {
        return client.query(g_2(
            context = contextProvider.getContextInput(),
            itineraryNumber = itineraryNumber,
            input = w0_2.b(mn2_2(
                orderContext = w0_2.b(nz3_2(orderLineId = w0_2.c(orderLineId), orderNumber = w0_2.c(orderNumber)))
            ))
        ))
    }

    /**
     * tripViewId is sent as the mutation's confirmationId, and this operation type comes from
     * package yg rather than wl1.
     */
    override suspend fun createConversationTripInvite(tripViewId: String): e_2<yg.e_2.c_2> {
        return client.mutation(yg.e_2(
            context = contextProvider.getContextInput(),
            confirmationId = tripViewId
        ))
    }
    /**
     * The nullable message fields go through w0_2.c, while conversationId is sent as given.
     */
    override suspend fun mutateMessageState(
        author: String?,
        authorChannel: String?,
        conversationId: String,
        sentDateTime: String?
    ): e_2<i_2.b_2> {
        return client.mutation(
            i_2(
                author = w0_2.c(author),
                authorChannel = w0_2.c(authorChannel),
                context = contextProvider.getContextInput(),
                conversationId = conversationId,
                sentDateTime = w0_2.c(sentDateTime)
            )
        )
    }
    /**
     * Sends the id list and the state unchanged, with no local check, so an empty list still
     * reaches the backend.
     */
    override suspend fun mutateNotificationsState(
        notificationsIds: List<String>,
        state: x40_2
    ): e_2<h_2.b_2> {
        return client.mutation(
            h_2(
                context = contextProvider.getContextInput(),
                notificationIds = notificationsIds,
                state = state
            )
        )
    }

    /**
     * Fetches one conversation by its id with the current context and no filter.
     */
    override suspend fun getConversationById(conversationId: String): e_2<a_2.f_2> {
        return client.query(
            a_2(
                context = contextProvider.getContextInput(),
                id = conversationId
            )
        )
    }
}

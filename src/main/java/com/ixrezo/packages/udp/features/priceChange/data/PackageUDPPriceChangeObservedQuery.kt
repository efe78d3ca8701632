/*
 * Drives price-change queries from the shared primer stream. From each DynamicPrimers value it
 * picks the first PRICE_CHANGE notification primer and accepts it only if its price details
 * options pass the check. It then builds the query from that primer, the fixed context and the
 * current price token, and the base class gets a placeholder query built from the context alone.
 */
package com.ixrezo.packages.udp.features.priceChange.data

import input.ContextInput
import query.SelectPlanItem
import com.eg.zenlatro.packages.udp.data.DynamicPrimers
import com.eg.zenlatro.packages.udp.data.NotificationPrimer
import com.ixrezo.bookings.androidcommon.extensions.isNull
import com.ixrezo.packages.udp.core.component.ReactiveObservedQuery
import d42.a_2
import g75.s0_2
import logging.Logger2
import input.NotificationType

/**
 * Reactive ObservedQuery for price change updates.
 *
 * Queries are driven by the price change notification primer.
 */
internal class PackageUDPPriceChangeObservedQuery(
    private val contextInput: ContextInput,
    private val mapper: PriceChangeMapper,
    private val priceTokenFlow: s0_2<String>,
    componentScope: a_2,
    primersFlow: s0_2<DynamicPrimers>,
) : ReactiveObservedQuery<SelectPlanItem, DynamicPrimers, NotificationPrimer>(
    placeholderQuery = mapper.createPlaceholderQuery(contextInput),
    componentScope = componentScope,
    primersFlow = primersFlow,
) {
    /**
     * The price token is read from priceTokenFlow.value when the query is built, not taken from
     * the primer.
     */
    override fun createQueryWithPrimer(primer: NotificationPrimer): SelectPlanItem =
        mapper.mapToQuery(primer, contextInput, priceTokenFlow.value)

    /**
     * Only the first matching primer counts, so a later one is ignored. A null primer list, or a
     * list with no PRICE_CHANGE notification, gives null.
     */
    override fun extractPrimerData(source: DynamicPrimers): NotificationPrimer? =
        source.notificationPrimers?.firstOrNull {
            it.notification?.notificationType == NotificationType.PRICE_CHANGE
        }.also {
            Logger2.log("UDP Notification primer: Extracting primer - exists=${it != null}")
        }

    override fun isValidPrimer(primer: NotificationPrimer): Boolean {
        // Validity rests on priceDetailsOptions alone, and shopped products play no part in it.
        val isValid = !primer.notification?.priceDetailsOptions.isNull()

        Logger2.log(
            "UDP Price Change: Validating primer - isValid=$isValid " +
                "priceDetailsOptions exist=${primer.notification?.priceDetailsOptions != null}"
        )

        return isValid
    }
}

/*
 * Turns the store's primers into the banner query. It starts from the mapper's placeholder query
 * and gives the base class the hooks to pick a primer, test it and map it into a query.
 */
package com.ixrezo.packages.udp.features.customerNotification.data

import banner.BannerViewModel
import com.eg.zenlatro.packages.udp.data.DynamicPrimers
import com.eg.zenlatro.packages.udp.data.NotificationPrimer
import com.ixrezo.packages.udp.core.component.ReactiveObservedQuery
import registry.MapSource
import scopes.CoroutineScope
import types.ContextInput

class PackageUDPCustomerNotificationObservedQuery(
    private val contextInput: ContextInput,
    private val mapper: CustomerNotificationMapper,
    componentScope: CoroutineScope,
    primersFlow: MapSource<DynamicPrimers>
) : ReactiveObservedQuery<BannerViewModel, DynamicPrimers, NotificationPrimer>(
    initialQuery = mapper.createPlaceholderQuery(contextInput),
    primerDataSource = primersFlow,
    componentScope = componentScope
) {
    override fun extractPrimerData(source: DynamicPrimers): NotificationPrimer? {
        // Returns the first primer with a mishopPrimer, or null if the list is null or nothing
        // matches; for example, given primers with no mishopPrimer, a mishopPrimer without data,
        // then one with data, the second is returned and it fails isValidPrimer.
        return source.primers?.find { it.mishopPrimer != null }
    }

    override fun isValidPrimer(primer: NotificationPrimer): Boolean {
        return primer.mishopPrimer?.notificationData != null
    }

    override fun createQueryWithPrimer(primer: NotificationPrimer): BannerViewModel {
        return mapper.mapToQuery(primer, contextInput)
    }
}

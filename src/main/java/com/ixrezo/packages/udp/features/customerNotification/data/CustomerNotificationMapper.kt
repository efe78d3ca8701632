/*
 * Builds the banner queries for the pre-header notification slot on the package details page.
 * createPlaceholderQuery gives a query with a default OptionalContext and no primer data, which
 * serves as the starting query before any primer arrives. mapToQuery keeps the same page, line of
 * business and location but carries the primer's notification data. Both pass the caller's
 * ContextInput through unchanged.
 */
package com.ixrezo.packages.udp.features.customerNotification.data

import banner.BannerViewModel
import com.eg.zenlatro.packages.udp.data.NotificationPrimer
import optionals.Optional
import types.ContextInput
import types.LineOfBusiness
import app.content.NotificationLocation
import types.OptionalContext
import types.PageLocation
import types.PrimerDetailInput
import types.PrimerInput

class CustomerNotificationMapper {
    fun createPlaceholderQuery(contextInput: ContextInput): BannerViewModel {
        return BannerViewModel(
            context = contextInput,
            page = PageLocation.DETAILS,
            lineOfBusiness = LineOfBusiness.PACKAGES,
            notificationLocation = NotificationLocation.PRE_HEADER,
            OptionalContext()
        )
    }

    /**
     * Wraps the notification data in a one-element primer list, so this query always sends exactly
     * one PrimerInput, and the fifth argument is set to absent explicitly rather than left to a
     * default.
     */
    fun mapToQuery(primer: NotificationPrimer, contextInput: ContextInput): BannerViewModel {
        return BannerViewModel(
            context = contextInput,
            page = PageLocation.DETAILS,
            lineOfBusiness = LineOfBusiness.PACKAGES,
            notificationLocation = NotificationLocation.PRE_HEADER,
            OptionalContext(
                primer = Optional.wrap(
                    listOf(
                        PrimerInput(
                            mishop = Optional.wrap(
                                PrimerDetailInput(
                                    notificationData = Optional.wrap(primer.mishopPrimer?.notificationData)
                                )
                            )
                        )
                    )
                )
            ),
            Optional.absent()
        )
    }
}

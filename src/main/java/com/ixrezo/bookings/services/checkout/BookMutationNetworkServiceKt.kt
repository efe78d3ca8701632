/*
 * Builds the checkout book mutation from the session identifiers, the request context and the
 * trust widget payload.
 */
package com.ixrezo.bookings.services.checkout

import com.ixrezo.bookings.apollographql.Checkout.CheckoutBookMutation
import com.ixrezo.bookings.apollographql.type.CheckoutDomainInfoInput
import com.ixrezo.bookings.apollographql.type.CheckoutSessionInfoInput
import com.ixrezo.bookings.apollographql.type.ContextInput

import da.s0_2

internal fun createBookMutation(
    sessionId: String?,
    sessionToken: String?,
    trustWidgetPayload: String?,
    contextInput: ContextInput
): CheckoutBookMutation {
    return CheckoutBookMutation(
        contextInput = contextInput,
        checkoutSessionInfoInput = CheckoutSessionInfoInput(
            checkoutSessionId = sessionId,
            sessionToken = sessionToken ?: ""
        ),
        domainInfo = s0_2.a.b(
            listOf(
                CheckoutDomainInfoInput(
                    key = TRUST_WIDGET_PAYLOAD_KEY,
                    value = trustWidgetPayload
                )
            )
        )
    )
}

private const val TRUST_WIDGET_PAYLOAD_KEY = "trustServicePayload"

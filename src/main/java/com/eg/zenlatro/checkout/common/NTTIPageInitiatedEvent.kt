/*
 * Builds the record for the start of a page's timing, keyed by checkout session, line of business
 * and page name.
 */
package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when the page starts timing its modules' loads.
 */
data class NTTIPageInitiatedEvent(
    val checkoutSessionID: String,
    val lineOfBusiness: LineOfBusiness,
    val pageName: String,
) : CheckoutLogEvent {
    override val message: String = "ntti_page_initiated"

    /**
     * Rebuilt on each read, with the line of business sent under its name.
     */
    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionID,
            "line_of_business" to lineOfBusiness.name,
            "page_name" to pageName,
        )
}

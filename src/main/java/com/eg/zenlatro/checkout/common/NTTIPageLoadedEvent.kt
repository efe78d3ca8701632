package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when all the page's timed modules have loaded, with the time the page took.
 */
data class NTTIPageLoadedEvent(
    val checkoutSessionID: String,
    val lineOfBusiness: LineOfBusiness,
    val pageLoadTimeMs: Long,
    val pageName: String,
) : CheckoutLogEvent {
    override val message: String = "ntti_page_loaded"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionID,
            "line_of_business" to lineOfBusiness.name,
            "page_load_time_ms" to pageLoadTimeMs.toString(),
            "page_name" to pageName,
        )
}

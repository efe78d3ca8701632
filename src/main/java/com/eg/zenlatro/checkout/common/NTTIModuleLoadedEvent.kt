package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when one of the page's timed modules has loaded: the time since the page started.
 */
data class NTTIModuleLoadedEvent(
    val checkoutSessionID: String,
    val lineOfBusiness: LineOfBusiness,
    val moduleName: String,
    val moduleLoadTimeMs: Long,
    val pageName: String,
) : CheckoutLogEvent {
    override val message: String = "ntti_module_loaded"

    override val data: Map<String, String?>
        get() = mapOf(
            "checkout_session_id" to checkoutSessionID,
            "line_of_business" to lineOfBusiness.name,
            "module_name" to moduleName,
            "module_load_time_ms" to moduleLoadTimeMs.toString(),
            "page_name" to pageName,
        )
}

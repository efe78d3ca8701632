package com.eg.zenlatro.checkout.common

import checkout.LoadSource
import types.LineOfBusiness

/**
 * Logged when a checkout module ([moduleName]) has loaded for the order: how long the load took
 * and where its data came from.
 */
data class ModuleLoadedEvent(
    val moduleName: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness?,
    val orderId: String,
    val loadTimeMs: Long,
    val source: LoadSource,
) : CheckoutLogEvent {
    override val message: String = "module_loaded"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness?.rawValue,
            "order_id" to orderId,
            "load_time_ms" to loadTimeMs.toString(),
            "source" to source.name,
        )
}

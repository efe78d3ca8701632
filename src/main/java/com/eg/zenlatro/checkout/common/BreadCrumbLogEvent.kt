package com.eg.zenlatro.checkout.common

import types.LineOfBusiness

/**
 * A breadcrumb of a checkout module: what the module ([module]) did ([action], the record's
 * message), with the session, the line of business, a detail when there is one and the
 * module's own [params].
 */
data class BreadCrumbLogEvent(
    val module: String,
    val action: String,
    val detail: String? = null,
    val sessionId: String?,
    val lineOfBusiness: LineOfBusiness?,
    val params: Map<String, String?> = emptyMap(),
) : CheckoutLogEvent {
    override val message: String
        get() = action

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to module,
            "checkout_session_id" to sessionId,
            "line_of_business" to lineOfBusiness?.rawValue,
        ) + (detail?.let { mapOf("detail" to it) } ?: emptyMap()) + params
}

package com.eg.zenlatro.checkout.common

import app.content.LineOfBusiness

/**
 * Logged when a checkout module's link ([componentLocation]) is clicked, with whether the page shows
 * policies in a bottom sheet.
 */
data class ModuleLinkClickEvent(
    val moduleName: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val isBottomSheetEnabled: Boolean,
    val componentLocation: String,
) : CheckoutLogEvent {
    override val message: String = "module_link_click"

    override val data: Map<String, String?>
        get() = mapOf(
            "module_name" to moduleName,
            "checkout_session_id" to checkoutSessionId,
            "line_of_business" to lineOfBusiness.name,
            "is_bottom_sheet_enabled" to isBottomSheetEnabled.toString(),
            "component_location" to componentLocation,
        )
}

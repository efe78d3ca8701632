package com.eg.zenlatro.checkout.common

/**
 * Logged each time a checkout operation of [moduleName] is retried after an error: the retry's
 * number, the error's class and the component it belongs to.
 */
data class CheckoutOperationRetryEvent(
    val retryCount: Int,
    val errorType: String?,
    val componentId: String,
    val componentType: String?,
    val moduleName: String,
) : CheckoutLogEvent {
    override val message: String = "checkout_operation_retry"

    override val data: Map<String, String?>
        get() = mapOf(
            "retry_count" to retryCount.toString(),
            "error_type" to errorType,
            "component_id" to componentId,
            "component_type" to componentType,
            "module_name" to moduleName,
        )
}

package com.eg.zenlatro.checkout.common

/**
 * A checkout telemetry record: [message] names it, [data] holds its attributes.
 */
interface CheckoutLogEvent {
    val message: String
    val data: Map<String, String?>
}

package app.deeplink.mapper

import logging.Logger2

/**
 * Logs [message] tagged with the calling class name taken from the stack trace.
 */
fun logSearchEntry(message: String) {
    // For example, "app.deeplink.mapper.CarDeepLinkMapperKt$foo" is trimmed to
    // "CarDeepLinkMapper".
    val function = Thread.currentThread().stackTrace[3]
        .className
        .substringAfterLast('.')
        .substringBefore("Kt$")
        .substringBefore('$')
    Logger2.log("SearchEntryLogs | $function:: $message")
}

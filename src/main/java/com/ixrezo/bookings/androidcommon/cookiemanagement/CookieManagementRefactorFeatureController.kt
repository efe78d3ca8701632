package com.ixrezo.bookings.androidcommon.cookiemanagement

/**
 * Says which steps of the reworked cookie management are switched on.
 */
interface CookieManagementRefactorFeatureController {
    fun isCookieInitRetryEnabled(): Boolean
    fun isWebviewWarmStartEnabled(): Boolean
    fun isDuaidSetByNetworkResponseEnabled(): Boolean
    fun isDuaidHeaderMismatchLoggingEnabled(): Boolean
    fun isRefactoredEnabledForAnalyticsServiceUtils(): Boolean
}

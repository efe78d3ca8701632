package loyaltyanalytics

/** The loyalty burn module's analytics events, each under its clickstream event name. */
enum class LoyaltyAnalyticsEvent(val eventName: String) {
    ONEKEY_BURN_MODULE_PRESENTED("onekey_burn_module.presented"),
    ONEKEY_BURN_MODULE_FAILED("onekey_burn_module.failed"),
    ONEKEY_BURN_CASH_SELECTED("onekey_burn_cash.selected"),
    ONEKEY_SAVE_CASH_SELECTED("onekey_save_cash.selected"),
}

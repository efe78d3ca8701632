package yf2

/** The loyalty modules' analytics events, each under its clickstream event name. */
enum class LoyaltyEvent(val eventName: String) {
    ONEKEY_EARN_MESSAGE_PRESENTED("onekey_earn_message.presented"),
    ONEKEY_EARN_MESSAGE_FAILED("onekey_earn_message.failed"),
    ONEKEY_SIGN_IN_PRESENTED("onekey_sign_in.presented"),
    ONEKEY_SIGN_IN_SELECTED("onekey_sign_in.selected"),
    ONEKEY_SIGN_IN_FAILED("onekey_sign_in.failed"),
    ONEKEY_CASH_BREAKDOWN_PRESENTED("onekey_cash_breakdown.presented"),
}

package loyaltytracking

/** The Save-Your-Way module's analytics events, each under its clickstream event name. */
enum class SaveYourWayTrackingEvent(val eventName: String) {
    SAVE_YOUR_WAY_MODULE_PRESENTED("save_your_way.presented"),
    SAVE_YOUR_WAY_BANK_CASH_SELECTED("save_your_way_bank_cash.selected"),
    SAVE_YOUR_WAY_SAVE_NOW_SELECTED("save_your_way_save_now.selected"),
    SAVE_YOUR_WAY_MESSAGE_PRESENTED("save_your_way_message.presented"),
}

package app.content

/**
 * The GraphQL enum MmLocation: the place in checkout a message module shows (in the coupon or gift
 * card module, after the error page's header, in the payment module's notification, in the price
 * details). UNKNOWN__ stands for a value this build does not know.
 */
enum class MmLocation(val rawValue: String) {
    COUPON_IN_MODULE("COUPON_IN_MODULE"),
    GIFTCARD_IN_MODULE("GIFTCARD_IN_MODULE"),
    ERROR_PAGE_AFTER_HEADER("ERROR_PAGE_AFTER_HEADER"),
    CPM_NOTIFICATION_IN_MODULE_NATIVE("CPM_NOTIFICATION_IN_MODULE_NATIVE"),
    PRICE_DETAILS_IN_MODULE_NATIVE("PRICE_DETAILS_IN_MODULE_NATIVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /** The constant of the given raw value, UNKNOWN__ for any other. */
        fun fromValue(rawValue: String): MmLocation =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

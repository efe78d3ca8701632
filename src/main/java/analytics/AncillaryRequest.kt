package analytics

/**
 * What happened to the credit card offer of a checkout: it was shown, its apply button or its
 * "learn more" link was chosen. Each is sent as the offer's analytics event.
 */
enum class AncillaryRequest(val eventName: String) {
    PRESENTED("onekey_credit_card.presented"),
    APPLY_SELECTED("onekey_credit_card_apply.selected"),
    LEARN_MORE_SELECTED("onekey_credit_card_learn_more.selected"),
}

package querylifecycle

/** The query sections that follow the screen's lifecycle, by the name they are logged under. */
enum class LifecycleComponent(val componentName: String) {
    CREDIT_CARD_REWARDS_ACTIVITY("CreditCardRewardsActivity"),
}

package lodging

/**
 * A property's installment plan as its card shows it: the pay-over-time message and its spoken
 * text.
 */
data class LodgingInstallmentPlanModel(val message: String, val accessibility: String? = null)

package app.content

/** A credit card benefit as an operation's input: the benefit to show (by its id). */
data class CreditCardBenefit(val benefitId: String)

package deals.tracking

/** The price part of a tracked deal's card: the price shown (null when the deal has none now). */
data class PriceSection(val price: String?)

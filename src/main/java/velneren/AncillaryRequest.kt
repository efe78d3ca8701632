package velneren

/**
 * What the price summary dialog shows under the prices: the disclaimers, each one line of text.
 */
data class AncillaryRequest(val disclaimers: List<String>)

package fragments

/** The price insight GraphQL fragment's parts that its readers use: its card and its TnL fields. */
class PriceInsightResult {
    /** The insight's card (`card { __typename ...priceInsightCard }`). */
    data class Card(val __typename: String)

    /** One test-and-learn field of the insight (`tnlFields { key value }`). */
    data class TnlField(val key: String, val value: String)
}

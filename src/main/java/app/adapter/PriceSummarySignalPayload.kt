package app.adapter

/**
 * A server-side price summary signal's payload: the content of its data (the currency, the tray's
 * breakdown text and the summary's lines, each with its fields).
 */
data class PriceSummarySignalPayload(val data: Data) {
    data class Data(val content: Content)

    data class Content(val currency: String?, val priceSummaryTray: String?, val summaryItems: List<Item>?)

    data class Item(val fields: Fields)

    data class Fields(val primaryLabel: String?, val secondaryLabel: String?, val hourMinuteSeconds: String?)
}

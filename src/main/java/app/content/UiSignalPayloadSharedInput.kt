package app.content

import app.adapter.SummaryItem
import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input UiSignalPayloadSharedInput: the price summary that a checkout UI signal carries
 * (to the confirmation page, say): the tray's breakdown text, the summary's lines and its currency.
 */
data class UiSignalPayloadSharedInput(
    val priceBreakDownSummaryText: String?,
    val templateName: Optional<List<SummaryItem>?> = Optional.Absent,
    val currency: String?,
)

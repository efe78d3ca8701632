package dorritix.model

import app.content.ContextInput2

/** What the redeem OneKeyCash sheet asks of its host: to be dismissed, or to claim the offer. */
sealed interface AncillaryRequest {
    data object Dismiss : AncillaryRequest

    /** Claim the offer with the context of the sheet's queries. */
    data class Claim(val contextInput: ContextInput2) : AncillaryRequest
}

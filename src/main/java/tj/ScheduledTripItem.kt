package tj

import legalitems.CancellationPolicy
import legalitems.LegalItemList

/**
 * The parts of a section of the checkout's legal disclaimer, as the server lists them.
 */
object ScheduledTripItem {
    sealed interface Entry {
        /** The section's text, with a placeholder where each of its links goes. */
        data class Heading(val text: String) : Entry

        /** A link in the text: its page ([url]), the rules and restrictions, or a sheet of items. */
        data class Link(val text: String, val url: String?, val opensRules: Boolean, val itemList: LegalItemList?) : Entry

        /** A cancellation policy that the section's text opens. */
        data class Policy(val policy: CancellationPolicy) : Entry
    }
}

package wf2

import legalitems.CancellationPolicy
import link.TemplatedText

/** What a section of the legal disclaimer holds: a link in its text, or a cancellation policy. */
sealed interface LegalItem {
    data class Link(val link: TemplatedText.Link) : LegalItem

    data class Policy(val policy: CancellationPolicy) : LegalItem
}

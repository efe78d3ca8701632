package variant

import queries.OKCCQuery

/** The variant the server gave the offer; STANDARD for one this build does not know. */
fun resolveVariant(card: OKCCQuery.Card): CardVariant =
    CardVariant.entries.firstOrNull { it.name == card.variant } ?: CardVariant.STANDARD

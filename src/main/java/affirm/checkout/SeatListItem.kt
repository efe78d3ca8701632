package affirm.checkout

/** Affirm's answer to a promotion request: the message's HTML and whether to offer prequalification. */
data class SeatListItem(val html: String?, val showPrequal: Boolean)

package qg

/** The link of a loyalty message: its text and the page (the sign-in flow's deep link) it opens. */
data class MessageLinkData(val text: String, val url: String)

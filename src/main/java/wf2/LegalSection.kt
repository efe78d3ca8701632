package wf2

/** A section of the legal disclaimer: its text (with a placeholder for each link) and its items. */
data class LegalSection(val heading: String, val items: List<LegalItem>)

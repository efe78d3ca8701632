package noresults

/** A no-results view's button: its label, its action, the page it leads to (if any) and what screen readers say of it. */
data class AncillaryRequest(val buttonLabel: String, val action: ActionHandler2, val url: String?, val accessibility: String?)

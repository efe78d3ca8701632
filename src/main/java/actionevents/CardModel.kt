package actionevents

/**
 * The card of an app action event: why the action happened and which screen handles it.
 */
data class CardModel(
    val ancillaryRequest: AncillaryRequest,
    val actionHandler: ActionHandler2,
)

package impressionevents

import com.eg.clickstream.Event

/**
 * The card of an app impression event: why the action happened and which screen handles it.
 */
data class CardModel(
    val ancillaryRequest: AncillaryRequest,
    val actionHandler: ActionHandler2,
) : Event

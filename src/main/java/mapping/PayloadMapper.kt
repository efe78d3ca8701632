package mapping

import events.AncillaryCardContent

/** Reads what the communication center's banner shows from a banner signal's payload. */
object PayloadMapper {
    /** The label of the banner's action button, if it has one. */
    fun actionLabel(payload: AncillaryCardContent.Payload): String? = payload.actionLabel
}

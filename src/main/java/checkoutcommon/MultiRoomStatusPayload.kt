package checkoutcommon

/**
 * What the smart form tells the other checkout modules about its rooms: whether it holds several
 * rooms' fields, and whether it is the collapsible form.
 */
data class MultiRoomStatusPayload(
    val multiRoom: Boolean,
    val collapsibleGarvaVio: Boolean,
)

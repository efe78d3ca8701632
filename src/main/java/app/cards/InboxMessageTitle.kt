/*
 * Flattens a remote message title into heading, alignment and icon, each null when its source is
 * missing, with the alignment mapped through MessageTextAlign.from.
 */
package app.cards

import inbox.RemoteMessageTitle
import inbox.TripAssistIconModel
import shared.HeadingData
import textstyle.TextAlignment

data class InboxMessageTitle (
        val title: HeadingData?,
        val alignment: TextAlignment?,
        val icon: TripAssistIconModel?
) {
    constructor(messageTitle: RemoteMessageTitle) : this(
            title = messageTitle.title?.heading,
            alignment = messageTitle.alignment?.let { MessageTextAlign.from(it) },
            icon = messageTitle.icon?.brameVanIcon
    )
}

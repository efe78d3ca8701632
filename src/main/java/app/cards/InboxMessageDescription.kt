/*
 * Flattens a remote inbox message's description into a text list and an alignment.
 */
package app.cards

import inbox.RemoteInboxMessage
import inbox.RemoteMessageDescription
import mapping.extensions.getRemoteDescription
import textstyle.TextAlignment

data class InboxMessageDescription (
        val textList: List<RemoteMessageDescription.Text> = emptyList(),
        val alignment: TextAlignment? = null
) {
    /**
     * A missing description gives an empty list and a null alignment; otherwise the alignment is
     * mapped through MessageTextAlign.from.
     */
    constructor(message: RemoteInboxMessage) : this(
            textList = message.getRemoteDescription()?.textList ?: emptyList(),
            alignment = message.getRemoteDescription()?.alignment?.let { MessageTextAlign.from(it)}
    )
}

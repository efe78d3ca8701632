/*
 * Value pairing an item id with its ExternalItemType, compared by both fields.
 */
package app.external

import notificationmodel.ExternalItemType

internal data class ExternalItem(val id: String, val type: ExternalItemType)

/*
 * Holds one InterfaceType descriptor for MessagingCardItem, built once when the companion loads.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

/**
 * The GraphQL interface MessagingCardItem.
 */
class MessagingCardItem {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("MessagingCardItem").build()
    }
}

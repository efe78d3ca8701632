/*
 * Declares ObjectType IxtedorStandardMessagingCard as implementing MessagingCardItem, whose type
 * is read at companion initialization.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IxtedorStandardMessagingCard {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("IxtedorStandardMessagingCard").interfaces(listOf(MessagingCardItem.type)).build()
  }
}

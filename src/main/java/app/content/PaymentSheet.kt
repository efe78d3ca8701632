/*
 * Declares ObjectType PaymentSheet implementing PaymentSheetItem, whose type is read during
 * companion initialization.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class PaymentSheet {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("PaymentSheet").interfaces(listOf(PaymentSheetItem.type)).build()
  }
}

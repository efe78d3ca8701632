/*
 * Holds one Apollo object-type descriptor for the type "PaymentConfirmationRedirectResponse",
 * built once.
 */
package com.ixrezo.bookings.apollographql.type

import com.apollographql.apollo3.api.ObjectType

class PaymentConfirmationRedirectResponse {
  companion object {
      val type: ObjectType = ObjectType.Builder("PaymentConfirmationRedirectResponse").build()
  }
}
